/*
 * Receives a loaded list of IUser through DataCallback.onSuccess and passes it, with the handler
 * captured at construction, to BottomUAHandlerAvalon.onUsersLoaded.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler;

import com.talvavia.lib.baseutil.interfaces.DataCallback;

import com.talvavia.werewolfkill.view.chat.bean.IUser;
import java.util.List;

public final class BottomUAHandlerDataCallback implements DataCallback<List<IUser>> {
    public final BottomUAHandlerAvalon bottomHandler;

    public BottomUAHandlerDataCallback(BottomUAHandlerAvalon bottomUAHandlerAvalon) {
        this.bottomHandler = bottomUAHandlerAvalon;
    }

    @Override // com.talvavia.lib.baseutil.interfaces.DataCallback
    public void onError(Throwable throwable, int code, String message) {
        // Failures are not routed to the handler; they get only the DataCallback default
        // behaviour, so onUsersLoaded runs on success alone.
        DataCallback.super.onError(throwable, code, message);
    }

    @Override // com.talvavia.lib.baseutil.interfaces.DataCallback
    public final void onSuccess(List<IUser> data) {
        BottomUAHandlerAvalon.onUsersLoaded(this.bottomHandler, data);
    }
}
