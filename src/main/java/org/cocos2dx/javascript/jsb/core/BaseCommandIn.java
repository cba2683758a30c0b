/*
 * Base for commands that arrive from the Cocos side: a subclass names itself and does its work in
 * onCommand, while this class owns one JSResponse that collects result parameters and sends the
 * reply. setCallback has to run before success or fail, because the callback is copied into the
 * response only at that moment.
 */
package org.cocos2dx.javascript.jsb.core;

import android.app.Activity;

import com.google.gson.annotations.Expose;

import org.cocos2dx.javascript.jsb.core.in.JSResponse;

/**
 * cocos作为输入源
 */
public abstract class BaseCommandIn {
    public abstract String getCommandName();

    @Expose()
    private JSResponse response = new JSResponse();
    private String callback;

    private String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
        response.setCallback(getCallback());
    }

    public void success() {
        response.success();
    }

    public void fail(String message) {
        response.fail(message);
    }

    public BaseCommandIn addResult(String key, Object value) {
        response.addParam(key, value);
        return this;
    }

    /**
     * 执行cocos命令
     */
    public abstract void onCommand();

    /**
     * 判断Activity是否可用
     */
    public boolean checkActivityValid(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * 清除response.参数
     */
    public void clear() {
        // Only the parameters are emptied; the code and message set by an earlier fail stay in the
        // response.
        response.clear();
    }

    public void beforeOnCommand() {
    }

    public String token;
}
