/*
 * Serves device and network identifiers, locations and sensors from static caches, refreshing each
 * value only when its key in lastQueryTimes is older than a time-to-live. Most string getters work
 * in two modes. In the main process they refresh through ServiceUtils or NetUtils, record the
 * time, and write the value to StorageApp under the same key; in any other process they only read
 * that stored copy. Sensors, interface addresses and locations skip the process check and stay in
 * memory. refreshIpAddress forces a new IP lookup, and getMacAddress also triggers
 * getHardwareAddress.
 */
package com.talvavia.werewolfkill.policy2;

import android.content.Context;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.util.SparseArray;

import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.common.storage.StorageApp;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取个人隐私接口
 * 缓存有效期内的重复调用将返回上一次的数据
 */
public final class PolicyApi {

    /**
     * In-memory copies returned while their key is within its TTL. Each is null until its first
     * refresh and may stay null if the lookup returned null.
     */
    private static String androidId, deviceId, imei, macAddress, bssid, ipAddress, networkOperator, networkOperatorName;
    private static String secondDeviceId, secondImei, simCountryIso, simOperator, simOperatorName, hardwareAddress, ssid;
    private static String simSerialNumber, subscriberId;
    /**
     * The three locations are cached separately per provider, each with a one-hour TTL.
     */
    private static Location lastKnownLocation; //手机最后记录的GPS位置
    private static Location lastKnownLocationByNetwork;
    private static Location lastKnownLocationByPassive;

    /**
     * Snapshot of the enumeration, so each caller can get a new enumeration over the same
     * addresses.
     */
    private static List<InetAddress> inetAddressList;

    /**
     * 刷新IP
     */
    public static void refreshIpAddress() {
        // Updates the value and timestamp but not StorageApp. A following getIpAddress then
        // returns this value from memory without storing it, so other processes keep the older
        // stored copy.
        ipAddress = NetUtils.getIpAddress2();
        recordQueryTime("IpAddress");
    }

    public static String getAndroidId(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("AndroidId", "");
        } else {
            // 300000 ms is five minutes; within that window the previous value is returned even if
            // it was null.
            if (isWithinTtl("AndroidId", 300000L)) {
                return androidId;
            }
            androidId = ServiceUtils.getAndroidId(context);
            recordQueryTime("AndroidId");
            // Persisted so that non-main processes can read the value the main process last
            // fetched.
            StorageApp.putString2("AndroidId", androidId);
            return androidId;
        }
    }

    /**
     * 获取WiFi BSSID
     */
    public static String getBssid() {
        if (!isMainProcess()) {
            return StorageApp.getString2("BSSID", "");
        } else {
            if (isWithinTtl("BSSID", 300000L)) {
                return bssid;
            }
            // Returns null when Wi-Fi is off, and that null is kept in memory and returned for
            // five minutes.
            bssid = NetUtils.getWifiBssid();
            recordQueryTime("BSSID");
            StorageApp.putString2("BSSID", bssid);
            return bssid;
        }
    }

    /**
     * 获取指定传感器
     *
     * @param type    传感器类型 {@link Sensor#getType()}
     */
    public static Sensor getSensor(Context context, int type) {
        List<Sensor> sensors = getSensorListByType(context, type);
        if (sensors == null) {
            return null;
        }

        // 这些类型取唤醒型传感器
        boolean wakeUp;
        // For the type codes listed here, the first wake-up sensor is chosen; for all other types,
        // the first non-wake-up one. A type whose sensors are all of the other kind yields null.
        switch (type) {
            case 8:
            case 17:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 32:
                wakeUp = true;
                break;
            default:
                wakeUp = false;
        }

        //是否为唤醒传感器
        for (Sensor sensor : sensors) {
            // The order of the list from ServiceUtils decides which matching sensor wins.
            if (sensor.isWakeUpSensor() == wakeUp) {
                return sensor;
            }
        }
        return null;
    }

    /**
     * Sensor lists keyed by type, each refreshed under its own tag, such as SensorListByType_1 for
     * type 1.
     */
    private static final SparseArray<List<Sensor>> sensorsByType = new SparseArray<>();

    /**
     * 获取指定类型的传感器列表
     *
     * @param type    传感器类型 {@link Sensor#getType()}
     */
    public static List<Sensor> getSensorListByType(Context context, int type) {
        String tag = "SensorListByType_" + type;
        // Within the TTL this returns the stored list for the type, which is null if the last
        // query gave null.
        if (isWithinTtl(tag, 300000L)) {
            return sensorsByType.get(type);
        }
        List<Sensor> result = ServiceUtils.getSensors(context, type);
        sensorsByType.put(type, result);
        recordQueryTime(tag);
        return result;
    }

    public static String getDeviceId(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("DeviceId", "");
        } else {
            if (isWithinTtl("DeviceId", 300000L)) {
                return deviceId;
            }
            deviceId = ServiceUtils.getDeviceId3(context);
            recordQueryTime("DeviceId");
            StorageApp.putString2("DeviceId", deviceId);
            return deviceId;
        }
    }

    /**
     * 获取硬件网络地址（WIFI MAC）
     */
    public static String getHardwareAddress(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("HardwareAddress", "");
        } else {
            // getWlanMacAddress never returns null, so this holds either a formatted MAC or its
            // fixed default string.
            if (isWithinTtl("HardwareAddress", 300000L)) {
                return hardwareAddress;
            }
            hardwareAddress = NetUtils.getWlanMacAddress();
            recordQueryTime("HardwareAddress");
            StorageApp.putString2("HardwareAddress", hardwareAddress);
            return hardwareAddress;
        }
    }

    public static String getImei(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("IMEI", "");
        } else {
            if (isWithinTtl("IMEI", 300000L)) {
                return imei;
            }
            imei = ServiceUtils.getImei3(context);
            recordQueryTime("IMEI");
            StorageApp.putString2("IMEI", imei);
            return imei;
        }
    }

    public static Enumeration<InetAddress> getInetAddresses() {
        // Refreshes in every process because this key is never persisted; a null enumeration is
        // cached as null for the TTL.
        if (!isWithinTtl("InetAddress", 300000L)) {
            Enumeration<InetAddress> inetAddresses = NetUtils.getInetAddresses2();
            inetAddressList = inetAddresses == null ? null : Collections.list(inetAddresses);
            recordQueryTime("InetAddress");
        }
        // Builds a new enumeration on each call, since an Enumeration can be walked only once.
        return inetAddressList == null ? null : Collections.enumeration(inetAddressList);
    }

    public static String getIpAddress() {
        if (!isMainProcess()) {
            return StorageApp.getString2("IpAddress", "");
        } else {
            // The TTL is Integer.MAX_VALUE ms, about 24.8 days. After the first call, the value
            // normally changes only through refreshIpAddress.
            if (isWithinTtl("IpAddress", 2147483647L)) {
                return ipAddress;
            }
            refreshIpAddress();
            StorageApp.putString2("IpAddress", ipAddress);
            return ipAddress;
        }
    }

    public static Location getLastKnownLocation(Context context) {
        // 3600000 ms is one hour, and a null location is also kept for that hour.
        if (isWithinTtl("LastKnownLocation", 3600000L)) {
            return lastKnownLocation;
        }
        // Uses the GPS provider here; the network and passive variants below follow the same rule
        // under their own keys.
        lastKnownLocation = ServiceUtils.getLastKnownLocation3(context, LocationManager.GPS_PROVIDER);
        recordQueryTime("LastKnownLocation");
        return lastKnownLocation;
    }

    public static Location getLastKnownLocationByNetwork(Context context) {
        if (isWithinTtl("LastKnownLocationByNetwork", 3600000L)) {
            return lastKnownLocationByNetwork;
        }
        lastKnownLocationByNetwork = ServiceUtils.getLastKnownLocation3(context, LocationManager.NETWORK_PROVIDER);
        recordQueryTime("LastKnownLocationByNetwork");
        return lastKnownLocationByNetwork;
    }

    public static Location getLastKnownLocationByPassive(Context context) {
        if (isWithinTtl("LastKnownLocationByPassive", 3600000L)) {
            return lastKnownLocationByPassive;
        }
        lastKnownLocationByPassive = ServiceUtils.getLastKnownLocation3(context, LocationManager.PASSIVE_PROVIDER);
        recordQueryTime("LastKnownLocationByPassive");
        return lastKnownLocationByPassive;
    }

    public static String getMacAddress(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("MacAddress", "");
        } else {
            if (isWithinTtl("MacAddress", 300000L)) {
                return macAddress;
            }
            // The current hardware address is passed as the fallback, so this call may also
            // refresh and persist HardwareAddress first.
            macAddress = NetUtils.getWifiMacAddress(context, getHardwareAddress(context));
            recordQueryTime("MacAddress");
            StorageApp.putString2("MacAddress", macAddress);
            return macAddress;
        }
    }

    public static String getNetworkOperator(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("NetworkOperator", "");
        } else {
            if (isWithinTtl("NetworkOperator", 300000L)) {
                return networkOperator;
            }
            networkOperator = ServiceUtils.getNetworkOperator2(context);
            recordQueryTime("NetworkOperator");
            StorageApp.putString2("NetworkOperator", networkOperator);
            return networkOperator;
        }
    }

    public static String getNetworkOperatorName(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("NetworkOperatorName", "");
        } else {
            if (isWithinTtl("NetworkOperatorName", 300000L)) {
                return networkOperatorName;
            }
            networkOperatorName = ServiceUtils.getNetworkOperatorName2(context);
            recordQueryTime("NetworkOperatorName");
            StorageApp.putString2("NetworkOperatorName", networkOperatorName);
            return networkOperatorName;
        }
    }

    public static String getSsid() {
        if (!isMainProcess()) {
            return StorageApp.getString2("SSID", "");
        } else {
            if (isWithinTtl("SSID", 300000L)) {
                return ssid;
            }
            ssid = NetUtils.getWifiSsid();
            recordQueryTime("SSID");
            StorageApp.putString2("SSID", ssid);
            return ssid;
        }
    }

    public static String getSecondDeviceId(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("SecondDeviceId", "");
        } else {
            if (isWithinTtl("SecondDeviceId", 300000L)) {
                return secondDeviceId;
            }
            secondDeviceId = ServiceUtils.getDeviceIdForSlot(context);
            recordQueryTime("SecondDeviceId");
            StorageApp.putString2("SecondDeviceId", secondDeviceId);
            return secondDeviceId;
        }
    }

    public static String getSecondImei(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("SecondIMEI", "");
        } else {
            if (isWithinTtl("SecondIMEI", 300000L)) {
                return secondImei;
            }
            secondImei = ServiceUtils.getImeiForSlot(context);
            recordQueryTime("SecondIMEI");
            StorageApp.putString2("SecondIMEI", secondImei);
            return secondImei;
        }
    }

    public static String getSimCountryIso(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("SimCountryIso", "");
        } else {
            if (isWithinTtl("SimCountryIso", 300000L)) {
                return simCountryIso;
            }
            simCountryIso = ServiceUtils.getSimCountryIso2(context);
            recordQueryTime("SimCountryIso");
            StorageApp.putString2("SimCountryIso", simCountryIso);
            return simCountryIso;
        }
    }

    public static String getSimOperator(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("SimOperator", "");
        } else {
            if (isWithinTtl("SimOperator", 300000L)) {
                return simOperator;
            }
            simOperator = ServiceUtils.getSimOperator2(context);
            recordQueryTime("SimOperator");
            StorageApp.putString2("SimOperator", simOperator);
            return simOperator;
        }
    }

    public static String getSimOperatorName(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("SimOperatorName", "");
        } else {
            if (isWithinTtl("SimOperatorName", 300000L)) {
                return simOperatorName;
            }
            simOperatorName = ServiceUtils.getSimOperatorName2(context);
            recordQueryTime("SimOperatorName");
            StorageApp.putString2("SimOperatorName", simOperatorName);
            return simOperatorName;
        }
    }

    public static String getSimSerialNumber(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("SimSerialNumber", "");
        } else {
            if (isWithinTtl("SimSerialNumber", 300000L)) {
                return simSerialNumber;
            }
            simSerialNumber = ServiceUtils.getSimSerialNumber2(context);
            recordQueryTime("SimSerialNumber");
            StorageApp.putString2("SimSerialNumber", simSerialNumber);
            return simSerialNumber;
        }
    }

    /**
     * As in every persisted getter, the key string is shared by lastQueryTimes and StorageApp, so
     * both must change together.
     */
    public static String getSubscriberId(Context context) {
        if (!isMainProcess()) {
            return StorageApp.getString2("SubscriberId", "");
        } else {
            if (isWithinTtl("SubscriberId", 300000L)) {
                return subscriberId;
            }
            subscriberId = ServiceUtils.getSubscriberId2(context);
            recordQueryTime("SubscriberId");
            StorageApp.putString2("SubscriberId", subscriberId);
            return subscriberId;
        }
    }

    /**
     * Last refresh time per key, in milliseconds; a key absent here is treated as never queried.
     */
    private static final Map<String, Long> lastQueryTimes = new HashMap<>();

    /**
     * 是否在规定 ttl 时间内
     *
     * @return true 表示在指定时间内, false 表示已过 ttl 时间
     */
    private static boolean isWithinTtl(String type, long ttl) {
        // A missing key counts from 0, so now minus 0 far exceeds any TTL used here and forces a
        // refresh.
        long last = 0L;
        if (lastQueryTimes.containsKey(type)) {
            Long time = lastQueryTimes.get(type);
            if (time != null) {
                last = time;
            }
        }

        long now = System.currentTimeMillis();

        // For example, with the last refresh at 1,000,000, now at 1,250,000 and ttl 300,000:
        // 250,000 < 300,000, so the cached value is used. At 1,300,000 the difference equals ttl
        // and a refresh follows.
        return now - last < ttl;
    }

    private static boolean isMainProcess() {
        // Compares the current process name with the package name, which Android gives to an app's
        // default process; a null name counts as not main.
        String process = ProcessUtils.getProcessName(WKApplication.getInstance());
        return process != null && process.equals(WKApplication.getInstance().getPackageName());
    }

    /**
     * Called after each lookup, whether or not the lookup returned a value.
     */
    private static void recordQueryTime(String type) {
        lastQueryTimes.put(type, System.currentTimeMillis());
    }
}
