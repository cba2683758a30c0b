/*
 * Finishes the hosting room-creation screen when the request started from the tip dialog's last
 * page succeeds, and hands errors to the shared helper. The context must be a
 * GameRoomCreateActivity, because success casts to it.
 */
package com.talvavia.werewolfkill.view.main.game.tip;

import android.content.Context;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomCreateActivity;

import callback.util.DataCallbackHelper;

public final class TipFinishCallback implements DataCallback {
    public final Context context;

    public TipFinishCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onError(Throwable throwable, int errorType, String msg) {
        // On failure the screen stays open.
        DataCallbackHelper.handleError(this, throwable, errorType, msg);
    }

    @Override
    public final void onSuccess(Object data) {
        ((GameRoomCreateActivity) context).finish();
    }
}
