/*
 * Keeps a persisted privacy-consent flag and runs the two startup phases of the app.
 * setupApplication wires base utilities, MMKV, API services, the HTTP and SVGA caches, Glide, the
 * event buses and several SDKs. initServicesOnce starts network logging, crash reporting,
 * statistics, the TCP connection, push and deep-link handling. initServices and initSdk both lead
 * into initServicesOnce, and a static isInit flag turns it into a no-op after its first complete
 * run. Two steps are posted to the main handler to run 1 and 2 seconds later, after the method has
 * returned.
 */
package com.talvavia.werewolfkill.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.http.HttpResponseCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.model.GlideUrl;
import com.opensource.svgaplayer.SVGAParser;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.mmkv.MMKV;
import com.welib.alinetlog.AliNetLogUtil;
import com.talvavia.lib.api.ApiService;
import com.talvavia.lib.api.plugins.INotifyApi;
import com.talvavia.lib.api.plugins.WkApi;
import com.talvavia.lib.baseutil.BaseUtil;
import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.linkedme.LinkedMeUtil;
import com.talvavia.lib.push.PushUtil;
import com.talvavia.lib.umeng.UmengUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.base.WkApiImpl;
import com.talvavia.werewolfkill.common.FileConfig;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.imageloader.HostUrlLoader;
import com.talvavia.werewolfkill.common.notification.NotificationApiImpl;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.common.stat.TDInst;
import com.talvavia.werewolfkill.common.webprotocol.init.ProtocolInitiator;
import com.talvavia.werewolfkill.event.ReceiveCmdEvent;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.bus.BroadCastEventBus;
import com.talvavia.werewolfkill.socket.bus.ConveneEventBus;
import com.talvavia.werewolfkill.socket.listener.ConveneEventListener;
import com.talvavia.werewolfkill.socket.tcp.TcpConnect;
import com.talvavia.werewolfkill.util.deviceid.DeviceIdUtil;
import com.talvavia.werewolfkill.util.deviceid.ShuMeiUtil;
import com.talvavia.werewolfkill.view.feedback.QiyuUtil;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * WKApplication 初始化辅助类
 */
public class WKApplicationHelper {

    /**
     * Filled lazily by getPrivacyPrefs on first use and then shared by all three privacy methods,
     * so only the first caller's context is used to open the file.
     */
    private static SharedPreferences privacySp;
    /**
     * Set only as the last step of initServicesOnce. If any earlier step throws, the flag stays
     * false and a later call runs the whole sequence again.
     */
    private static boolean isInit;

    // ==================== 隐私政策 ====================

    @SuppressLint("ApplySharedPref")
    public static void setPrivacyAgreed(Context mContext) {
        // commit() writes synchronously, so the flag is on disk before this returns; that is why
        // the apply() lint warning is suppressed.
        SharedPreferences sp = getPrivacyPrefs(mContext);
        sp.edit().putBoolean("sp_privacy_agree", true).commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void clearPrivacyAgreed(Context mContext) {
        SharedPreferences sp = getPrivacyPrefs(mContext);
        sp.edit().putBoolean("sp_privacy_agree", false).commit();
    }

    public static boolean isPrivacyAgreed(Context mContext) {
        SharedPreferences sp = getPrivacyPrefs(mContext);
        // Defaults to false, so a fresh install or cleared data counts as not agreed.
        return sp.getBoolean("sp_privacy_agree", false);
    }

    private static SharedPreferences getPrivacyPrefs(Context mContext) {
        if (privacySp == null) {
            privacySp = mContext.getSharedPreferences("privacy_v", Context.MODE_PRIVATE);
        }
        return privacySp;
    }

    // ==================== 服务初始化 ====================

    /**
     * 初始化服务组件
     */
    public static void initServices() {
        WKApplication app = WKApplication.getInstance();
        initServicesOnce(app);
    }

    /**
     * 同意隐私政策后初始化 SDK（启动页调用），即 initServices
     */
    public static void initSdk() {
        initServices();
    }

    /**
     * 注册 API 服务
     */
    private static void registerApis(Application application) {
        // 注册WkApi服务
        ApiService.registerService(WkApi.class, new WkApiImpl());
        // 注册通知服务
        ApiService.registerService(INotifyApi.class, new NotificationApiImpl());
        // The lookup fetches the service by its interface, so it only finds the notification
        // implementation because registration happens on the line above.
        ApiService.getService(INotifyApi.class).init(application);
    }

    // ==================== 应用初始化 ====================

    /**
     * 初始化应用（基础工具、缓存、事件总线等）
     */
    private static void setupApplication(WKApplication app) {
        // 初始化BaseUtil
        BaseUtil.init(app, false);
        // Version name, version code and channel are all read from the installed package.
        BaseUtil.setAppInfo(PkgUtil.getVersionName(app), PkgUtil.getVersionCode(app), PkgUtil.getChannel(app));

        // 初始化MMKV
        MMKV.initialize(app);

        // 注册Activity生命周期回调
        ActivityHelper.registerLifecycleCallbacks(app);
        // 注册API服务
        registerApis(app);
        // 初始化HTTP缓存
        initNetworkCaches(app);
        // 设置Glide缓存
        Glide.get(app).setMemoryCategory(MemoryCategory.HIGH);
        // 图片主机按 GlobalConfig 的替换表取
        Glide.get(app).getRegistry().prepend(GlideUrl.class, InputStream.class, new HostUrlLoader.Factory());

        // 注册协议
        ProtocolInitiator.registerProtocols();
        // 初始化广播事件总线
        BroadCastEventBus.getInstance().register(ReceiveCmdEvent.class, new BroadCastEventListener());
        // 初始化邀请事件总线
        ConveneEventBus.getInstance().setListener(new ConveneEventListener());

        // 友盟初始化
        UmengUtil.getInstance().init(app, PkgUtil.getChannel(app));

        // 初始化语音房引擎
        VoiceRoomEngine.instance().initCommandHandlers();
        // 七鱼客服sdk
        QiyuUtil.INSTANCE.configUnicorn();
    }

    /**
     * 初始化应用（供外部调用）
     */
    public static void initApplication() {
        WKApplication app = WKApplication.getInstance();
        setupApplication(app);
    }

    /**
     * 初始化网络缓存
     */
    private static void initNetworkCaches(WKApplication application) {
        // 设置SVGA缓存
        SVGAParser.Companion.shareParser().init(application);
        // 设置HTTP缓存
        File cacheDir = new File(application.getCacheDir(), "http");
        try {
            // The limit is 536870912 bytes, which is 512 MiB. On IOException the failure is only
            // logged and startup continues without an HTTP cache.
            HttpResponseCache.install(cacheDir, 536870912L);
        } catch (IOException e) {
            LogUtil.e(e);
        }
    }

    // ==================== 服务初始化 ====================

    /**
     * 初始化服务组件（只执行一次）
     */
    private static void initServicesOnce(WKApplication application) {
        if (isInit) {
            return;
        }
        // 初始化阿里网络日志
        AliNetLogUtil.init(false, FileConfig.getLogDir());
        // 设置uid和设备id
        long uid = UserInfoProvider.getInstance().getUid();
        // With no logged-in user (uid 0 or negative), the device ID is not read and an empty
        // string is logged instead.
        String deviceId = uid <= 0 ? "" : DeviceIdUtil.getDeviceId();
        LogUtil.userInit(uid, deviceId, PkgUtil.getVersionName(application));
        // Bugly 初始化
        BuglyStrategy strategy = new BuglyStrategy();
        // The channel must be set on the strategy before Bugly.init, because init receives the
        // finished strategy.
        strategy.setAppChannel(PkgUtil.getChannel(application));
        Bugly.init(application, "YOUR_BUGLY_APP_ID", false, strategy);

        // 数据统计初始化
        StatInst.init(application);
        ShuMeiUtil.init(application);

        // 延迟1秒初始化 TDInst
        ThreadUtil.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms after posting, on the main thread. By then initServicesOnce has
                // returned and isInit is already true.
                TDInst.init(application);
            }
        }, 1000);

        // tcp连接初始化
        TcpConnect.setUpSocket(application);
        // setUpSocket must run before connect, because it receives the application that the
        // connection uses.
        TcpConnect.connect();

        // 推送初始化
        PushUtil.initPush(application, false);
        // 友盟初始化
        UmengUtil.getInstance().initWithChannel(application, PkgUtil.getChannel(application));
        // LinkedME 初始化（隐私政策已同意）；MiddleActivity 解析出链接后进入链接里的房间
        LinkedMeUtil.initLinkedMe(application, GlobalConfig.isDebug(), false);
        LinkedMeUtil.setPrivacyStatus2(true);
        LinkedMeUtil.setCallback(() -> {
            // The room ID is read before resetInfo clears the stored link info, so the same link
            // is not handled twice. A room ID of 0 or less means the link names no room, and
            // nothing is entered.
            long roomId = LinkedMeUtil.getInfo().roomId;
            LinkedMeUtil.resetInfo();
            if (roomId > 0) {
                // from the screen under MiddleActivity, which closes at once: a locked room's
                // password dialog shows on it
                RoomType.enterRoom(EnterRoomBuilder.create(ActivityHelper.getActivityFromTop(2))
                        .withRoomId(roomId).withSource("linkedme"));
            }
        });

        // 延迟2秒获取安装参数
        ThreadUtil.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2000 ms after posting, on the main thread, one second after TDInst.init.
                UmengUtil.getInstance().fetchInstallParams(application);
            }
        }, 2000);

        isInit = true;
    }

}
