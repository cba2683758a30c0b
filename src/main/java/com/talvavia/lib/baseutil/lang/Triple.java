/*
 * Mutable holder of three public fields, like Pair with a third value.
 */
package com.talvavia.lib.baseutil.lang;

public class Triple<F, S, T>{
    public F first;
    public S second;
    public T third;
}
