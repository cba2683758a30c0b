/*
 * Compares two dot-separated version strings part by part as integers, returning 1 when version1
 * is higher, -1 when lower, and 0 when equal or when either string is null or empty.
 */
package com.talvavia.werewolfkill.util;

import android.text.TextUtils;

public class VersionUtil {
    public static int compareVersion(String version1, String version2) {
        int value2;
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2) || TextUtils.equals(version1, "") || TextUtils.equals(version2, "")) {
            return 0;
        }
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int i = 0;
        // Parts are compared numerically, so 1.10 beats 1.9 because 10 is greater than 9; the
        // first differing part decides.
        if (parts1.length == parts2.length) {
            while (i < parts1.length) {
                if (NumberUtil.toInt(parts1[i]) > NumberUtil.toInt(parts2[i])) {
                    return 1;
                }
                if (NumberUtil.toInt(parts1[i]) >= NumberUtil.toInt(parts2[i])) {
                    i++;
                } else {
                    return -1;
                }
            }
            return 0;
        } else if (parts1.length > parts2.length) {
            while (i < parts1.length) {
                int value1 = NumberUtil.toInt(parts1[i]);
                if (i < parts2.length) {
                    value2 = NumberUtil.toInt(parts2[i]);
                } else {
                    value2 = 0;
                }
                if (value1 > value2) {
                    return 1;
                }
                if (value1 >= value2) {
                    i++;
                } else {
                    return -1;
                }
            }
            return 0;
        } else if (parts2.length > parts1.length) {
            int j = 0;
            while (j < parts2.length) {
                int value1;
                if (j < parts1.length) {
                    value1 = NumberUtil.toInt(parts1[j]);
                } else {
                    value1 = 0;
                }
                value2 = NumberUtil.toInt(parts2[j]);
                if (value1 > value2) {
                    return 1;
                }
                if (value1 >= value2) {
                    j++;
                } else {
                    return -1;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }
}
