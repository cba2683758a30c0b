/*
 * Mutable holder of two public fields; equals is not overridden, so instances compare by identity.
 */
package com.talvavia.lib.baseutil.lang;

public class Pair<F,S> {
    public F first;
    public S second;
}
