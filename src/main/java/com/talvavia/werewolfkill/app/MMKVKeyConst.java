/*
 * Supplies fixed storage key strings for the H5 token and for two config-version records; each
 * getter returns a constant literal, and configVersionKey is an alias of getConfigVersionKey.
 */
package com.talvavia.werewolfkill.app;

/**
 * MMKV（StorageApp）中使用的 key
 */
public class MMKVKeyConst {

    /**
     * H5 页面登录用的 token（链接参数 t）
     */
    public static String getH5TokenKey() {
        return "__H5_TOKEN__";
    }

    /**
     * 已拉取的全局配置版本（config_version + 应用版本名）
     */
    public static String getConfigVersionKey() {
        return "__CONFIG_VERSION__";
    }

    public static String configVersionKey() {
        return getConfigVersionKey();
    }

    /**
     * 已拉取的客户端配置版本（config_version + 应用版本名）
     */
    public static String getAppConfigVersionKey() {
        // A key separate from getConfigVersionKey, so global and client config versions are
        // tracked independently.
        return "__APP_CONFIG_VERSION__";
    }
}
