/*
 * Shows a native dialog chosen by the "type" parameter and always returns null. Only "coin" is
 * handled: it opens CoinMissDialog on the latest activity through showIfNotShowing.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;

import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.network.errorhandler.CoinMissErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用协议，显示弹框 目前只用于显示货币不足弹框
 */
public class DialogProtocol extends AbsWebProtocol {

    @Override
    public String handle(Context context, String callbackId, JSONObject jsonParams) throws JSONException {
        String type = getStringParam(jsonParams, "type");
        // Any other type is ignored without error.
        switch (type){
            case "coin":
                CoinMissErrorHandler.CoinMissDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "showDialog";
    }
}
