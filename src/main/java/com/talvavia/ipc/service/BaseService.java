/*
 * Base for services that take string messages over IPC. onBind hands out one shared stub. Each
 * sendMessage on that stub is logged, then passed to the subclass's handleMessage.
 */
package com.talvavia.ipc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.talvavia.ipc.IPCInterface;
import com.talvavia.ipc.IPCUtil;

public abstract class BaseService extends Service {

    private final IPCInterface.Stub binder = new IPCInterface.Stub() {
        @Override
        public void sendMessage(String s) throws RemoteException {
            IPCUtil.log("handleMsg: " + s);
            // This runs on the thread that delivered the IPC call, not always the main thread.
            handleMessage(s);
        }
    };

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    protected abstract void handleMessage(String s);
}
