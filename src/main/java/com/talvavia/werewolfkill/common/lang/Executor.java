/*
 * Callback that runs an action on one element and returns nothing.
 */
package com.talvavia.werewolfkill.common.lang;

public interface Executor<T> {
    void execute(T element);
}
