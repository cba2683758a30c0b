/*
 * A second NetWorkApi with its own singleton. It uses the beta-test address as its base URL and a
 * config fixed to the release host, and it supplies no request interceptor.
 */
package com.talvavia.werewolfkill.network.beta;

import com.talvavia.network.base.NetWorkApi;
import com.talvavia.werewolfkill.app.GlobalConfig;

import okhttp3.Interceptor;

/**
 * Wolf network api
 */

public class BetaTestNetWorkApi extends NetWorkApi {

    private static BetaTestNetWorkApi instance = new BetaTestNetWorkApi();

    protected BetaTestNetWorkApi() {
        super(new BetaTestNetWorkConfig());
    }

    @Override
    protected String getBaseUrl() {
        return GlobalConfig.url("http://beta-test.example/");
    }


    @Override
    protected Interceptor getInterceptor() {
        return null;
    }
}
