package com.talvavia.werewolfkill.hook;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.policy2.AppPackageUtils;
import com.talvavia.werewolfkill.policy2.PolicyApi;
import com.talvavia.werewolfkill.policy2.ProcessUtils;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.List;

public class HookOsPrivacyApi {

    /**
     * 记录Hook的系统方法（当前为空实现）
     */
    private static void recordHookCall(String methodName) {
    }

    /**
     * 获取传感器对象
     */
    public static Sensor getDefaultSensor2(int type) {
        // The label matches the platform method this one replaces, so any future logging in
        // recordHookCall can tell the calls apart.
        recordHookCall("getDefaultSensor(int)");
        return PolicyApi.getSensor(WKApplication.getInstance(), type);
    }

    public static String getDeviceIdBySlot(int slot) {
        // Slot 0 reuses the slotless method, so it records "getDeviceId" rather than the int
        // variant. Any other slot, negative values included, asks for the second device ID.
        if (slot == 0) {
            return getDeviceId2();
        } else {
            recordHookCall("getDeviceId(int)");
            return PolicyApi.getSecondDeviceId(WKApplication.getInstance());
        }
    }

    public static String getDeviceId2() {
        recordHookCall("getDeviceId");
        return PolicyApi.getDeviceId(WKApplication.getInstance());
    }

    /**
     * 获取IMEI
     */
    public static String getImei2() {
        recordHookCall("getImei");
        return PolicyApi.getImei(WKApplication.getInstance());
    }

    public static String getImeiBySlot(int slot) {
        // Same slot routing as getDeviceIdBySlot: slot 0 goes through getImei2, and any other
        // value asks for the second IMEI.
        if (slot == 0) {
            return getImei2();
        } else {
            recordHookCall("getImei(int)");
            return PolicyApi.getSecondImei(WKApplication.getInstance());
        }
    }

    /**
     * 获取mac地址
     */
    public static String getMacAddress() {
        recordHookCall("getMacAddress");
        return PolicyApi.getMacAddress(WKApplication.getInstance());
    }

    /**
     * 获取ssid
     */
    public static String getSsid() {
        recordHookCall("getSSID");
        // This delegate and the BSSID one take no application instance.
        return PolicyApi.getSsid();
    }

    /**
     * 获取bssid
     */
    public static String getBssid() {
        recordHookCall("getBSSID");
        return PolicyApi.getBssid();
    }

    /**
     * 获取手机卡序列号
     */
    public static String getSimSerialNumber() {
        recordHookCall("getSimSerialNumber");
        return PolicyApi.getSimSerialNumber(WKApplication.getInstance());
    }

    /**
     * 获取IP地址，按字节顺序从低位到高位拼成int
     */
    public static int getIpAddress() {
        recordHookCall("getIpAddress");
        // Each dotted part is parsed as a decimal number. An empty or non-numeric part throws
        // NumberFormatException, which is not caught here.
        String[] ipArray = PolicyApi.getIpAddress().split("\\.");
        int ip = 0;
        for (int i = 0; i < ipArray.length; i++) {
            ip += (Integer.parseInt(ipArray[i]) & 0xFF) << (i * 8);
        }
        return ip;
    }

    public static byte[] getHardwareAddress() {
        recordHookCall("getHardwareAddress");
        String hardwareAddress = PolicyApi.getHardwareAddress(WKApplication.getInstance());
        // Stays null only if the split itself fails, for example when the address is null.
        byte[] hardwareBytes = null;
        try {
            // The address is expected as hex pairs separated by colons. "AA:0B" becomes
            // {(byte)0xAA, 0x0B}, that is {-86, 11}.
            String[] bytes = hardwareAddress.split(":");
            hardwareBytes = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                hardwareBytes[i] = (byte) Integer.parseInt(bytes[i], 16);
            }
        } catch (Exception e) {
            // If one pair fails to parse, the array already exists, so it is returned with the
            // remaining bytes left at zero.
            e.printStackTrace();
        }
        return hardwareBytes;
    }

    /**
     * 获取SubscriberId
     */
    public static String getSubscriberId() {
        recordHookCall("getSubscriberId");
        return PolicyApi.getSubscriberId(WKApplication.getInstance());
    }

    /**
     * 获取运营商国家码
     */
    public static String getSimCountryIso() {
        recordHookCall("getSimCountryIso");
        return PolicyApi.getSimCountryIso(WKApplication.getInstance());
    }

    /**
     * 获取运营商
     */
    public static String getSimOperator() {
        recordHookCall("getSimOperator");
        return PolicyApi.getSimOperator(WKApplication.getInstance());
    }

    /**
     * 获取运营商名字
     */
    public static String getSimOperatorName() {
        recordHookCall("getSimOperatorName");
        return PolicyApi.getSimOperatorName(WKApplication.getInstance());
    }

    /**
     * 获取运营商
     */
    public static String getNetworkOperator() {
        recordHookCall("getNetworkOperator");
        return PolicyApi.getNetworkOperator(WKApplication.getInstance());
    }

    /**
     * 获取运营商名字
     */
    public static String getNetworkOperatorName() {
        recordHookCall("getNetworkOperatorName");
        return PolicyApi.getNetworkOperatorName(WKApplication.getInstance());
    }

    /**
     * 获取位置对象
     */
    public static Location getLastKnownLocation2(String provider) {
        recordHookCall("getLastKnownLocation(String)");
        // GPS, network and passive providers each map to their own PolicyApi lookup. Any other
        // name, including null, falls through to null.
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            return PolicyApi.getLastKnownLocation(WKApplication.getInstance());
        } else if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
            return PolicyApi.getLastKnownLocationByNetwork(WKApplication.getInstance());
        } else if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
            return PolicyApi.getLastKnownLocationByPassive(WKApplication.getInstance());
        }

        return null;
    }

    public static List<Sensor> getSensorList2(int type) {
        recordHookCall("getSensorList(int)");
        return PolicyApi.getSensorListByType(WKApplication.getInstance(), type);
    }

    /**
     * 获取正在运行的程序列表
     **/
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        recordHookCall("getRunningAppProcesses");
        // The process and task lists come from ProcessUtils, which is not given the application
        // instance.
        return ProcessUtils.getRunningAppProcesses2();
    }

    public static List<ActivityManager.RunningTaskInfo> getRunningTasks2(int maxNum) {
        recordHookCall("getRunningTasks(int)");
        return ProcessUtils.getRunningTasks(maxNum);
    }

    public static Intent getLaunchIntentForPackage2(String packageName) {
        recordHookCall("getLaunchIntentForPackage(String)");
        return AppPackageUtils.getLaunchIntent(WKApplication.getInstance(), packageName);
    }

    public static List<PackageInfo> getInstalledPackages2(int flags) {
        recordHookCall("getInstalledPackages(int)");
        return AppPackageUtils.getInstalledPackages3(WKApplication.getInstance(), flags);
    }

    public static PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        recordHookCall("getPackageInfo(String,int)");
        return AppPackageUtils.getPackageInfo3(WKApplication.getInstance(), packageName, flags);
    }

    public static String getAndroidId2(ContentResolver resolver, String name) {
        // Only the "android_id" key is routed through PolicyApi and recorded. Every other key is
        // read from Settings.Secure unchanged. A null name throws NullPointerException.
        if (name.equals("android_id")) {
            recordHookCall("getAndroidId");
            return PolicyApi.getAndroidId(WKApplication.getInstance());
        } else {
            return Settings.Secure.getString(resolver, name);
        }
    }

    /**
     * 获取ip地址列表
     */
    public static Enumeration<InetAddress> getInetAddresses() {
        recordHookCall("getInetAddresses");
        return PolicyApi.getInetAddresses();
    }
}
