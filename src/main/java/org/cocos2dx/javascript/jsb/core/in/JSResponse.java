/*
 * Reply object for one incoming command: parameters accumulate in a map, then success or fail sets
 * the status code and serializes the whole object with Gson before handing the JSON to
 * BombCatRoomManager for delivery to Cocos.
 */
package org.cocos2dx.javascript.jsb.core.in;

import java.util.HashMap;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.util.CocosGsonUtil;

public class JSResponse {
    private String callback;
    private String message;
    private int code = 200;
    private HashMap<String, Object> params = new HashMap<>();
    public static final int SUCCESS = 200;
    public static final int FAIL = 100;

    public JSResponse addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public JSResponse setCallback(String callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Gson writes callback, message, code and params, but skips the static SUCCESS and FAIL
     * constants.
     */
    public String build() {
        return CocosGsonUtil.toJsonString(this);
    }

    /**
     * 清除调用过的response参数
     */
    public void clear() {
        params.clear();
    }

    public void success() {
        this.code = SUCCESS;
        BombCatRoomManager.getInstance().sendMsg2Cocos(build(), true);
    }

    public void fail(String message) {
        this.code = FAIL;
        this.message = message;
        BombCatRoomManager.getInstance().sendMsg2Cocos(build(),true);
    }
}
