/*
 * Lets the game timer tell a handler the speaking countdown ran out.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core;

public interface ISpeakTimeOutCallback {

    void onSpeakTimeOut();

}
