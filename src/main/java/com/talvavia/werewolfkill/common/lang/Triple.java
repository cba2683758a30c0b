package com.talvavia.werewolfkill.common.lang;

/**
 * Mutable three-field holder; every field stays null until assigned.
 */
public class Triple<F, S, T> {
    public F first;
    public S second;
    public T third;

    public Triple() {
    }
}
