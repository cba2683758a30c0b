/*
 * Reads network details: the Wi-Fi BSSID, SSID, IP and MAC through WifiManager, and the wlan0 MAC
 * and non-loopback addresses through NetworkInterface. The queries run inside try blocks that
 * print any exception and fall back to null or a default; only the permission check in
 * getWifiMacAddress sits outside a try block. The Wi-Fi readers get WifiManager from the
 * WKApplication instance's application context.
 */
package com.talvavia.werewolfkill.policy2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.talvavia.werewolfkill.app.WKApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public final class NetUtils {

    public static String getWifiBssid() {
        String wifiBssid = null;
        try {
            WifiManager wifiManager = (WifiManager) WKApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Returns null when Wi-Fi is disabled or no connection info is available. A null
            // WifiManager throws on the line above and is caught, which also gives null.
            if (wifiInfo != null && wifiManager.isWifiEnabled()) {
                wifiBssid = wifiInfo.getBSSID();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return wifiBssid;
    }

    public static String getWlanMacAddress() {
        // Returned when no interface named wlan0 (matched case-insensitively) has a non-empty
        // hardware address, or when the lookup throws.
        String defaultMac = "02:00:00:00:00:00";

        try {
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = (NetworkInterface) interfaces.nextElement();
                if (nif != null && nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder toMacSt = new StringBuilder();
                        byte[] bytes = macBytes;
                        int length = macBytes.length;

                        for (int i = 0; i < length; ++i) {
                            byte b = bytes[i];
                            // Each byte becomes two lowercase hex digits plus a colon. A negative
                            // byte such as -1 prints as "ff" because Formatter treats it as
                            // unsigned.
                            String macStr = String.format("%02x:", Byte.valueOf(b));
                            toMacSt.append(macStr);
                        }

                        // Drops the trailing colon: bytes {0x0a, 0x1b, 0xff} build "0a:1b:ff:" and
                        // return "0a:1b:ff".
                        defaultMac = toMacSt.substring(0, toMacSt.length() - 1);
                        return defaultMac;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return defaultMac;
    }

    /**
     * Returns every address on the first interface that has at least one non-loopback address, so
     * that interface's loopback addresses are included too. Returns null when no interface
     * qualifies or on error.
     */
    public static Enumeration<InetAddress> getInetAddresses2() {
        try {
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = (NetworkInterface) interfaces.nextElement();
                Enumeration inetAddresses = nif.getInetAddresses();

                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // A new enumeration is requested because the one being walked has already
                        // been partly consumed.
                        return nif.getInetAddresses();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static String getIpAddress2() {
        String ip = null;
        try {
            WifiManager wifiManager = (WifiManager) WKApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Enumeration phoneIp;
            // With Wi-Fi enabled, only the WifiManager address is used, and a zero address leaves
            // null without trying the interfaces.
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                if (ipAddress != 0) {
                    // The int holds the first octet in its lowest byte, so 0x0101A8C0 becomes
                    // 192.168.1.1. Masking with 255 also clears the sign bits that >> copies in.
                    ip = (ipAddress & 255) + "." + (ipAddress >> 8 & 255) + "." + (ipAddress >> 16 & 255) + "." + (ipAddress >> 24 & 255);
                }
            } else {
                phoneIp = NetworkInterface.getNetworkInterfaces();

                while (phoneIp.hasMoreElements()) {
                    NetworkInterface ni = (NetworkInterface) phoneIp.nextElement();
                    Enumeration in = ni.getInetAddresses();

                    while (in.hasMoreElements()) {
                        InetAddress inetAddress = (InetAddress) in.nextElement();
                        // Each non-loopback address overwrites the previous one, so the result is
                        // the last such address of the last interface that has one.
                        if (!inetAddress.isLoopbackAddress()) {
                            ip = inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ip;
    }

    /**
     * Returns an empty string without the ACCESS_WIFI_STATE permission, and also when WifiManager
     * or WifiInfo is null. A WifiInfo MAC equal to 02:00:00:00:00:00 is replaced by defaultMac;
     * any other MAC, including null, is returned as is.
     */
    @SuppressLint({"HardwareIds"})
    public static String getWifiMacAddress(Context context, String defaultMac) {
        boolean ret = ServiceUtils.hasPermission(context, "android.permission.ACCESS_WIFI_STATE");
        String mac = "";
        if (ret) {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo info = wifiManager.getConnectionInfo();
                    if (info != null) {
                        mac = info.getMacAddress();
                        if (!"02:00:00:00:00:00".equals(mac)) {
                            defaultMac = mac;
                        }
                    } else {
                        defaultMac = "";
                    }
                } else {
                    defaultMac = "";
                }

                mac = defaultMac;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return mac;
    }

    /**
     * Same shape as getWifiBssid: returns null when Wi-Fi is off, no info is available, or the
     * lookup throws.
     */
    public static String getWifiSsid() {
        String wifiSsid = null;
        try {
            WifiManager wifiManager = (WifiManager) WKApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null && wifiManager.isWifiEnabled()) {
                wifiSsid = wifiInfo.getSSID();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return wifiSsid;
    }
}
