package com.talvavia.werewolfkill.app;

import android.app.Application;
import android.content.Context;

import com.talvavia.lib.baseutil.base.BaseApplication;

/**
 * 应用入口（manifest 中的 Application）
 * 初始化工作交给 WKApplicationHelper
 */
public class WKApplication extends BaseApplication {

    /**
     * 以下静态引用都指向同一个 Application 对象，在 attachBaseContext 中赋值，
     * 因此早于任何 ContentProvider / onCreate 中读取它们的类（如 ResUtil 的静态块）
     */
    public static WKApplication instance;
    public static Application application;
    public static Context appContext;
    public static Context context;

    public static WKApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        application = this;
        appContext = this;
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 基础工具、MMKV、生命周期回调、API 服务等；第三方 SDK 等到用户同意隐私政策后再由 initSdk 初始化
        WKApplicationHelper.initApplication();
    }
}
