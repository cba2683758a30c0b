/*
 * Lets a player who holds a seat reopen their own identity card by tapping the identity icon in
 * the bottom bar. init2 attaches a click listener that reads three values from the presenter: the
 * audience flag, the current state and the player's role. It opens a cancelable IdentityDialog
 * only when the player is not in the audience, the game has reached ConfirmCard or a later state,
 * and the role is known.
 */
package com.talvavia.werewolfkill.view.gameroom.useraction.impl;

import android.view.View;

import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.dialog.IdentityDialog;
import com.talvavia.werewolfkill.view.gameroom.useraction.AbsBaseUAHandler;

public class UAHandlerIdentity extends AbsBaseUAHandler{

    public UAHandlerIdentity(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void init2() {
        activity.binding.layoutBottom.imgIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Audience members hold no role, so their taps are ignored.
                if (presenter.isAudience()) return;
                // The check orders states by server_value, so any state whose server value is at
                // least ConfirmCard's passes. The Unknown check keeps the dialog from showing a
                // role that is not yet set.
                if (presenter.currentState.server_value >= GameState.ConfirmCard.server_value
                        && presenter.myRole != GameRole.Unknown) {
                    IdentityDialog dialog = new IdentityDialog(
                            activity, presenter.myRole.server_value, true);
                    // Together with the next line, this lets the player close the dialog with the
                    // back key or with a tap outside it.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                }
            }
        });
    }
}
