/*
 * Converts a T into an M through the single transform method.
 */
package com.talvavia.lib.baseutil.lang;

public interface Mapper<T, M> {
    M transform(T t);
}
