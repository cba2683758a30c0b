/*
 * Formats a byte count as B, KB, MB or GB in powers of 1024 with two decimals, so 1536 gives
 * 1.50KB and zero gives 0B.
 */
package com.talvavia.werewolfkill.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class UnitUtil {
    public static String formatFileSize(long bytes) {
        NumberFormat decimalFormat = new DecimalFormat("#.00");
        if (bytes == 0) {
            return "0B";
        }
        return bytes < 1024 ? decimalFormat.format((double) bytes) + "B" : bytes < 1048576 ? decimalFormat.format(bytes / 1024.0d) + "KB" : bytes < 1073741824 ? decimalFormat.format(bytes / 1048576.0d) + "MB" : decimalFormat.format(bytes / 1.073741824E9d) + "GB";
    }
}
