/*
 * Selects or extracts an M from a given T through pick.
 */
package com.talvavia.lib.baseutil.lang;

public interface Picker<T, M>{
    M pick(T t);
}
