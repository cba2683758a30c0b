/*
 * Opens the vote record dialog when the bottom bar's vote record image is tapped. The dialog gets
 * the activity and presenter held by the base handler.
 */
package com.talvavia.werewolfkill.view.gameroom.useraction.impl;

import android.view.View;

import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.dialog.VoteRecordDialog;
import com.talvavia.werewolfkill.view.gameroom.useraction.AbsBaseUAHandler;

/**
 * 查看投票记录
 */
public class UAHandlerVoteRecord extends AbsBaseUAHandler {

    public UAHandlerVoteRecord(GameRoomActivity acticity, GameRoomPresenter presenter) {
        super(acticity, presenter);
    }

    /**
     * Nothing responds to the image until init2 attaches this listener. Each tap builds a fresh
     * dialog and makes it dismissable before showing it.
     */
    @Override
    public void init2() {
        activity.binding.layoutBottom.imgVoteRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v == activity.binding.layoutBottom.imgVoteRecord) {
                    VoteRecordDialog dialog = new VoteRecordDialog(activity, presenter);
                    dialog.setCanDismiss(true);
                    dialog.show();
                }

            }
        });
    }
}
