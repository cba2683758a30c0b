/*
 * Mutable two-value holder whose public fields stay null until they are assigned.
 */
package com.talvavia.werewolfkill.common.lang;

public class Pair<F, S> {
    public F first;
    public S second;

    public Pair() {
    }
}
