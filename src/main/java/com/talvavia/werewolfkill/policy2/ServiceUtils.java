/*
 * Reads device, telephony, SIM, sensor and location values from Android system services for the
 * given Context. Most getters wrap a single service call in a catch of Throwable and return null
 * on any failure, so a denied permission or missing service shows up as null rather than an
 * exception. The IMEI and location getters instead check permissions and API level first and
 * return null when these are not met. hasPermission is the shared check used by the IMEI getters.
 */
package com.talvavia.werewolfkill.policy2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public class ServiceUtils {

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("HardwareIds")
    public static String getDeviceId3(Context context) {
        try {
            TelephonyManager manager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getDeviceId();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    public static String getImei3(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager manager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return manager.getImei();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation3(Context context, String provider) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Example: with only coarse granted, provider "gps" returns null here, while provider
            // "network" goes on to the LocationManager query.
            if (("gps".equals(provider) || "passive".equals(provider))
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            } else {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                return manager.getLastKnownLocation(provider);
            }
        } else {
            return null;
        }
    }

    /**
     * No permission check is made here; a failure or missing service yields null through the
     * catch.
     */
    public static String getNetworkOperator2(Context context) {
        try {
            TelephonyManager manager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getNetworkOperator();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getNetworkOperatorName2(Context context) {
        try {
            TelephonyManager manager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getNetworkOperatorName();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("HardwareIds")
    public static String getDeviceIdForSlot(Context context) {
        try {
            TelephonyManager manager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int slot = 1; // 第二张卡
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && manager.getPhoneCount() == 2) {
                return manager.getDeviceId(slot);
            } else {
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same API 26 and READ_PHONE_STATE gate as getImei3, but asks for slot index 1; not wrapped in
     * try, so exceptions reach the caller.
     */
    public static String getImeiForSlot(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager tm =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return tm.getImei(1); // 0 - 第一张卡
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static List<Sensor> getSensors(Context context, int type) {
        try {
            SensorManager sensorManager =
                    (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            return sensorManager.getSensorList(type);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null on any failure; the result comes from the SIM, not from the network the device
     * is on.
     */
    public static String getSimCountryIso2(Context context) {
        try {
            TelephonyManager manager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getSimCountryIso();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSimOperator2(Context context) {
        try {
            TelephonyManager manager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getSimOperator();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSimOperatorName2(Context context) {
        try {
            TelephonyManager manager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getSimOperatorName();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint("HardwareIds")
    public static String getSimSerialNumber2(Context context) {
        try {
            TelephonyManager manager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getSimSerialNumber();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("HardwareIds")
    public static String getSubscriberId2(Context context) {
        try {
            TelephonyManager manager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getSubscriberId();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks a permission by name against this app's own package through PackageManager; any
     * Throwable, such as a null context, yields false.
     */
    @SuppressWarnings("deprecation")
    public static boolean hasPermission(Context context, String permission) {
        try {
            return context.getPackageManager().checkPermission(
                    permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
