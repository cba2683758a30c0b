/*
 * Stand-in for Shumei's SmAntiFraud (com.ishumei.smantifraud, a device-fingerprint SDK no
 * registry serves): set up with the app's options, which it ignores, and asked for the device id
 * Shumei's servers issue. The stand-in reaches no such server: create reports failure (false)
 * and there is no device id (empty).
 */
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.Set;

public class SmAntiFraud {

    private SmAntiFraud() {
    }

    /** Starts the SDK; true when it started. */
    public static boolean create(Context context, SmOption option) {
        return false;
    }

    public static String getDeviceId() {
        return "";
    }

    public static class SmOption {

        public void setOrganization(String organization) {
        }

        public void setChannel(String channel) {
        }

        public void setAppId(String appId) {
        }

        public void setPublicKey(String publicKey) {
        }

        /** Names of data items the SDK must not collect. */
        public void setNotCollect(Set<String> notCollect) {
        }
    }
}
