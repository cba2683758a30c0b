package org.cocos2dx.javascript.jsb.core.out;

import org.cocos2dx.javascript.jsb.core.in.JSMessage;

/**
 * A message to JS and the callback that gets JS's answer; callback may be null.
 */
public class JSRequest {
    public JSMessage jsMessage;
    public JSRequestCallback callback;
}
