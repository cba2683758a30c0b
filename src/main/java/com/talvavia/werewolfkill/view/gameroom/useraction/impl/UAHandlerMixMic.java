/*
 * Toggles mic mixing in the game room. The selected flag of imgMixMic holds the only state: init2
 * sets it to selected, and each tap on layoutMixMic flips it and then calls sendMixMicCommand.
 */
package com.talvavia.werewolfkill.view.gameroom.useraction.impl;

import android.view.View;

import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.useraction.AbsBaseUAHandler;

public class UAHandlerMixMic extends AbsBaseUAHandler{

    public UAHandlerMixMic(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    private void sendMixMicCommand() {
        // The forbid flag is the negation of the selected flag. Selected sends false and
        // unselected sends true. The flag must already be flipped when this runs, or the old state
        // would be sent.
        CommandOut command = CmdGenerator.setForbidFlag(
                !activity.binding.gameCenter.layoutCenterMixMic.imgMixMic.isSelected());
        SocketInstance.getInstance().sendCommand(command);
    }

    @Override
    public void init2() {
        // 默认开启混音
        activity.binding.gameCenter.layoutCenterMixMic.imgMixMic.setSelected(true);

        // The listener goes on the surrounding layoutMixMic, not on the image, so a tap anywhere
        // in that layout toggles the flag.
        activity.binding.gameCenter.layoutCenterMixMic.layoutMixMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean lastState = activity.binding.gameCenter.layoutCenterMixMic.imgMixMic.isSelected();
                // Example: the flag starts true, a tap sets it to false, and sendMixMicCommand
                // then sends a forbid flag of true.
                activity.binding.gameCenter.layoutCenterMixMic.imgMixMic.setSelected(!lastState);
                sendMixMicCommand();
            }
        });

    }
}
