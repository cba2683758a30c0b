/*
 * Mutable holder for the app's version name, version code and channel, each with a default value.
 */
package com.talvavia.lib.baseutil;

public class AppInfo {
    public String version = "1.0.0";
    public long versionCode = 1;
    public String channel = "official";
}
