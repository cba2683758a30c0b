/*
 * Two-way JSON bridge between Cocos JavaScript and Java. onRequest handles calls from JS:
 * "cocosShare" and "openGiftPanel" go to CocosHandler, and every other message goes unchanged to
 * sendMsg2Native. Requests from Java, sent with sendCommand2Js or sendRequest2JS, are stored in
 * requestList under their callback name, serialized, Base64-encoded and evaluated as
 * MessageHandler.onResponse(...) on the GL thread. onResponse removes the matching request by
 * callback name and runs its callback on the main thread. sendResponse2JS uses the same JS entry
 * point but tracks nothing.
 */
package org.cocos2dx.javascript.jsb;

import com.talvavia.lib.baseutil.Base64Util;
import com.talvavia.lib.baseutil.ThreadUtil;

import java.util.LinkedHashMap;

import org.cocos2dx.javascript.BombCatActivity;
import org.cocos2dx.javascript.jsb.core.BaseCommandOut;
import org.cocos2dx.javascript.jsb.core.in.JSMessage;
import org.cocos2dx.javascript.jsb.core.out.JSRequest;
import org.cocos2dx.javascript.jsb.core.out.JSRequestCallback;
import org.cocos2dx.javascript.util.CocosGsonUtil;
import org.cocos2dx.javascript.util.JsbLogUtil;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class JavascriptMessageHandler {
    private static final String TAG = "JavascriptMessageHandle";

    /**
     * Keyed by the message's callback name; a second request with the same name replaces the
     * first, whose callback then never fires.
     */
    private static LinkedHashMap<String, JSRequest> requestList = new LinkedHashMap<>();

    /**
     * parse message from JS, if contain methodName in local, preform corresponding action, else send msg to Native
     *
     * @param message message format: {"methodName":"","callback":"","params":{}}
     */
    public static void onRequest(final String message) {
        // "methodName" and "callback" are required, because getString throws and the message is
        // dropped in the catch. "params" is optional and becomes null.
        try {
            JSONObject jsonObject = new JSONObject(message);
            final String methodName = jsonObject.getString("methodName");
            final String callbackName = jsonObject.getString("callback");
            final JSONObject params = jsonObject.has("params") ? jsonObject.getJSONObject("params") : null;
            // Dispatch moves to the main thread because the CocosHandler methods touch activity
            // views.
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if ("cocosShare".equals(methodName)) {
                        CocosHandler.showShareDialog(params, callbackName);
                    } else if ("openGiftPanel".equals(methodName)) {
                        CocosHandler.showGiftPanel(params, callbackName);
                    } else {
                        // Unmatched methods are forwarded as the original raw message string, not
                        // the parsed object.
                        BombCatActivity.bombCatActivity.sendMsg2Native(message);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removing by callback name means each request is answered at most once; a later response with
     * the same name finds nothing and is ignored.
     */
    public static void onResponse(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String methodName = jsonObject.getString("methodName");
            final String callbackName = jsonObject.getString("callback");
            final JSONObject params = jsonObject.has("params") ? jsonObject.getJSONObject("params") : null;
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSRequest jsRequest = requestList.remove(callbackName);
                        if (jsRequest != null && jsRequest.callback != null) {
                            // params is null when the response had no "params" member.
                            jsRequest.callback.onCallback(params);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The callback name under which the request is registered comes from the message that buildMsg
     * produces.
     */
    public static void sendCommand2Js(BaseCommandOut commandOut, JSRequestCallback callback) {
        JSRequest jsRequest = new JSRequest();
        jsRequest.jsMessage = commandOut.buildMsg();
        jsRequest.callback = callback;
        sendRequest2JS(jsRequest);
    }

    public static void sendRequest2JS(JSRequest request) {
        // A null request or message sends nothing and registers nothing.
        if (request == null || request.jsMessage == null) {
            return;
        }
        final String messageJson = CocosGsonUtil.toJsonString(request.jsMessage);
        JsbLogUtil.e("sendMessage1", "in java sendRequest to js, data=" + messageJson);
        // The request is registered before posting to the GL thread, so it is already in the map
        // before JS can see the message and reply.
        requestList.put(request.jsMessage.callback, request);
        BombCatActivity.runOnGLThreadStatic(new Runnable() {
            @Override
            public void run() {
                JsbLogUtil.e("sendMessage2", "in java sendRequest to js, data=" + messageJson);
                // The JS side receives the Base64 form of the JSON, not the raw text.
                String response = "MessageHandler.onResponse(" + Base64Util.base64Encode(messageJson) + ")";
                Cocos2dxJavascriptJavaBridge.evalString(response);
            }
        });
    }

    /**
     * Nothing is registered here, so no reply is awaited for this message.
     */
    public static void sendResponse2JS(final String messageJson) {
        JsbLogUtil.e("sendMessage1", "in java sendResponse to js, data=" + messageJson);
        BombCatActivity.runOnGLThreadStatic(new Runnable() {
            @Override
            public void run() {
                JsbLogUtil.e("sendMessage2", "in java sendResponse to js, data=" + messageJson);
                Cocos2dxJavascriptJavaBridge.evalString("MessageHandler.onResponse(" + Base64Util.base64Encode(messageJson) + ")");
            }
        });
    }

}
