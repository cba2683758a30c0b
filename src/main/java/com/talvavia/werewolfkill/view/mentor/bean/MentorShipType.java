/*
 * Two search directions, stored as value 1 for Master and 2 for Apprentice.
 */
package com.talvavia.werewolfkill.view.mentor.bean;

public enum MentorShipType {
    Master(1), //找师父
    Apprentice(2); //找徒弟

    public int value;

    MentorShipType(int value) {
        this.value = value;
    }
}
