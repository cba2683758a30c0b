/*
 * Base for notifications the native side pushes to Cocos; buildMsg wraps the subclass object
 * itself as the payload, together with its command name and callback.
 */
package org.cocos2dx.javascript.jsb.core;

import org.cocos2dx.javascript.jsb.core.in.JSMessage;

/**
 * 原生作为输入源，cocos作为输出
 */
public abstract class BaseCommandOut {
    public abstract String getCallback();

    public abstract String getCommandName();

    public JSMessage buildMsg() {
        return new JSMessage(getCommandName(), this, getCallback());
    }
}
