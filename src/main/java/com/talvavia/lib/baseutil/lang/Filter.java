/*
 * Predicate: accept returns true for a T that passes the test.
 */
package com.talvavia.lib.baseutil.lang;

public interface Filter<T> {
    boolean accept(T t);
}
