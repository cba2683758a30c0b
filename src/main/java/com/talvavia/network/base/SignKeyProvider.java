/*
 * Abstract source of a signing key string, supplied through INetWorkConfig.
 */
package com.talvavia.network.base;

public abstract class SignKeyProvider {

    public abstract String generateSignKey();

}
