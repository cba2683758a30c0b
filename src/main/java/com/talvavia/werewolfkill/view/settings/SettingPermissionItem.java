package com.talvavia.werewolfkill.view.settings;

/**
 * One row of the system permission list: what the permission is for, and whether it is granted.
 */
public class SettingPermissionItem {
    public String title;
    public String desc;
    /**
     * A manifest permission, or "NOTIFICATION" for the notification switch.
     */
    public String permission;
    /**
     * Refreshed by the screen each time it is shown.
     */
    public boolean granted;

    public SettingPermissionItem(String title, String desc, String permission) {
        this.title = title;
        this.desc = desc;
        this.permission = permission;
    }
}
