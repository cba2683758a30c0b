/*
 * Feeds a loaded user into the vote dialog through its static bind method. Loading errors are
 * routed to the shared callback helper with this callback as the source.
 */
package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import callback.util.DataCallbackHelper;

public final class BloodVoteUserInfoCallback implements DataCallback<IUser> {
    public final BloodVoteUserDialog dialog;

    public BloodVoteUserInfoCallback(BloodVoteUserDialog bloodVoteUserDialog) {
        // Kept final, so the loaded user is always bound to the dialog that asked for it.
        this.dialog = bloodVoteUserDialog;
    }

    @Override
    public final void onSuccess(IUser data) {
        BloodVoteUserDialog.forwardBindUser(this.dialog, data);
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        // Failures never reach the dialog's bind method; they go only to the helper.
        DataCallbackHelper.handleError(this,throwable,errorCode,message);
    }
}
