/*
 * Looks up one configuration entry by kind and id and returns it serialized to JSON. The "type"
 * parameter picks a ConfigProvider getter, and "id" is parsed as a long with 0 as the fallback,
 * then narrowed to int.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;

import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.provider.ConfigProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用协议，查询配置信息。
 */
public class ConfigProtocol extends AbsWebProtocol {
    @Override
    public String handle(Context context, String callbackId, JSONObject jsonParams) throws JSONException {
        String protoName = getStringParam(jsonParams, "type");
        // Narrowing keeps only the low 32 bits, so an id above Integer.MAX_VALUE changes value;
        // e.g. 4294967297 becomes 1.
        long id = parseLongOrDefault(getStringParam(jsonParams, "id"), 0L);
        // An unrecognised type leaves this empty string as the result.
        String result = "";
        switch (protoName){
            case "userAvatar":
                // Each case passes the same narrowed id, and whatever the getter returns is handed
                // to GsonUtil.toJson as is.
                result = GsonUtil.toJson(ConfigProvider.getInstance().getAvatarBox((int)id));
                break;
            case "ring":
                result = GsonUtil.toJson(ConfigProvider.getInstance().getRings((int)id));
                break;
            case "bubble":
                result = GsonUtil.toJson(ConfigProvider.getInstance().getBubble((int)id));
                break;
            case "title":
                result = GsonUtil.toJson(ConfigProvider.getInstance().getTitle((int)id));
                break;
            case "mic":
                result = GsonUtil.toJson(ConfigProvider.getInstance().getMic((int)id));
                break;
            case "familyAvatar":
                // familyAvatar maps to getAccessory, not to the avatar-box getter used by
                // userAvatar.
                result = GsonUtil.toJson(ConfigProvider.getInstance().getAccessory((int)id));
                break;
            case "homeCard":
                result = GsonUtil.toJson(ConfigProvider.getInstance().getHomeCard((int)id));
                break;
            case "propCard":
                result = GsonUtil.toJson(ConfigProvider.getInstance().getPropCard((int)id));
                break;
            case "gift":
                result = GsonUtil.toJson(ConfigProvider.getInstance().getGiftList((int)id));
                break;
            case "spirit":
                result = GsonUtil.toJson(ConfigProvider.getInstance().getSpirit((int)id));
                break;
        }
        return result;
    }

    @Override
    public String getName() {
        return "queryConfig";
    }
}
