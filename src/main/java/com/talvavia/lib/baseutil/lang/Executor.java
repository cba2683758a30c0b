/*
 * Single-method callback that acts on a T and returns nothing.
 */
package com.talvavia.lib.baseutil.lang;

public interface Executor<T> {
    void execute(T t);
}
