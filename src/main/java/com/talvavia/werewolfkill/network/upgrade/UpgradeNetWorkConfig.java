/*
 * Fixed configuration for the upgrade client: it always returns the RELEASE host and supplies
 * neither an unauthorized-response handler nor a sign-key provider.
 */
package com.talvavia.werewolfkill.network.upgrade;

import com.talvavia.network.base.INetWorkConfig;
import com.talvavia.network.base.IUnAuthHandler;
import com.talvavia.network.base.SignKeyProvider;

public class UpgradeNetWorkConfig implements INetWorkConfig {
    @Override
    public Host host() {
        return Host.RELEASE;
    }

    @Override
    public IUnAuthHandler getIUnAuthHandler() {
        return null;
    }

    @Override
    public SignKeyProvider getSignKeyProvider() {
        return null;
    }
}
