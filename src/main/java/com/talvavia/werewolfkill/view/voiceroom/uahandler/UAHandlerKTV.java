/*
 * Opens the KTV dialog when the music player view in the room's center layout is clicked, once
 * bind() has attached the listener.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import android.view.View;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.music.KTVDialog;

public class UAHandlerKTV extends BaseUAHandler {

    public UAHandlerKTV(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    public void bind() {
        activity.binding.layoutVoiceRoomCenter.musicPlayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a new dialog and passes it the activity's ktvHelper rather
                // than the activity itself.
                new KTVDialog(activity.ktvHelper).show();
            }
        });
    }
}
