/*
 * Wires the add-speak-time icon in the center timer so a tap opens AddTimeDialog with the
 * handler's activity and presenter. Nothing is wired until init2 runs, and this override does not
 * call the base logging.
 */
package com.talvavia.werewolfkill.view.gameroom.useraction.impl;

import android.view.View;

import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.dialog.AddTimeDialog;
import com.talvavia.werewolfkill.view.gameroom.useraction.AbsBaseUAHandler;

public class UAHandlerAddTime extends AbsBaseUAHandler {
    public UAHandlerAddTime(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void init2() {
        activity.binding.gameCenter.layoutCenterTimer.imgAddSpeakTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddTimeDialog();
            }
        });
    }

    private void showAddTimeDialog() {
        // A new dialog is built on every tap and no reference to it is kept.
        AddTimeDialog dialog = new AddTimeDialog(activity, presenter);
        dialog.show();
    }

}
