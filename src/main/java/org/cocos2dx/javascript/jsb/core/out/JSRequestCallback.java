package org.cocos2dx.javascript.jsb.core.out;

import org.json.JSONObject;

/**
 * Receives the params of JS's answer to a request; params is null when the answer has none.
 */
public interface JSRequestCallback {
    void onCallback(JSONObject params);
}
