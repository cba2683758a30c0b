/*
 * Plugin API contract that exposes the Application, a logging call with optional tags, and a
 * debug-mode flag.
 */
package com.talvavia.lib.api.plugins;

import android.app.Application;

import com.talvavia.lib.api.Api;

/**
 * 基础 api
 */
public interface WkApi extends Api {

    Application getApplication();

    /**
     * 打印出日志信息
     */
    void log(String message, Object... tag);

    /**
     * 是否 debug 模式
     */
    boolean isDebugMode();
}
