/*
 * Function that turns one T value into an M value.
 */
package com.talvavia.werewolfkill.common.lang;

public interface Mapper<T, M> {
    M transform(T o);
}
