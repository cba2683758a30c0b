/*
 * Handles the page's share call by sharing a mini program through WX_SNS. A missing title, path or
 * image is filled with a default room value. The page's callback receives an empty string once the
 * share listener reports completion.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;
import android.text.TextUtils;

import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.wxapi.WX_SNS;
import com.talvavia.werewolfkill.wxapi.WxShareListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareProtocol extends AbsWebProtocol {
    @Override
    public String handle(Context context, final String callbackId, JSONObject params) throws JSONException {
        String origin = getStringParam(params, "origin");
        String title = getStringParam(params, "title");
        String path = getStringParam(params, "miniProgramPath");
        String shareImg = getStringParam(params, "shareImgUrl");
        // TextUtils.isEmpty treats null and "" alike. Defaults are built with room id 0 and null,
        // while origin is passed on as read with no fallback.
        if (TextUtils.isEmpty(title)) {
            title = WX_SNS.getRoomTitle(0L, null);
        }
        if (TextUtils.isEmpty(path)) {
            path = WX_SNS.buildRoomPath(0L, null, true);
        }
        if (TextUtils.isEmpty(shareImg)) {
            shareImg = WX_SNS.getAdultShareImage();
        }
        WxShareListener shareListener = new WxShareListener() {
            @Override
            public void onComplete() {
                dispatcher.callJavascript(callbackId, "");
            }
        };
        WX_SNS.getInstance().shareMiniProgram(origin, title, path, shareListener, shareImg);
        // Returns null, because the only reply to the page comes from onComplete.
        return null;
    }

    @Override
    public String getName() {
        return "share";
    }
}
