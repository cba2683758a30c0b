/*
 * Predicate that gives a boolean result for one item.
 */
package com.talvavia.werewolfkill.common.lang;

public interface Filter<T> {
    boolean test(T item);
}
