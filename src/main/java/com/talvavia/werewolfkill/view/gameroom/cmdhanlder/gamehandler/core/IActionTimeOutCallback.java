package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core;

/**
 * Lets the game timer tell a handler its action countdown ran out.
 */
public interface IActionTimeOutCallback {

    void onActionTimeOut();

}
