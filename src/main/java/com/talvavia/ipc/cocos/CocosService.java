/*
 * Receives JSON messages from the other process and routes each one by its fields. A non-empty
 * "callBack" goes to the running game activity together with "params". A "method" of "destroy"
 * finishes the activity and "offLine" shows its offline dialog. Anything else is forwarded
 * unchanged to the JavaScript side, and the activity is read from a static field on every message.
 */
package com.talvavia.ipc.cocos;

import android.text.TextUtils;

import com.talvavia.ipc.IPCUtil;
import com.talvavia.ipc.service.BaseService;
import com.talvavia.lib.baseutil.ThreadUtil;

import org.cocos2dx.javascript.BombCatActivity;
import org.cocos2dx.javascript.jsb.JavascriptMessageHandler;
import org.json.JSONObject;

/**
 * Service of the Cocos process. The main process binds it (BombCatRoomManager) and sends the game
 * its messages here: answers to native callbacks ("callBack"), page commands ("method") and
 * responses and commands for the JS side.
 */
public class CocosService extends BaseService {

    @Override
    protected void handleMessage(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Read once for each message. When it is null, callbacks and page commands are dropped
            // but still return early, so they never reach the JS side.
            final BombCatActivity activity = BombCatActivity.bombCatActivity;

            // 原生回调结果，交给发起请求时登记的回调
            String callBack = jsonObject.optString("callBack");
            if (!TextUtils.isEmpty(callBack)) {
                if (activity != null) {
                    activity.handleCallBack(callBack, jsonObject.optString("params"));
                }
                return;
            }

            // 页面指令
            String method = jsonObject.optString("method");
            if ("destroy".equals(method)) {
                if (activity != null) {
                    // finish is posted to the main thread instead of being called on the thread
                    // that handles the message.
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    });
                }
                return;
            }
            if ("offLine".equals(method)) {
                if (activity != null) {
                    activity.showOffLineDialog();
                }
                return;
            }

            // 其余消息原样交给JS
            JavascriptMessageHandler.sendResponse2JS(s);
        } catch (Exception e) {
            // Malformed JSON and any failure while routing are only logged, and the message is
            // dropped.
            IPCUtil.log("CocosService: handleMessage fail " + e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IPCUtil.log("CocosService: onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IPCUtil.log("CocosService: onDestroy");
    }
}
