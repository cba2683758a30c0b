/*
 * Handles a tap on the ready button. The tap sends the command from
 * CmdGenerator.buildBareCommand(1006), disables the button, and then records a "readyBtnTap"
 * analytics event. The event's counter lives in StatHelper.sessionCount, which is read through the
 * class and so is shared beyond this handler.
 */
package com.talvavia.werewolfkill.view.gameroom.useraction.impl;

import android.view.View;

import com.talvavia.werewolfkill.common.stat.StatHelper;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.useraction.AbsBaseUAHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 准备按钮的action的Handler
 */
public class UAHandlerReadyBtn extends AbsBaseUAHandler{

    public UAHandlerReadyBtn(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    private void sendReadyCommand() {
        // The bare command carries no body and is sent at once, without waiting for a reply.
        CommandOut commandOut = CmdGenerator.buildBareCommand(1006);
        SocketInstance.getInstance().sendCommand(commandOut);

        // 准备之后不应该再可点
        presenter.centerNormalBinding.imgReadyButton.setEnabled(false);
    }

    private void reportReadyStat(){
        // If the game type is unknown, nothing is tracked and the counter is not incremented.
        if(presenter.getGameType() == null){
            return;
        }
        // The counter is incremented before it is read, so the first tracked tap reports
        // readyTimes "1".
        StatHelper.sessionCount += 1;
        Map<String, String> params = new HashMap<>();
        params.put("gameType", String.valueOf(presenter.getGameType().server_type_value));
        params.put("readyTimes", String.valueOf(StatHelper.sessionCount));
        // Elapsed time since StatHelper.startTime, truncated to whole seconds. Example: 125400 ms
        // elapsed gives "125".
        params.put("onlineTime", String.valueOf((System.currentTimeMillis() - StatHelper.startTime)/1000L));
        StatInst.track("readyBtnTap", params);
    }

    @Override
    public void init2() {
        presenter.centerNormalBinding.imgReadyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The command is sent and the button disabled first, so the stat is recorded only
                // after the ready state has been sent.
                sendReadyCommand();
                reportReadyStat();
            }
        });
    }

}
