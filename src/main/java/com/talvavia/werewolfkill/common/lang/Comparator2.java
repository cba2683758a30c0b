/*
 * Comparison between a T and an M, which may be different types, giving an int result.
 */
package com.talvavia.werewolfkill.common.lang;

/**
 * 比较器接口
 */

public interface Comparator2<T, M> {

    int compare(T t, M m);
}
