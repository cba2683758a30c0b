package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.lib.baseutil.interfaces.DataCallback;

import java.util.List;

import callback.util.DataCallbackHelper;

/**
 * Both lists are kept from construction and passed back with the loaded list.
 */
public final class BloodVoteUserListCallback implements DataCallback {
    public final BloodVoteUserDialog dialog;

    public final List selectedUsers;

    public final List allUsers;

    public BloodVoteUserListCallback(BloodVoteUserDialog bloodVoteUserDialog, List selectedUsers,
                                     List allUsers) {
        this.dialog = bloodVoteUserDialog;
        this.selectedUsers = selectedUsers;
        this.allUsers = allUsers;
    }

    @Override
    public final void onSuccess(Object data) {
        // The cast checks only that data is a List; element types are not checked here.
        BloodVoteUserDialog.forwardVoterInfoLoaded(this.dialog, this.selectedUsers, this.allUsers, (List) data);
    }

    @Override
    public void onError(Throwable throwable, int i, String str) {
        DataCallbackHelper.handleError(this,throwable,i,str);
    }
}
