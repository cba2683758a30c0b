/*
 * Base for handlers that each keep the voice room activity and attach view listeners when bind()
 * runs.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;

public abstract class BaseUAHandler {
    public VoiceRoomActivity activity;

    public BaseUAHandler(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    public abstract void bind();
}
