/*
 * bind() is empty, so creating and binding this handler attaches no listener to any view.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;

public class UAHandlerInvite extends BaseUAHandler {

    public UAHandlerInvite(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    public void bind(){

    }
}
