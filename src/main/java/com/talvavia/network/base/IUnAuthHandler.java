/*
 * Handler for unauthorized responses; NetWorkApi collects one from each config.
 */
package com.talvavia.network.base;

public interface IUnAuthHandler {

    boolean onUnAuth();
}
