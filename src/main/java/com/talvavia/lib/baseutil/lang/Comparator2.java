/*
 * Compares a T with an M of a possibly different type, returning an int.
 */
package com.talvavia.lib.baseutil.lang;

public interface Comparator2<T, M>{
    int compare(T t, M m);

}
