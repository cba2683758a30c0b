/*
 * Receives JSON message strings from the binder set up by BaseService and runs them as either
 * native actions or Cocos commands. A message whose "cocosMethod" is non-empty goes straight to
 * NativeHandler.dispatchAction on the thread that delivered it. Any other message must carry
 * "methodName" and "callback", and may carry "params". These are turned into a command by
 * CmdMap.convert, which then runs on the main thread. onCreate and onDestroy report this service's
 * running state to BombCatRoomManager.
 */
package com.talvavia.ipc.main;

import android.text.TextUtils;

import com.talvavia.ipc.IPCUtil;
import com.talvavia.ipc.service.BaseService;
import com.talvavia.lib.baseutil.ThreadUtil;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.core.BaseCommandIn;
import org.cocos2dx.javascript.jsb.core.CmdMap;
import org.cocos2dx.javascript.util.JsbLogUtil;
import org.json.JSONObject;

public class MainService extends BaseService {

    @Override
    protected void handleMessage(String s) {
        try {
            // Text that is not valid JSON throws here; the outer catch prints the trace and drops
            // the message.
            JSONObject jsonObject = new JSONObject(s);
            // optString gives an empty string when the key is absent, so the empty check picks the
            // command path.
            String action = jsonObject.optString("cocosMethod");
            if (!TextUtils.isEmpty(action)) {
                NativeHandler.dispatchAction(action, jsonObject);
                return;
            }
            // getString throws when methodName or callback is missing, so nothing is posted in
            // that case.
            final String methodName = jsonObject.getString("methodName");
            final String callback = jsonObject.getString("callback");
            final JSONObject params = jsonObject.has("params") ? jsonObject.getJSONObject("params")
                    : null;

            // The command is posted to run later, so handleMessage returns before onCommand runs.
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Declared outside the try so the catch can report the failure through the
                    // same command.
                    BaseCommandIn in = null;
                    try {
                        in = CmdMap.convert(methodName, params);
                        if (in == null) {
                            JsbLogUtil.e("MainService", "handleMessage: " + "command == null");
                            return;
                        }
                        in.setCallback(callback);
                        in.beforeOnCommand();
                        in.onCommand();
                    } catch (Throwable e) {
                        if (in != null) {
                            in.fail(e.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IPCUtil.log("MainService: onCreate");
        // The state is 1 while the service is alive and 0 after onDestroy.
        BombCatRoomManager.getInstance().updateMainServiceSate(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IPCUtil.log("MainService: onDestroy");
        BombCatRoomManager.getInstance().updateMainServiceSate(0);
    }
}
