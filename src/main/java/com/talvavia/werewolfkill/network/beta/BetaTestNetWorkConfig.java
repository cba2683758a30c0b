/*
 * Config for the beta-test API: the host is always RELEASE, and no unauthorized-response handler
 * is given (null). The sign key is built from the app's first signing certificate, exactly as in
 * WKNetWorkConfig.
 */
package com.talvavia.werewolfkill.network.beta;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talvavia.encrypt.EncryptUtil;
import com.talvavia.network.base.INetWorkConfig;
import com.talvavia.network.base.IUnAuthHandler;
import com.talvavia.network.base.SignKeyProvider;
import com.talvavia.werewolfkill.app.WKApplication;

/**
 * Wolf network config
 */

public class BetaTestNetWorkConfig implements INetWorkConfig {

    @Override
    public Host host() {
        return Host.RELEASE;
    }

    @Override
    public SignKeyProvider getSignKeyProvider() {
        return new SignKeyProvider() {
            @Override
            public String generateSignKey() {

                PackageInfo pkgInfo = null;
                try {
                    pkgInfo = WKApplication.getInstance().getPackageManager().getPackageInfo(WKApplication.getInstance().getPackageName(), PackageManager.GET_SIGNATURES);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // The key depends only on the installed package's signing certificate, so it
                // equals the one the main config produces for the same build.
                return EncryptUtil.getAVFormat(pkgInfo.signatures[0].toCharsString());
            }
        };
    }

    @Override
    public IUnAuthHandler getIUnAuthHandler() {
        return null;
    }
}
