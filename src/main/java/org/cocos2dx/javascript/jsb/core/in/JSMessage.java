package org.cocos2dx.javascript.jsb.core.in;

import org.cocos2dx.javascript.jsb.core.BaseCommandOut;

/**
 * Message sent to JS: {"methodName":"","params":{},"callback":""}. JS answers with the same
 * callback name.
 */
public class JSMessage {
    public String methodName;
    public BaseCommandOut params;
    public String callback;

    public JSMessage(String methodName, BaseCommandOut params, String callback) {
        this.methodName = methodName;
        this.params = params;
        this.callback = callback;
    }
}
