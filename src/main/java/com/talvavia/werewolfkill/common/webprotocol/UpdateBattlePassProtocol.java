/*
 * Passes the page's battle_pass flag to the rest of the app by posting a GloryRedPointEvent on the
 * default EventBus, whose subscribers decide how the red point shows. No reply is sent to the
 * page.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;

import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.event.GloryRedPointEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateBattlePassProtocol extends AbsWebProtocol {
    @Override
    public String handle(Context context, String callbackId, JSONObject params) throws JSONException {
        boolean hasRedPoint = getBooleanParam(params,"battle_pass");

        GloryRedPointEvent event = new GloryRedPointEvent();
        event.showRedPoint = hasRedPoint;
        EventBus.getDefault().post(event);
        return null;
    }

    @Override
    public String getName() {
        return "updateBattlePass";
    }
}
