/*
 * Opens the statistics dialog whenever the root view of the gift rank layout is clicked. It passes
 * 1 as the dialog's second argument. Nothing is attached until bind() runs.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import android.view.View;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.stat.StatDialog;

public class UAHandlerGiftRank extends BaseUAHandler {
    public UAHandlerGiftRank(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    public void bind() {
        activity.binding.voiceRoomGiftRank.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new StatDialog(activity, 1).show();
            }
        });
    }
}
