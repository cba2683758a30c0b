/*
 * Configures the shared network base for the upgrade check with UpgradeNetWorkConfig and a base
 * URL passed through GlobalConfig.url. It exposes a single eagerly created instance whose
 * getService builds UpgradeNetWorkService.
 */
package com.talvavia.werewolfkill.network.upgrade;

import com.talvavia.network.base.NetWorkApi;
import com.talvavia.werewolfkill.app.GlobalConfig;

import okhttp3.Interceptor;

public class UpgradeNetWorkApi extends NetWorkApi {
    private static UpgradeNetWorkApi instance = new UpgradeNetWorkApi();

    protected UpgradeNetWorkApi() {
        super(new UpgradeNetWorkConfig());
    }

    public static UpgradeNetWorkApi sharedInstance() {
        return instance;
    }

    public static UpgradeNetWorkService getUpgradeService() {
        return sharedInstance().getService(UpgradeNetWorkService.class);
    }

    @Override
    protected String getBaseUrl() {
        return GlobalConfig.url("https://apk-upgrade.example/api/check_upgrade/");
    }

    @Override
    protected Interceptor getInterceptor() {
        // No interceptor is supplied for this client.
        return null;
    }
}
