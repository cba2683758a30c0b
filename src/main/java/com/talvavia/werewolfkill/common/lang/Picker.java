/*
 * Function that picks an M value from a T; same shape as Mapper.
 */
package com.talvavia.werewolfkill.common.lang;

public interface Picker<T, M> {
    M pick(T t);
}
