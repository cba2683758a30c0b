/*
 * Plain data holder pairing an add count with an add seconds value.
 */
package com.talvavia.werewolfkill.view.gameroom.model;

public class AddTimeRecord {

    public int addCount;
    public int addSeconds;
}
