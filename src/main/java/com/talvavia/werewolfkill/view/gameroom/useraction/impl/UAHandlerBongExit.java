/*
 * Wires two buttons in the center role area to socket commands. The bomb button sends a request
 * with a response listener and plays the explosion sound when the reply has no error. The
 * exit-water button sends a quit-election command with no listener. In both cases the button is
 * hidden right after sending, whatever the server later answers.
 */
package com.talvavia.werewolfkill.view.gameroom.useraction.impl;

import android.view.View;

import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.useraction.AbsBaseUAHandler;

public class UAHandlerBongExit extends AbsBaseUAHandler {
    public UAHandlerBongExit(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void init2() {
        activity.binding.gameCenter.layoutCenterRoleBtn.imgBongButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the button is hidden, and the hide does not wait for
                // the reply.
                sendBongRequest();
                CenterUIHelper.hideBongButton(activity.binding.gameCenter);
            }
        });
        activity.binding.gameCenter.layoutCenterRoleBtn.imgExitWater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendExitWater();
                CenterUIHelper.hideExitWater(activity.binding.gameCenter);
            }
        });
    }

    private void sendExitWater() {
        // Sent with sendCommand and no listener, so no reply is handled here.
        CommandOut out = CmdGenerator.sendQuitElection();
        SocketInstance.getInstance().sendCommand(out);
    }

    private void sendBongRequest() {
        CommandOut out = CmdGenerator.sendCommand1030();
        // Sent with sendRequest under the "REQUEST_TAG_GAME" tag, and the listener below receives
        // the reply.
        SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_GAME", new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn commandIn, AbsCmdInBody data, CmdInError error) {
                // 沒有錯誤才播放炸彈音效
                if (error == null) {
                    AudioPlayerInst.getInstance().playBoom();
                }
                return false;
            }
        });
    }


}
