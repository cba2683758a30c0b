/*
 * Settings a NetWorkApi needs: a host variant, an unauthorized-response handler and a signing-key
 * provider.
 */
package com.talvavia.network.base;

public interface INetWorkConfig {

    enum Host{
        RELEASE,
        DEBUG
    }

    Host host();

    IUnAuthHandler getIUnAuthHandler();

    SignKeyProvider getSignKeyProvider();

}
