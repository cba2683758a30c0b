/*
 * Opens the statistics dialog through its single-argument constructor when the top bar's online
 * count is clicked. The gift rank handler opens the same dialog with an extra argument.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import android.view.View;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.stat.StatDialog;

public class UAHandlerOnlineCount extends BaseUAHandler {

    public UAHandlerOnlineCount(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    public void bind() {
        activity.binding.voiceRoomTop.tvOnlineCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new StatDialog(activity).show();
            }
        });
    }
}
