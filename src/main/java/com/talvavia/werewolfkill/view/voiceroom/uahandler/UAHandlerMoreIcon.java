package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import android.view.View;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.dialog.VoiceMoreDialog;

public class UAHandlerMoreIcon extends BaseUAHandler {
    public UAHandlerMoreIcon(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    public void bind() {
        activity.binding.voiceRoomBottom.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new VoiceMoreDialog on every tap, owned by the activity.
                new VoiceMoreDialog(activity).show();
            }
        });
    }
}
