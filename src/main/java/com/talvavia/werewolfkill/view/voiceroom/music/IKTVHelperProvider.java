/*
 * Gives access to an IKTVHelper for whichever component holds one.
 */
package com.talvavia.werewolfkill.view.voiceroom.music;

public interface IKTVHelperProvider {

    IKTVHelper getKtvHelper();

}
