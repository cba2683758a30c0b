/*
 * Updates the activity's role-snatch dialog from the server's reply to command 1024. A reply with
 * a body marks the dialog as a success. An error with code E_10053 marks it as a failure, after
 * the base handler has processed the error.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.werewolfkill.socket.cmd.CmdErrorEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInBody_None;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;

public class CmdHandler1024 extends GameBaseCmdHandler<CmdInBody_None> {

    public CmdHandler1024(GameRoomActivity context, GameRoomPresenter presenter) {
        super(context, presenter);
    }

    @Override
    public void handleError(CommandIn cmdIn, CmdInError err) {
        // The base handling runs first for every error. Only E_10053 also switches the dialog to
        // its failure state, so other error codes leave the dialog as it was.
        super.handleError(cmdIn, err);
        if (err.errCode == CmdErrorEnum.E_10053.code){
            activity.roleSnatchDialog.showFail();
        }
    }

    @Override
    public void handleBody(CommandIn cmdInput, CmdInBody_None body) {
        activity.roleSnatchDialog.showSuccess();
    }
}
