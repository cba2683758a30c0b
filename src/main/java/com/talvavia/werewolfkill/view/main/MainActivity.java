/*
 * Hosts the main screen: a bottom bar of four tabs, each backed by a fragment that is created on
 * first use and then hidden or shown rather than replaced. On creation it opens the per-user
 * database, connects the socket and TCP links, registers a connectivity receiver, checks for
 * upgrades and teen mode, and schedules deep-link handling unless the activity is being recreated
 * from saved state. Home state from MainViewModel flows to the current fragment, to the app-config
 * version check, and to the social and mine badges. EventBus events for gray mode, the glory red
 * point and user-info refresh update the same views. onResume refreshes user info, the throttled
 * home state and the client config, then dispatches pending tasks; socket and room teardown in
 * onDestroy happens only when no started activity remains.
 */
package com.talvavia.werewolfkill.view.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.talvavia.lib.baseutil.BaseUtil;
import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.push.PushUtil;
import com.talvavia.lib.umeng.UMLinkedEvent;
import com.talvavia.lib.umeng.UmengUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.MMKVKeyConst;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.bean.PraiseInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.config.ClientConfig;
import com.talvavia.werewolfkill.bean.db.RoomDb;
import com.talvavia.werewolfkill.bean.value_enum.WePlayTypeEnum;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.deeplink.DeepLinkUtil;
import com.talvavia.werewolfkill.common.preload.PreLoadGiftManager;
import com.talvavia.werewolfkill.common.storage.StorageApp;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.databinding.MainActivityBinding;
import com.talvavia.werewolfkill.event.GloryRedPointEvent;
import com.talvavia.werewolfkill.event.GrayModeEvent;
import com.talvavia.werewolfkill.event.UserInfoRefreshEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.network.upgrade.UpgradeBean;
import com.talvavia.werewolfkill.network.upgrade.UpgradeDialog;
import com.talvavia.werewolfkill.network.upgrade.UpgradeNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.TurtlePuzzleConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.provider.UserSettingProvider;
import com.talvavia.werewolfkill.socket.NetStatusReceiver;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.socket.tcp.TcpConnect;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.util.VibrateUtil;
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel;
import com.talvavia.werewolfkill.view.chat.data.ConversationViewModel;
import com.talvavia.werewolfkill.view.chat.notify.ChatNotifyUtil;
import com.talvavia.werewolfkill.view.feedback.FeedbackUtil;
import com.talvavia.werewolfkill.view.friend.manager.FriendCacheManager;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher;
import com.talvavia.werewolfkill.view.guide.AbsVisibilityChangedListener;
import com.talvavia.werewolfkill.view.guide.GuideHelper;
import com.talvavia.werewolfkill.view.guide.component.FamilyJoinTipComponent;
import com.talvavia.werewolfkill.view.main.dialog.SupportUsDialog;
import com.talvavia.werewolfkill.view.main.game.bean.HomeState;
import com.talvavia.werewolfkill.view.main.home.HomeFragment;
import com.talvavia.werewolfkill.view.main.leisure.LeisureFragment;
import com.talvavia.werewolfkill.view.main.listener.FragmentChangeListener;
import com.talvavia.werewolfkill.view.main.listener.NewIntentListener;
import com.talvavia.werewolfkill.view.main.mine.MineFragment;
import com.talvavia.werewolfkill.view.main.pendingTask.PendingTaskManager;
import com.talvavia.werewolfkill.view.main.pendingTask.Task;
import com.talvavia.werewolfkill.view.main.social.SocialFragment;
import com.talvavia.werewolfkill.view.main.vm.MainViewModel;
import com.talvavia.werewolfkill.view.teen_mode.TeenModeActivity;
import com.talvavia.werewolfkill.view.teen_mode.TeenModeDialogActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：包含首页。
 */

public class MainActivity extends BaseActivity {
    /**
     * Its latest-id LiveData is read as the conversation unread count for the social tab badge; it
     * is first observed only after a non-null home state arrives.
     */
    private ConversationViewModel conversationViewModel;
    private MainViewModel mainViewModel;

    /**
     * Static so other screens can set it; checkPraiseDialog consumes it on the next resume and
     * clears it before sending the request, so each setting yields at most one request.
     */
    public static boolean praiseCheckPending = false;

    /**
     * Wall-clock ms of the first back press in a pending double press; 0 means none is pending.
     */
    private long lastBackPressTime = 0L;
    private MainActivityBinding binding;
    /**
     * Read by updateGrayscale and by onResume to decide whether to cancel chat notifications.
     */
    private int currentTabIndex = 0;
    /**
     * Indexed 0 home, 1 leisure, 2 social, 3 mine; each slot stays null until showTabFragment
     * first selects that tab.
     */
    private Fragment[] tabFragments = new Fragment[4];
    /**
     * Bottom-bar containers in the same index order; children 0 and 1 of each get their selected
     * state toggled.
     */
    private ViewGroup[] tabViews = new ViewGroup[4];
    private Fragment currentFragment;
    /**
     * Wall-clock ms of the last loadHomeState call, used for the one-second throttle.
     */
    private Long lastViewModelRefresh = 0L;
    /**
     * Guards against adding a second observer on the unread LiveData, since onHomeStateChanged
     * runs on every emission.
     */
    private boolean unreadObserved = false;

    /**
     * True when the activity is recreated from saved state, because onSaveInstanceState always
     * stores true; it suppresses the delayed deep-link check in onCreate.
     */
    private boolean flashback = false;
    public boolean isFlashback() {
        return flashback;
    }

    /**
     * Server-relative elapsed time of the last client-config request; starting at 0, the first
     * check passes once that clock exceeds 600100.
     */
    private long lastConfigRequestTime = 0L;

    /**
     * Static and shared: the badge methods read it, and the glory red-point event writes into it.
     */
    public static HomeState homeState = new HomeState();

    /**
     * Gray applies only while tab 0 is selected and the config extra flag is set; a null config or
     * null extra counts as off, so any other tab clears the filter.
     */
    private void updateGrayscale() {
        boolean homePageGrayscale = ConfigProvider.getInstance().getValue() != null && ConfigProvider.getInstance().getValue().extra != null
                && ConfigProvider.getInstance().getValue().extra.home_page_grayscale;

        if (currentTabIndex == 0 && homePageGrayscale) {
            BaseUtil.applyGrayFilter(getWindow().getDecorView());
        } else {
            BaseUtil.clearGrayFilter(getWindow().getDecorView());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGrayModeChange(GrayModeEvent event) {
        updateGrayscale();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 按当前用户初始化数据库
        RoomDb.init(this, UserInfoProvider.getInstance().getUid());
        // The per-user database is initialized before super.onCreate, so it is ready for anything
        // that call triggers.
        super.onCreate(savedInstanceState);
        applyNavigationBarColor();
        // 初始化 ViewModel
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(MainActivity.this.getApplication());
        // Scoping the provider to this activity lets both view models outlive configuration
        // changes.
        ViewModelProvider viewModelProvider = new ViewModelProvider(MainActivity.this, factory);
        conversationViewModel = viewModelProvider.get(ConversationViewModel.class);
        mainViewModel = viewModelProvider.get(MainViewModel.class);
        if (savedInstanceState != null) {
            flashback = savedInstanceState.getBoolean("mainFlashback", false);
        }
        // After each auth-success command, the home fragment's play list is refreshed and the link
        // jump is retried; delegating to super keeps the base listener's return value. The cast
        // relies on slot 0 holding a HomeFragment, which is the only type showTabFragment creates
        // there.
        SocketInstance.getInstance().connect(new AuthSuccessCmdListener(this) {
            @Override
            public boolean onCommand(CommandIn cmdIn, AbsCmdInBody body, CmdInError inError) {
                ((HomeFragment) tabFragments[0]).wePlayFragment.refresh(true);
                // 鉴权成功后处理友盟跳转
                handleUmengLink();
                return super.onCommand(cmdIn, body, inError);
            }
        });
        TcpConnect.connect();
        UserSettingProvider.getInstance().fetchUserSetting();
        // 注册网络状态监听
        registerNetReceiver();

        // FeedbackUtil 初始化
        FeedbackUtil.INSTANCE.ensureInit();
        // 获取龟龟配置
        TurtlePuzzleConfigProvider.INSTANCE.refreshConfig(null);
        // The binding must exist before fitTopImageMatrix and the tab setup below, which both read
        // it.
        binding = MainActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // 顶部图片按宽度缩放
        fitTopImageMatrix();

        QMUIStatusBarHelper.translucent(this);
        // 底部 tab 控制
        tabViews[0] = binding.layoutBottom.tabGame;
        tabViews[1] = binding.layoutBottom.tabLeisure;
        tabViews[2] = binding.layoutBottom.tabSocial;
        tabViews[3] = binding.layoutBottom.tabMine;
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] != null) {
                tabViews[i].setOnClickListener(this.tabClickListener);
            }
        }

        // Must follow the tabViews assignments, because showTabFragment dereferences
        // tabViews[newIndex] to mark the selection.
        selectTab(0);

        // 预下载礼物
        PreLoadGiftManager.getInstance().startPreload();
        checkUpgrade();
        //  绑定alias 绑定uid
        PushUtil.setAlias(this, String.valueOf(UserInfoProvider.getInstance().getUid()));
        // On recreation the deep link is not re-checked here; onNewIntent still schedules one.
        if (!flashback) {
            scheduleDeepLinkCheck();
        }

        // 首页数据流
        mainViewModel.getHomeState().observe(this, this::onHomeStateChanged);
        // 通知权限弹窗
        mainViewModel.requestNotificationPermission(MainActivity.this);
        FriendCacheManager.INSTANCE.refreshFromServer();
        checkTeenMode();
    }

    /**
     * 底部tab点击事件监听
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v == binding.layoutBottom.tabGame) {
                selectTab(0);
            } else if (v == binding.layoutBottom.tabLeisure) {
                selectTab(1);
            } else if (v == binding.layoutBottom.tabSocial) {
                selectTab(2);
            } else if (v == binding.layoutBottom.tabMine) {
                selectTab(3);
            }
            VibrateUtil.vibrateClick();
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy, so both calls pair up over the
     * activity's life.
     */
    private NetStatusReceiver netStatusReceiver = new NetStatusReceiver();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.netStatusReceiver);
        // Connections are torn down only when no other activity is started; a room id above 0
        // means the user is still in that room, so it is exited.
        if (ActivityHelper.startedActivityCount <= 0) {
            SocketInstance.getInstance().disconnect();
            if (VoiceRoomEngine.instance().getEngineState().isInRoom()) {
                VoiceRoomEngine.instance().leaveRoom();
            }

            if (TorviNoRoomViewModel.Companion.getInstance().getRid() > 0L) {
                TorviNoRoomViewModel.Companion.getInstance().exitRoom();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGloryRedPointEvent(GloryRedPointEvent event) {
        // Only the shared flag changes here; the mine red dot reflects it the next time
        // updateMineRedDot runs.
        homeState.redPoint.battle_pass = event.showRedPoint;
    }

    /**
     * 选择tab
     *
     * @param index tab index
     */
    public void selectTab(int index) {
        // Entry point for the tab bar, onNewIntent and the family-tip dismissal.
        showTabFragment(index, -1);
    }

    private void scheduleDeepLinkCheck() {
        // Runs the pending deep link 300 ms later on the main thread instead of immediately.
        new Handler(Looper.getMainLooper()).postDelayed(this::handleDeepLink, 300);
    }

    /**
     * When the link parameters have already arrived, the view model performs the jump; otherwise a
     * callback is registered that re-enters this method once they arrive. It is called from auth
     * success, onNewIntent and UMLinkedEvent.
     */
    private void handleUmengLink() {
        if (UmengUtil.getInstance().isParamsReceived()) {
            if (mainViewModel != null) {
                mainViewModel.handleUmengPush(this);
            }
        } else {
            // 如果数据还没到，则注册等待回调
            UmengUtil.getInstance().setCheckJumpCallBack(() -> {
                handleUmengLink();
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandlerLinkedMe(UMLinkedEvent event) {
        handleUmengLink();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Maps a tab name to its index; an empty, null or unknown name leaves the current tab
        // unchanged.
        String tabName = intent.getStringExtra("KEY_MAIN_TAB_INDEX");
        if (StringUtil.isNotEmpty(tabName)) {
            switch (tabName) {
                case "social":
                    selectTab(2);
                    break;
                case "game":
                    selectTab(0);
                    break;
                case "mine":
                    selectTab(3);
                    break;
                case "leisure":
                    selectTab(1);
                    break;
                default:
                    break;
            }
        }
        // The params go to the fragment current after any switch above, so a newly selected tab
        // receives them; they may be null.
        String tabParams = intent.getStringExtra("KEY_MAIN_TAB_PARAMS");
        if (currentFragment instanceof NewIntentListener) {
            ((NewIntentListener) currentFragment).onNewIntent(tabParams);
        }
        scheduleDeepLinkCheck();
        handleUmengLink();
        // If the bomb cat page is not running, it is launched directly; otherwise it is closed
        // first and relaunched 200 ms later.
        if (intent.getBooleanExtra("KEY_GO_TO_COCOS", false)) {
            if (!BombCatRoomManager.getInstance().isLaunchCocos()) {
                GameRoomLauncher.launchBombCatSimple(this, "notify");
            } else {
                // 先关闭炸弹猫页面，再进入房间
                BombCatRoomManager.getInstance().closeBombPage();
                ThreadUtil.runOnMainThreadDelayed(200, new Runnable() {
                    @Override
                    public void run() {
                        GameRoomLauncher.launchBombCatSimple(MainActivity.this, "notify");
                    }
                });
            }
        }
    }

    private void checkPraiseDialog() {
        if (!praiseCheckPending) {
            return;
        }
        praiseCheckPending = false;
        long uid = UserInfoProvider.getInstance().getUid();
        // A null, unsuccessful or data-less response shows nothing; a failure is only logged.
        ApiHelper.request(WKNetWorkApi.getAccountService().jumpPraise(uid, 1),
                new BaseAutoObserver<BaseResponse<PraiseInfo>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<PraiseInfo> praiseInfoBaseResponse) {
                        if (praiseInfoBaseResponse == null || !praiseInfoBaseResponse.isSuccessful() || praiseInfoBaseResponse.data == null) {
                            return;
                        }
                        if (praiseInfoBaseResponse.data.getCanJump()) {
                            new SupportUsDialog(MainActivity.this).show();
                        }
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                        WSLogUtil.logInfo(throwable.getMessage());
                    }
                }
        );
    }

    private void checkTeenMode() {
        // Teen mode takes precedence: the tips dialog is considered only when teen mode is off,
        // and the current time is stored before the dialog starts.
        if (UserInfoProvider.getInstance().hasTeenMode()) {
            // 青少年模式
            TeenModeActivity.Companion.start(MainActivity.this);
        } else if (UserInfoProvider.getInstance().shouldShowTeenTips()) {
            // 记录青少年弹窗弹出时间
            StorageUser.putLong2("__TEEN_MODE_TIPS_TIME__", System.currentTimeMillis());
            TeenModeDialogActivity.Companion.start(MainActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfoProvider.getInstance().refreshUserInfo();
        refreshMainViewModelThrottled();
        refreshClientConfig();
        if (mainViewModel != null) {
            mainViewModel.refreshConfigsIfStale();
        }
        // The family-join tip needs three things: a game room has been entered, the user has no
        // family (id <= 0), and the tip has not been shown before. Dismissing it switches to the
        // social tab and stores the flag, so the tip appears only once.
        if (GameRoomActivity.hasEntered) {
            //  如果未入族
            if (UserInfoProvider.getInstance().getFamilyId() <= 0) {
                if (!StorageUser.getBoolean3("_SHOW_FAMILY_JOIN_TIP_", false)) {
                    GuideHelper.show(this, binding.layoutBottom.tabSocial, new FamilyJoinTipComponent(),
                            new AbsVisibilityChangedListener() {
                                @Override
                                public void onDismiss() {
                                    selectTab(2);
                                    StorageUser.putBoolean3("_SHOW_FAMILY_JOIN_TIP_", true);
                                }
                            });


                }
            }
        }
        // Returning to the social tab clears chat notifications, just as selecting it does in
        // showTabFragment.
        if (currentTabIndex == 2) {
            // 取消聊天通知
            ChatNotifyUtil.cancelChatNotification();
        }
        // Pending tasks are dispatched on every resume with the any-task flag.
        PendingTaskManager.INSTANCE.dispatchTasks(Task.getAnyFlag(), this);
        checkPraiseDialog();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always true, so any later recreation from this bundle is recognized as one.
        outState.putBoolean("mainFlashback", true);
    }

    private void refreshClientConfig() {
        long nowChk = TimeUtil.getElapsedSinceServerTime();
        // The interval is 600100 ms, about ten minutes: after a request at 1,000,000 the next one
        // goes out only once the clock passes 1,600,100. The timestamp is set when the request is
        // issued, not on success, so a failure also waits the full interval.
        if (this.lastConfigRequestTime + 600100L < nowChk) {
            // passThrough leaves the response unchanged; the observer then stores its data as the
            // client config.
            ApiHelper.request(WKNetWorkApi.getAccountService().getAppConfig(ConfigProvider.getInstance().getClientConfigId())
                            .map(MainActivity::passThrough),
                    new BaseActivityObserver<BaseResponse<ClientConfig>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<ClientConfig> baseResponse) {
                            ConfigProvider.getInstance().setClientConfig(baseResponse.data);
                        }
                    }
            );
            this.lastConfigRequestTime = nowChk;
        }
    }

    private void checkUpgrade() {
        String channel = PkgUtil.getChannel(this);
        String versionName = PkgUtil.getVersionName(this);
        int versionCode = (int) PkgUtil.getVersionCode(this);
        String deviceId = DeviceUtil.getDeviceId();
        // The check runs on the IO scheduler with its result delivered on the main thread;
        // UpgradeDialog decides from the bean whether anything is shown.
        UpgradeNetWorkApi.getUpgradeService().checkUpgrade(10, channel, versionName, versionCode, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseActivityObserver<UpgradeBean>(this) {
                    @Override
                    public void onSuccess(UpgradeBean upgradeBean) {
                        UpgradeDialog.showIfNeeded(MainActivity.this, upgradeBean);
                    }
                });
    }

    private void handleDeepLink() {
        DeepLinkUtil.handlePendingLink(this);
    }

    /**
     * 切换 Tab
     *
     * @param newIndex 需要切换的 tab 的 index
     */
    public void showTabFragment(int newIndex, int oldIndex) {
        if (tabFragments[newIndex] == null) {
            switch (newIndex) {
                case 0:
                    tabFragments[newIndex] = new HomeFragment(this::onHomeBannerChanged);
                    break;
                case 1:
                    tabFragments[newIndex] = new LeisureFragment();
                    break;
                case 2:
                    tabFragments[newIndex] = new SocialFragment();
                    break;
                case 3:
                    tabFragments[newIndex] = new MineFragment();
                    break;
                default:
                    break;
            }
        }
        Fragment nextFragment = tabFragments[newIndex];
        if (nextFragment != null && nextFragment != currentFragment) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            String tag = nextFragment.getClass().getSimpleName();
            Fragment existingFragment = manager.findFragmentByTag(tag);
            if (existingFragment != null && existingFragment.isAdded()) {
                transaction.show(nextFragment);
            } else {
                transaction.add(binding.fragmentContainer.getId(), nextFragment, tag);
            }
            currentFragment = nextFragment;
            // Allowing state loss lets a tab switch that arrives after onSaveInstanceState commit
            // instead of throwing.
            transaction.commitAllowingStateLoss();
            // The home and mine tabs display home state, so selecting either triggers a throttled
            // reload.
            if (newIndex == 0 || newIndex == 3) {
                refreshMainViewModelThrottled();
            }
            if ((nextFragment instanceof FragmentChangeListener)) {
                ((FragmentChangeListener) nextFragment).refresh();
            }
        }

        // All tabs are deselected before the chosen one is marked, so exactly one tab shows as
        // selected.
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] != null) {
                tabViews[i].getChildAt(0).setSelected(false);
                tabViews[i].getChildAt(1).setSelected(false);
            }
        }
        tabViews[newIndex].getChildAt(0).setSelected(true);
        tabViews[newIndex].getChildAt(1).setSelected(true);

        // Must be set before updateGrayscale, which reads it.
        currentTabIndex = newIndex;
        if (newIndex == 2) {
            ChatNotifyUtil.cancelChatNotification();
        }

        updateGrayscale();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoRefreshEvent(UserInfoRefreshEvent event) {
        updateSocialBadge();
        updateMineRedDot();
    }

    /**
     * An identity map used only to keep the client-config request's type as
     * BaseResponse<ClientConfig>.
     */
    private static <T> BaseResponse<T> passThrough(BaseResponse<T> response) throws Exception {
        return response;
    }

    // 会话未读数变化时刷新社交角标
    private void updateSocialBadge(Long conversationUnreadNumber) {
        updateSocialBadge();
    }

    /**
     * Passed to HomeFragment at creation, so banner changes there drive the top-image cross-fade.
     */
    private void onHomeBannerChanged(String oldBanner, String newBanner) {
        crossFadeTopImage(oldBanner, newBanner);
    }

    // 点击连续两次，在1.5s之内，退出
    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms shows the toast; a press at 11,200 (1,200 later) exits; a
        // press at 11,600 instead (1,600 later) shows the toast again and restarts the window from
        // 11,600.
        if (lastBackPressTime == 0
                || System.currentTimeMillis() - lastBackPressTime > 1500) {
            this.lastBackPressTime = System.currentTimeMillis();
            ToastUtil.showById(R.string.main_click_twice_to_exit);
        } else {
            lastBackPressTime = 0L;
            ActivityLaunchUtil.exitApp(this);
        }
    }

    /**
     * At most one load per second; the timestamp advances only when a load is actually issued, so
     * a null view model never blocks a later refresh.
     */
    private void refreshMainViewModelThrottled() {
        if (System.currentTimeMillis() - lastViewModelRefresh < 1000L) {
            return;
        }
        if (mainViewModel != null) {
            mainViewModel.loadHomeState();
            lastViewModelRefresh = System.currentTimeMillis();
        }
    }

    /**
     * The stored key is config_version joined with the app version name; for config version 5 and
     * app version 2.1.0 it is "52.1.0". Any mismatch refetches, which also covers an app update.
     * The empty branch is reached only when the stored value is empty and matches, meaning both
     * parts are empty.
     */
    private void onHomeStateChanged(HomeState state) {
        if (state == null) {
            return;
        }

        if (currentFragment != null && currentFragment instanceof FragmentChangeListener) {
            ((FragmentChangeListener) currentFragment).updateHomeState(state);
        }

        String appConfigVersion = StorageApp.getString2(MMKVKeyConst.getAppConfigVersionKey(), "");
        if (StringUtil.notEquals(appConfigVersion, state.config_version + PkgUtil.getVersionName(WKApplication.getInstance()))) {
            // 配置发生了变化, 重新拉取
            fetchAppConfig(state.config_version);
        } else if (TextUtils.isEmpty(appConfigVersion)) {
            fetchAppConfig("");
        }

        // The first non-null state adds the observer on the unread count.
        if (!unreadObserved) {
            unreadObserved = true;
            conversationViewModel.getLatestId().observe(this, this::updateSocialBadge);
        }
        updateSocialBadge();
        updateMineRedDot();
    }

    /**
     * Shown if the battle pass flag is set, there are new visitors, check-in is anything other
     * than 1, or check-in is 1 with bean tasks above 0. For example, check-in 1, zero bean tasks,
     * no visitors and no battle pass hides the dot. It reads the shared static homeState.
     */
    private void updateMineRedDot() {
        boolean shouldShowRedDot =
                homeState.redPoint.battle_pass ||
                        homeState.new_visitor_num > 0 ||
                        homeState.bean_checkin != 1
                        || (homeState.bean_checkin == 1 && homeState.redPoint.bean_task > 0);
        if (shouldShowRedDot) {
            binding.layoutBottom.mineRedDot.setVisibility(View.VISIBLE);
        } else {
            binding.layoutBottom.mineRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * The total is conversation unread (null counts as 0) plus mentorship, couple and unread mail;
     * 120 shows as "99+". The family hint wins when there are no unread conversations and the
     * family flag is set, hiding the count even if other parts are above 0. Otherwise a count
     * above 0 shows the number, and zero falls back to the family red dot. The push badge always
     * gets the total.
     */
    private void updateSocialBadge() {
        Long conversationUnreadNumber = conversationViewModel.getLatestId().getValue();
        FamilyInfo familyInfo = null;
        if (UserInfoProvider.getInstance() != null && UserInfoProvider.getInstance().getValue() != null) {
            familyInfo = UserInfoProvider.getInstance().getValue().family_info;
        }

        if (conversationUnreadNumber == null) {
            conversationUnreadNumber = 0L;
        }

        int unreadNumber = conversationUnreadNumber.intValue() + homeState.redPoint.mentorship + homeState.redPoint.couple + homeState.mail_info.unread_message_num;
        // 没有未读会话且家族有红点时，显示家族提示
        boolean isShowJiantou = conversationUnreadNumber.intValue() == 0 && familyInfo != null && familyInfo.red_point;

        PushUtil.setBadgeNumber(WKApplication.getInstance(), unreadNumber);
        if (isShowJiantou) {
            binding.layoutBottom.coinHint.setVisibility(View.VISIBLE);
            binding.layoutBottom.socialUnread.setVisibility(View.GONE);
            binding.layoutBottom.socialRedDot.setVisibility(View.GONE);
        } else {
            binding.layoutBottom.coinHint.setVisibility(View.GONE);
            if (unreadNumber > 0) {
                binding.layoutBottom.socialUnread.setVisibility(View.VISIBLE);
                binding.layoutBottom.socialUnread.setText(unreadNumber > 99 ? "99+" : String.valueOf(unreadNumber));
                binding.layoutBottom.socialRedDot.setVisibility(View.GONE);
            } else {
                if (homeState.redPoint.family) {
                    binding.layoutBottom.socialUnread.setVisibility(View.GONE);
                    binding.layoutBottom.socialRedDot.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutBottom.socialUnread.setVisibility(View.GONE);
                    binding.layoutBottom.socialRedDot.setVisibility(View.GONE);
                }
            }
        }
    }

    private void registerNetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the platform connectivity-change broadcast through a receiver registered at
        // runtime.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netStatusReceiver, intentFilter);
    }

    /**
     * 按控件宽度缩放顶部图片
     */
    private void fitTopImageMatrix() {

        Drawable drawable = binding.ivTop.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        binding.ivTop.post(new Runnable() {
            @Override
            public void run() {
                Matrix matrix = new Matrix();
                float scale = binding.ivTop.getMeasuredWidth() * 1.0f / drawable.getIntrinsicWidth();
                matrix.setScale(scale, scale);
                binding.ivTop.setImageMatrix(matrix);
            }
        });
    }

    @Override
    public void applyNavigationBarColor() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.theme_bg_01));
    }

    /**
     * 两张图的过场动画
     */
    private void crossFadeTopImage(String oldName, String newname) {
        Drawable oldDrawable;
        Drawable newDrawable;

        oldDrawable = getResources().getDrawable(R.drawable.main_topline_pic_wolfkill);
        newDrawable = getResources().getDrawable(R.drawable.main_topline_pic_wolfkill);

        if (StringUtil.equalsStr(oldName, WePlayTypeEnum.WePlay_Type_Wolfkill.key)) {
            oldDrawable = getResources().getDrawable(R.drawable.main_topline_pic_wolfkill);
        } else if (StringUtil.equalsStr(oldName, WePlayTypeEnum.WePlay_Type_Bombcat.key)) {
            oldDrawable = getResources().getDrawable(R.drawable.main_topline_pic_bombcat);
        } else if (StringUtil.equalsStr(oldName, WePlayTypeEnum.WePlay_Type_Torvino.key)) {
            oldDrawable = getResources().getDrawable(R.drawable.main_topline_pic_esphi);
        }

        if (StringUtil.equalsStr(newname, WePlayTypeEnum.WePlay_Type_Wolfkill.key)) {
            newDrawable = getResources().getDrawable(R.drawable.main_topline_pic_wolfkill);
        } else if (StringUtil.equalsStr(newname, WePlayTypeEnum.WePlay_Type_Bombcat.key)) {
            newDrawable = getResources().getDrawable(R.drawable.main_topline_pic_bombcat);
        } else if (StringUtil.equalsStr(newname, WePlayTypeEnum.WePlay_Type_Torvino.key)) {
            newDrawable = getResources().getDrawable(R.drawable.main_topline_pic_esphi);
        }

        Drawable[] layers = new Drawable[2];
        layers[0] = oldDrawable;
        layers[1] = newDrawable;

        TransitionDrawable transition = new TransitionDrawable(layers);
        binding.ivTop.setImageDrawable(transition);
        transition.setCrossFadeEnabled(true);
        transition.startTransition(250);
    }

    /**
     * The map step writes the config into ConfigProvider before the observer runs. The version key
     * is stored only on success, so after a failure the key still mismatches and the next home
     * state retries. The stored value, configVersion plus the version name, is exactly what
     * onHomeStateChanged compares against.
     */
    private void fetchAppConfig(final String configVersion) {
        ApiHelper.request(WKNetWorkApi.getAccountService().getConfig()
                .map(new Function<BaseResponse<AppConfig>, BaseResponse<AppConfig>>() {
                    @Override
                    public BaseResponse<AppConfig> apply(BaseResponse<AppConfig> response) throws Exception {
                        if (response.data != null) {
                            ConfigProvider.getInstance().updateConfig(response.data);
                        }
                        return response;
                    }
                }), new BaseActivityObserver<BaseResponse<AppConfig>>(MainActivity.this) {
            @Override
            public void onSuccess(BaseResponse<AppConfig> appConfigBaseResponse) {
                String versionName = PkgUtil.getVersionName(WKApplication.getInstance());
                StorageApp.putString2(MMKVKeyConst.getAppConfigVersionKey(), configVersion + versionName);
            }
        });
    }
}
