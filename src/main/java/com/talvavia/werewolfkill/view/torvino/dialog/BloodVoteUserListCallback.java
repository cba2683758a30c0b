/*
 * Completes a batch user lookup for the vote dialog. The two selection lists captured when the
 * request was made are passed back, together with the loaded users, to the dialog's static
 * voter-info handler, and errors go to the shared helper.
 */
package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6001_BTRspSync;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import java.util.List;

import callback.util.DataCallbackHelper;

public final class BloodVoteUserListCallback implements DataCallback<List<IUser>> {
    public final BloodVoteUserDialog dialog;

    /**
     * Stored by reference, not copied, so changes the caller makes to this list before the load
     * completes are visible to the handler.
     */
    public final List<CMD_6001_BTRspSync.BloodVoteSelectInfo> selectedUsers;

    /**
     * Also kept by reference, and passed after the selected list, so the handler receives the two
     * lists in that order.
     */
    public final List<CMD_6001_BTRspSync.BloodVoteSelectInfo> allUsers;

    public BloodVoteUserListCallback(BloodVoteUserDialog bloodVoteUserDialog,
                                     List<CMD_6001_BTRspSync.BloodVoteSelectInfo> selectedUsers,
                                     List<CMD_6001_BTRspSync.BloodVoteSelectInfo> allUsers) {
        this.dialog = bloodVoteUserDialog;
        this.selectedUsers = selectedUsers;
        this.allUsers = allUsers;
    }

    @Override
    public final void onSuccess(List<IUser> data) {
        // The loaded users list is the last argument, after both selection lists.
        BloodVoteUserDialog.forwardVoterInfoLoaded(this.dialog, this.selectedUsers, this.allUsers, data);
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        DataCallbackHelper.handleError(this,throwable,errorCode,message);
    }
}
