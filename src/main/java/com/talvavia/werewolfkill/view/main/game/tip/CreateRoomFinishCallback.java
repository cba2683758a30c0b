/*
 * Finishes the room-creation screen once a create or match request started by the tip flow
 * succeeds, and hands errors to the shared helper. The context must be a GameRoomCreateActivity,
 * because success casts to it.
 */
package com.talvavia.werewolfkill.view.main.game.tip;

import android.content.Context;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomCreateActivity;

import callback.util.DataCallbackHelper;

public final class CreateRoomFinishCallback implements DataCallback {
    public final Context context;

    public CreateRoomFinishCallback(Context context) {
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
