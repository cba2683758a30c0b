/*
 * Describes a gift target by user id and seat, plus flags that choose how its row label is shown.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

public interface IPlayer {
    long getUserId();

    int getSeat();

    boolean showSeatNum();

    boolean showRole();
}
