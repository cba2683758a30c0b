/*
 * Holds a named constant for the status code 401.
 */
package com.talvavia.network.base;

public class BusinessStatusCode {
    public static final int Code_401 = 401;
}
