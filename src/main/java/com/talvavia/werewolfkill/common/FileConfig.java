/*
 * Builds storage paths for app data. The cache and resources directories are absolute paths taken
 * from the application context; the rest are relative subdirectory names that callers append to a
 * base. The log and trtc getters chain onto the resources path, while the other getters return
 * bare names.
 */
package com.talvavia.werewolfkill.common;

import com.talvavia.werewolfkill.app.WKApplication;

public class FileConfig {
    private static String logDir = "log/";
    private static String trtcDir = "trtc/";
    private static String homeCardDir = "home_card/";
    private static String roomBgDir = "room_bg/";
    private static String videoAnimDir = "video_anim/";
    private static String vehicleDir = "vehicle/";  // 载具资源目录
    private static String profileCardDir = "profile_card/"; // 个人名片资源目录


    public static String getCachePath() {
        return WKApplication.appContext.getCacheDir().toString() + "/";
    }

    public static String getResourcesPath() {

        // Without a context the path falls back to the relative "resources/", so calls made before
        // appContext is set still return a value instead of failing.
        if (WKApplication.appContext != null) {
            return WKApplication.appContext.getFilesDir().toString() + "/resources" + "/";
        }
        return "resources" + "/";
    }

    public static String getHomeCardDir() {
        return homeCardDir;
    }

    public static String getLogDir() {
        return getResourcesPath() + "/" + logDir;
    }

    public static String getProfileCardDir() {
        return profileCardDir;
    }

    public static String getRoomBgDir() {
        return roomBgDir;
    }

    /**
     * The trtc directory is nested inside the log directory, which is itself under resources.
     */
    public static String getTrtcDir() {
        return getLogDir() + trtcDir;
    }

    public static String getVehicleDir() {
        return vehicleDir;
    }

    public static String getVideoAnimDir() {
        return videoAnimDir;
    }

    public static String getDrawGuessDir(){
        return "draw_guess/";
    }
}
