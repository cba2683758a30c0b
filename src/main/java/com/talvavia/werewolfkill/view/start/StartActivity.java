/*
 * Runs the launch screen, which decides whether a returning user goes straight to the main page or
 * sees the login choices. onCreate drops duplicate launches, then checkPrivacyAndInit either shows
 * the privacy dialog or initializes SDKs and calls initLoginPage, which fetches the app config and
 * refreshes the other config providers. Once a config is present, checkLoginAndProceed uses the
 * stored user and sid to renew the token and refetch user info, then enters the main page after a
 * minimum 1.5-second display; without them it reveals the login layout. A login arriving as a
 * MiniProgramLoginEvent goes through handleLoginSuccess, which stores the sid and user, fetches
 * settings and enters the main page.
 */
package com.talvavia.werewolfkill.view.start;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mmkv.MMKV;
import com.welib.alinetlog.AliNetLogUtil;
import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.umeng.UMLinkedEvent;
import com.talvavia.lib.umeng.UmengUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.MMKVKeyConst;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.app.WKApplicationHelper;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.AuthInfo;
import com.talvavia.werewolfkill.bean.UserSettingInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.launcher.MainLauncher;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.common.stat.TDInst;
import com.talvavia.werewolfkill.common.storage.StorageApp;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.databinding.LoginActivityBinding;
import com.talvavia.werewolfkill.event.GrayModeEvent;
import com.talvavia.werewolfkill.event.MiniProgramLoginEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.BTConfigProvider;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.FamilyConfigProvider;
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider;
import com.talvavia.werewolfkill.provider.ServerConfigProvider;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.StoryTellerConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.provider.UserSettingProvider;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.PrivacyInfoUtil;
import com.talvavia.werewolfkill.util.deviceid.DeviceIdUtil;
import com.talvavia.werewolfkill.view.feedback.FeedbackUtil;
import com.talvavia.werewolfkill.view.guest.GuestMainActivity;
import com.talvavia.werewolfkill.wxapi.WX_SNS;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener so that every clickable login view shares one onClick, which
 * dispatches by comparing the clicked view against the binding fields.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    private LoginActivityBinding binding;
    private ConstraintLayout loginLayout;
    /**
     * Guards enterMainPage, which the token path (via waitThenEnterMain) and the login path (via
     * handleLoginSuccess) can both reach, so the main page is launched from here at most once per
     * instance.
     */
    private Boolean mainPageOpened = false;
    /**
     * Set in onCreate and read by waitThenEnterMain to keep this screen visible for at least 1500
     * ms.
     */
    private long startTime;

    /**
     * Static, so it outlives a single instance; onCreate resets it so each new instance forwards
     * its launch intent to UmengUtil once through initSDKS.
     */
    private static boolean isUmengInited = false;

    private void initSDKS() {
        // Marks privacy as agreed before SDK setup, so every path that calls initSDKS, including
        // login button taps and the logged-in startup path, counts as agreement.
        if (!WKApplicationHelper.isPrivacyAgreed(StartActivity.this)) {
            WKApplicationHelper.setPrivacyAgreed(StartActivity.this);
        }
        WKApplicationHelper.initSdk();
        if (!isUmengInited) {
            //友盟初始化
            UmengUtil.getInstance().handleIntent(this, getIntent());
            isUmengInited = true;
        }
    }

    /**
     * Pads the wait so the screen lasts at least 1500 ms in total: if 400 ms have passed since
     * startTime, the timer waits 1100 ms; if 2000 ms have passed, waitTime would be -500, so the
     * ternary uses 0.
     */
    private void waitThenEnterMain() {
        long interval = System.currentTimeMillis() - startTime;
        long waitTime = 1500 - interval;
        Observable.timer(interval < 1500 ? waitTime : 0, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // The activity may have been destroyed during the wait, so nothing is launched
                // from a dead instance.
                if (isDestroyed()) return;
                // Without stored user info, the timer does nothing and the screen stays as it is.
                if (UserInfoProvider.getInstance().get() != null) {
                    WSLogUtil.info("Login", "Login Page! Go to Main Page");
                    enterMainPage();
                }
            }
        });
    }

    private void enterMainPage() {
        if (!mainPageOpened) {
            mainPageOpened = true;
            MainLauncher.launchMain(this);
            finish();
        }
    }

    private boolean hasConfig() {
        return ConfigProvider.getInstance().get() != null;
    }

    private void initLoginPage() {
        if (binding != null) {
            binding.tvRead.setOnClickListener(this);
            binding.userProtocol.setOnClickListener(this);
            binding.privacyPolicy.setOnClickListener(this);
            binding.childrenPolicyProtection.setOnClickListener(this);
            binding.imgLoginWx.setOnClickListener(this);
            binding.imgLoginPhone.setOnClickListener(this);
            binding.guestLoginTv.setOnClickListener(this);
            // The agreement checkbox restores its last state from MMKV; onClick writes the same
            // key when the checkbox itself is tapped.
            boolean isLoginReaded = MMKV.defaultMMKV().getBoolean("0__LOGIN_FLAG__", false);
            binding.agreeCheckbox.setSelected(isLoginReaded);
            binding.agreeCheckbox.setOnClickListener(this);
            //联系客服按钮
            binding.contactCustomerTv.setOnClickListener(this);

        }
        // Only the app config gates navigation, through loadConfig's callbacks; the refreshes
        // below run without callbacks and do not delay the login decision.
        loadConfig();
        //初始化其他配置数据，暂时不需要回调
        BTConfigProvider.getInstance().refreshConfig(true, null);
        PartyWolfConfigProvider.getInstance().refreshConfig(true, null);
        //家族配置
        FamilyConfigProvider.Companion.getInstance().reload(true, null);
        //说书人配置
        StoryTellerConfigProvider.INSTANCE.refreshConfig(true, null);
        //服务器配置
        ServerConfigProvider.INSTANCE.loadServerAsync(true);
    }

    /**
     * Callback from PrivacyDialog. Agreeing shows layoutAction again, which checkPrivacyAndInit
     * hid, and continues setup; declining closes the screen.
     */
    private void onPrivacyAgreedResult(Boolean agreed) {
        if (agreed) {
            initSDKS();
            binding.layoutAction.setVisibility(View.VISIBLE);
            initLoginPage();
        } else {
            finish();
        }
    }

    private void loadConfig() {
        // The map step runs before the observer, so ConfigProvider already holds the new config
        // when onConfigLoaded checks hasConfig. The stored version key concatenates config_version
        // with the app version name, so for example "12" and "3.4.0" give "123.4.0".
        Observable<BaseResponse<AppConfig>> observable = WKNetWorkApi.getApi().getConfig()
                .map(new Function<BaseResponse<AppConfig>, BaseResponse<AppConfig>>() {
                    @Override
                    public BaseResponse<AppConfig> apply(BaseResponse<AppConfig> responseBaseResponse) throws Exception {
                        if (responseBaseResponse.data != null) {
                            String versionChange = PkgUtil.getVersionName(WKApplication.getInstance());
                            StorageApp.putString(MMKVKeyConst.getConfigVersionKey(), responseBaseResponse.data.config_version + versionChange);
                            ConfigProvider.getInstance().updateConfig(responseBaseResponse.data);
                            EventBus.getDefault().post(new GrayModeEvent());
                        }
                        return responseBaseResponse;
                    }
                });
        ApiHelper.request(observable, new BaseActivityObserver<BaseResponse<AppConfig>>(this) {
            @Override
            public void onSuccess(BaseResponse<AppConfig> responseBaseResponse) {
                onConfigLoaded(responseBaseResponse.data);
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                onConfigLoadFailed(throwable);
            }
        });
    }

    /**
     * On failure the message is shown as a toast before the error code and message reach the
     * callback. On success the whole response is passed on without checking its data.
     */
    private void requestUserInfo(String uid, String sid, DataCallback<BaseResponse<UserInfoDTO>> dataCallback) {
        Observable<BaseResponse<UserInfoDTO>> observable = WKNetWorkApi.getApi().getUserInfo(uid, sid);
        ApiHelper.request(observable, new BaseActivityObserver<BaseResponse<UserInfoDTO>>(this) {
            @Override
            public void onSuccess(BaseResponse<UserInfoDTO> responseBaseResponse) {
                dataCallback.onSuccess(responseBaseResponse);
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                ToastUtil.showText(throwable.getMessage());
                dataCallback.onError(throwable, throwable.errorCode, throwable.getMessage());
            }
        });
    }

    private void onConfigLoadFailed(NetworkThrowable throwable) {
        ToastUtil.showText(throwable.getMessage());
        // Without a cached config, the toast is the only outcome: the login layout stays hidden
        // and nothing else is triggered.
        if (hasConfig()) {
            //如果当前加载失败，但本地有配置，不用区分加载的配置。直接使用本地配置。
            checkLoginAndProceed();
        }
    }

    /**
     * 配置拉取成功
     */
    private void onConfigLoaded(AppConfig config) {
        // The decision uses the provider rather than the argument, so a successful response with
        // null data and no earlier config closes the screen.
        if (!hasConfig()) {
            finish();
        } else {
            checkLoginAndProceed();
        }
    }

    /**
     * Renews the session token, sending the version name, the platform, the channel and privacy
     * info. On success the new token replaces the stored sid before user info is refetched with
     * it.
     */
    private void requestAuth() {
        Observable<BaseResponse<AuthInfo>> ob = WKNetWorkApi.getApi().renewToken(
                PkgUtil.getVersionName(this),
                "android", PkgUtil.getChannel(this), PrivacyInfoUtil.getPrivacyInfo());
        ApiHelper.request(ob, new BaseActivityObserver<BaseResponse<AuthInfo>>(this) {
            @Override
            public void onSuccess(BaseResponse<AuthInfo> responseBaseResponse) {
                SidProvider.getInstance().set(responseBaseResponse.data.token);
                fetchUserInfo();

                // fetchUserInfo is asynchronous, so the id reported here comes from the stored
                // user, not the refreshed one.
                StatInst.setUserId(UserInfoProvider.getInstance().getUserId());
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                super.onFailure(throwable);
                // A failed renewal falls back to any sid already stored; only when none exists is
                // the login layout shown.
                if (TextUtils.isEmpty(SidProvider.getInstance().get()))
                    loginLayout.setVisibility(View.VISIBLE);
                else {
                    fetchUserInfo();
                    StatInst.setUserId(UserInfoProvider.getInstance().getUserId());
                }
                WSLogUtil.error("Login", 10001, "Login Page! Sid Error! " + throwable.errorCode + ", " + throwable.getMessage());
            }
        });
    }

    /**
     * Both outcomes lead to waitThenEnterMain. On error the previously stored user is still
     * present, so startup continues to the main page with cached data.
     */
    private void fetchUserInfo() {
        requestUserInfo(String.valueOf(UserInfoProvider.getInstance().getUid()), SidProvider.getInstance().get(), new DataCallback<BaseResponse<UserInfoDTO>>() {
            @Override
            public void onError(Throwable error, int code, String msg) {
                waitThenEnterMain();
            }

            @Override
            public void onSuccess(BaseResponse<UserInfoDTO> responseBaseResponse) {
                UserInfoProvider.getInstance().set(responseBaseResponse.data);
                waitThenEnterMain();
            }
        });
    }

    /**
     * Both a stored user and a non-empty sid are required; either one missing sends the user to
     * the login layout.
     */
    private void checkLoginAndProceed() {
        //检测用户登录信息
        if (UserInfoProvider.getInstance().get() == null || TextUtils.isEmpty(SidProvider.getInstance().get())) {
            loginLayout.setVisibility(View.VISIBLE);
            WSLogUtil.error("UnAuth", 10001, "Login Page! No Login");
        } else {
            initSDKS();
            requestAuth();
            StartActivity.reportDeviceInfo(this);
            LogUtil.upload(AliNetLogUtil.PORT.base, AliNetLogUtil.TYPE.normal, "user startActivity");
        }
    }

    /**
     * Sid and user are stored before the settings request, so enterMainPage always has user data.
     * The main page opens whether the settings fetch succeeds or fails, and that request is tied
     * to this activity's disposables.
     */
    private void handleLoginSuccess(BaseResponse<UserInfoDTO> responseBaseResponse, String sid) {
        SidProvider.getInstance().set(sid);
        UserInfoProvider.getInstance().set(responseBaseResponse.data);
        UserSettingProvider.getInstance().fetch(new BaseAutoObserver<BaseResponse<UserSettingInfo>>(this.disposables) {
            @Override
            public void onSuccess(BaseResponse<UserSettingInfo> responseBaseResponse) {
                UserSettingProvider.getInstance().set(responseBaseResponse.data);
                enterMainPage();
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                enterMainPage();
            }
        });
        LogUtil.userInit(UserInfoProvider.getInstance().getUid(), DeviceIdUtil.getDeviceId(), PkgUtil.getVersionName(StartActivity.this));
        StatInst.setUserInfo(responseBaseResponse.data.user_info);
        TDInst.onLogin(UserInfoProvider.getInstance().getUid());

        StartActivity.reportDeviceInfo(this);
    }

    /**
     * event.code is parsed as JSON carrying uid, sid and is_new_user. A failure converting the
     * flag is caught and leaves isNewUser false, so the login still proceeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MiniProgramLoginEvent event) {
        JSONObject json = JSON.parseObject(event.code);
        String uid = json.getString("uid");
        String sid = json.getString("sid");
        boolean isNewUser = false;
        try {
            isNewUser = json.getBooleanValue("is_new_user");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sid from the event is passed into handleLoginSuccess because it is stored only after
        // user info arrives. The registration event below is sent without waiting for that
        // request.
        requestUserInfo(uid, sid, responseBaseResponse -> handleLoginSuccess(responseBaseResponse, sid));
        if (isNewUser) {
            TDInst.onRegister(uid);
        }
    }

    /**
     * Uploads device info only when it differs from the last successfully uploaded JSON string
     * held in StorageUser. The string is saved only on success, so a failed upload is retried on
     * the next call.
     */
    public static void reportDeviceInfo(BaseActivity activity) {
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("system", "Android " + Build.VERSION.RELEASE);
        deviceInfo.put("model", Build.MODEL);
        deviceInfo.put("version", PkgUtil.getVersionName(WKApplication.getInstance()));
        deviceInfo.put("platform", "android");
        deviceInfo.put("brand", Build.BRAND);
        deviceInfo.put("lang", Locale.getDefault().getLanguage());
        deviceInfo.put("device", Build.DEVICE);
        final String deviceInfoJson = deviceInfo.toString();
        if (StringUtil.isEqual(deviceInfoJson, StorageUser.getString("_CURRENT_DEVICE_INFO_", ""))) {
            return;
        }
        Observable<BaseResponse<Void>> observable = WKNetWorkApi.getApi().uploadDevice(deviceInfoJson);
        ApiHelper.request(observable, new BaseActivityObserver<BaseResponse<Void>>(activity) {
            @Override
            public void onSuccess(BaseResponse<Void> responseBaseResponse) {
                StorageUser.putString("_CURRENT_DEVICE_INFO_", deviceInfoJson);
            }
        });
    }

    /**
     * Called from onCreate and again from onNewIntent. When privacy has not been agreed, the
     * action area stays hidden until the dialog result arrives.
     */
    private void checkPrivacyAndInit() {
        if (WKApplicationHelper.isPrivacyAgreed(this)) {
            initSDKS();
            initLoginPage();
        } else {
            binding.layoutAction.setVisibility(View.INVISIBLE);
            showPrivacyDialog();
        }
    }

    /**
     * 展示隐私弹窗
     */
    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this, agreed -> onPrivacyAgreedResult(agreed));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Tapping the text toggles the checkbox without saving it, while tapping the checkbox
        // itself also stores the new state under the same MMKV key read in initLoginPage.
        if (v == binding.tvRead) {
            binding.agreeCheckbox.setSelected(!binding.agreeCheckbox.isSelected());
        } else if (v == binding.userProtocol) {
            WebViewLauncher.openHelpDocs();
        } else if (v == binding.privacyPolicy) {
            WebViewLauncher.openGuideDocs();
        } else if (v == binding.childrenPolicyProtection) {
            WebViewLauncher.openSupportDocs();
        } else if (v == binding.agreeCheckbox) {
            boolean newStatus = !binding.agreeCheckbox.isSelected();
            binding.agreeCheckbox.setSelected(newStatus);
            MMKV.defaultMMKV().putBoolean("0__LOGIN_FLAG__", newStatus);
        } else if (v == binding.imgLoginWx) {
            // Both login buttons require the agreement checkbox and show a hint toast otherwise;
            // SDKs are initialized only after that check passes.
            if (!binding.agreeCheckbox.isSelected()) {
                ToastUtil.showTextRes(R.string.common_login_agree_hint);
                return;
            }
            initSDKS();
            WX_SNS wx_sns = WX_SNS.getInstance();
            wx_sns.launchMiniProgram();
        } else if (v == binding.imgLoginPhone) {
            if (!binding.agreeCheckbox.isSelected()) {
                ToastUtil.showTextRes(R.string.common_login_agree_hint);
                return;
            }
            initSDKS();
            PhoneLoginActivity.launch(this, false);
        } else if (v == binding.guestLoginTv) {
            // Guest entry skips both the agreement check and SDK setup, and closes this screen.
            startActivity(ActivityLaunchUtil.buildIntent(this, GuestMainActivity.class));
            finish();
        } else if (v == binding.contactCustomerTv) {
            FeedbackUtil.INSTANCE.openFeedback(this, "登录页面");
        }
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the static flag so this new instance can forward its intent once.
        isUmengInited = false;
        // When this activity is not the task root, a launcher start means the app is already
        // running, so this instance just closes.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }

            // With the main activity alive, the link intent goes to UmengUtil (only after privacy
            // agreement) and a UMLinkedEvent is posted for the running pages before this screen
            // closes.
            if (ActivityHelper.isMainActivityAlive()) {
                if (WKApplicationHelper.isPrivacyAgreed(this)) {
                    UmengUtil.getInstance().handleIntent(this, getIntent());
                    EventBus.getDefault().post(new UMLinkedEvent());
                }
                finish();
                return;
            }
        }

        binding = LoginActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The start time is taken after the layout is set, so waitThenEnterMain's 1500 ms minimum
        // counts from here.
        startTime = System.currentTimeMillis();
        loginLayout = findViewById(R.id.layout_login);
        QMUIStatusBarHelper.translucent(this);
        checkPrivacyAndInit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent restarts the privacy check, which reloads the config and repeats the login
        // decision.
        checkPrivacyAndInit();
        UmengUtil.getInstance().handleIntent(this, getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }
}
