/*
 * Drives the home screen: it inflates the layout, hosts a ViewPager2 with a MagicIndicator title
 * bar, and wires the header buttons to room search, ranking, profile, gift bag and check-in
 * actions. When the view is first created it may pop startup dialogs (a newbie task followed by
 * first recharge, or first recharge alone, plus an activity dialog). Each of these is throttled by
 * a timestamp in MMKV compared against one shared interval. State handed to updateHomeState sets
 * the ranking and check-in entries and restarts a 2-second broadcast ticker that runs only between
 * onStart and onStop. A gift-bag CountDownTimer is fed by values observed from MainViewModel, and
 * room search goes out over the socket as a 1067 command.
 */
package com.talvavia.werewolfkill.view.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.mmkv.MMKV;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.CommonEditDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.common.dialog.PrizeDialog;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.databinding.HomeFragmentBinding;
import com.talvavia.werewolfkill.event.UserInfoRefreshEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.provider.UserSettingProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1067_HomeSearchRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.main.MainActivity;
import com.talvavia.werewolfkill.view.main.game.bean.GiftBag;
import com.talvavia.werewolfkill.view.main.game.bean.GiftBagResult;
import com.talvavia.werewolfkill.view.main.game.bean.HomeState;
import com.talvavia.werewolfkill.view.main.game.dialog.ActionDialog;
import com.talvavia.werewolfkill.view.main.game.dialog.GiftBagDialog;
import com.talvavia.werewolfkill.view.main.game.dialog.NewbieTaskDialog;
import com.talvavia.werewolfkill.view.main.home.adapter.WePlayAdapter;
import com.talvavia.werewolfkill.view.main.home.fragment.FindPartnerItemFragment;
import com.talvavia.werewolfkill.view.main.home.fragment.WePlayItemFragment;
import com.talvavia.werewolfkill.view.main.listener.FragmentChangeListener;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;
import com.talvavia.werewolfkill.view.main.vm.MainViewModel;
import com.talvavia.werewolfkill.view.mall.dress.bean.Goods;
import com.talvavia.werewolfkill.view.mall.dress.dialog.FirstRechargeDialog;
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeGoodInfo;
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeInfoData;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.view.rank.RankNewActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements FragmentChangeListener, NewbieTaskDialog.OnNewbieTaskListener {

    /**
     * Set in onCreateView. refresh, updateHomeState and the user-info event handler check it for
     * null first, so those calls are ignored until the view exists.
     */
    HomeFragmentBinding binding;
    private MainViewModel mainViewModel;
    /**
     * The number of titles sets both the indicator's tab count and the pager's item count, so
     * adding a title adds a page. onViewCreated adds one title, so normally only position 0 is
     * created.
     */
    List<String> titles = new ArrayList<>();
    /**
     * Child pages recorded as the pager adapter creates them, each inserted at its own position
     * index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    public WePlayItemFragment wePlayFragment;
    private FindPartnerItemFragment findPartnerFragment;
    /**
     * The running gift-bag countdown. It is replaced on each start and set to null by
     * cancelGiftBagTimer.
     */
    private CountDownTimer giftBagTimer;
    /**
     * The latest state from updateHomeState. refreshBroadcast reads it, so the broadcast ticker
     * stays idle until a state with broadcast entries has arrived.
     */
    private HomeState homeState;
    /**
     * Static, so every HomeFragment in the process shares it. Once one instance has shown the
     * action dialog, the others skip it until resetActionDialogFlag clears the flag.
     */
    private static boolean actionDialogShown = false;
    private WePlayAdapter.WePlayGameVH.TopBgCallBack topBgCallBack;
    /**
     * Blocks a second gift-bag request while one is in flight. It is cleared on both success and
     * failure.
     */
    private boolean requesting = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = HomeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the broadcast ticker each time the fragment starts. onStop disposes it, so the
        // ticker only runs while the fragment is started.
        refreshBroadcast();
    }

    @Override
    public void onStop() {
        super.onStop();
        FreeUtil.dispose(broadcastDisposable);
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is torn down, because the timer callbacks write to
        // binding.tvGiftBag and call the view model.
        cancelGiftBagTimer();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the host activity, so any fragment of that activity that
        // uses the activity as owner gets the same instance. The cast assumes the host is a
        // BaseActivity.
        mainViewModel = new ViewModelProvider((BaseActivity) getActivity()).get(MainViewModel.class);
        refreshAvatar();

        // Startup dialogs are skipped only when the host is a MainActivity whose isFlashback()
        // returns true. Any other host always gets them.
        if (!(getActivity() instanceof MainActivity) || !((MainActivity) getActivity()).isFlashback()) {
            showStartupDialogs();
            showActionDialog();
        }

        titles.add(ResUtil.getString(R.string.friend_play));
        initIndicator();
        initViewPager();

        binding.imgAvatar.setOnClickListener(clickListener);
        binding.imvSerach.setOnClickListener(clickListener);
        binding.imgRank.setOnClickListener(clickListener);
        binding.layoutPopularAvatar.setOnClickListener(clickListener);
        binding.ivGiftBag.setOnClickListener(clickListener);
        binding.ivCheckIn.setOnClickListener(clickListener);
        // Each value observed from getRoomId is treated as seconds left on the gift bag. The
        // observer is bound to the view lifecycle, so it stops when the view is destroyed.
        mainViewModel.getRoomId().observe(getViewLifecycleOwner(), integer -> updateGiftBagCountdown((long) integer));

        ((ViewGroup.MarginLayoutParams) binding.homeTopLayout.getLayoutParams()).topMargin = DeviceUtil.getStatusBarHeight(getActivity()) + DimenUtil.dp2px(16);
        ((ViewGroup.MarginLayoutParams) binding.ivCheckIn.getLayoutParams()).topMargin = DeviceUtil.getStatusBarHeight(getActivity()) + DimenUtil.dp2px(headerOffset);
    }

    /**
     * Field initializers run at construction, in textual order. This one takes a fixed ratio of
     * the screen width and converts it to dp. Example: a width of 1080 px gives 1080×4053/10000 =
     * 437.724, then ×244/152 ≈ 702.66, truncated to 702 px before the dp conversion.
     */
    private int bannerHeight = DimenUtil.px2dp((int) (ScreenUtil.getScreenWidth() * 4053 / 10000f * 244 / 152f));
    /**
     * Takes the screen width minus 52 dp, splits it in three, scales it by 72/108 (two thirds) and
     * converts the result to dp.
     */
    private int cardHeight = DimenUtil.px2dp((int) ((ScreenUtil.getScreenWidth() - DimenUtil.dp2px(52)) / 3 * 72 / 108f));
    /**
     * The sum is in dp. onViewCreated turns it back into pixels with dp2px and adds the status bar
     * height to get the check-in top margin. It must stay below the two fields it reads, or it
     * would add zeros.
     */
    private int headerOffset = bannerHeight + 181 + cardHeight;

    /**
     * The callback is only passed on to the first tab's WePlayItemFragment when the pager creates
     * that page. This fragment never calls it itself.
     */
    public HomeFragment(WePlayAdapter.WePlayGameVH.TopBgCallBack topBgCallBack) {
        this.topBgCallBack = topBgCallBack;
    }

    /**
     * Stops the broadcast ticker from drawing, though the timer keeps running, and darkens the top
     * bar. resumeTopBg undoes both steps.
     */
    public void suspendTopBg() {
        broadcastEnabled = false;
        setTopBgDark();
    }

    private void setTopBgDark() {
        binding.top.setBackgroundColor(Color.parseColor("#FA30254D"));
    }

    private boolean broadcastEnabled = true;

    public void resumeTopBg() {
        broadcastEnabled = true;
        clearTopBg();
    }

    /**
     * Writes the starting value at once so the text is correct before the timer's first tick. Any
     * earlier timer is cancelled first, so only one countdown runs at a time.
     */
    private void startGiftBagCountdown(long totalSeconds) {
        cancelGiftBagTimer();
        long millis = totalSeconds * 1000;
        updateGiftBagText(millis);

        // Ticks every 1000 ms. onFinish writes all zeros explicitly rather than relying on a final
        // tick, then asks the view model to reload home state.
        giftBagTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateGiftBagText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                String text = ResUtil.getResources2().getString(R.string.giftbag_until_expire, 0, 0, 0);
                binding.tvGiftBag.setText(text);
                mainViewModel.loadHomeState();
            }
        };

        giftBagTimer.start();
    }

    /**
     * Splits the milliseconds into hours, minutes and seconds. Example: 3,725,000 ms gives 3725 s,
     * then 62 min and 5 s, then 1 h and 2 min, so the text shows 1, 2, 5.
     */
    private void updateGiftBagText(long millis) {
        long totalSeconds = millis / 1000;
        long totalMinutes = totalSeconds / 60;
        long sec = totalSeconds % 60;
        long hour = totalMinutes / 60;
        long min = totalMinutes % 60;

        binding.tvGiftBag.setText(ResUtil.getResources2().getString(R.string.giftbag_until_expire, hour, min, sec));
    }

    private void cancelGiftBagTimer() {
        if (giftBagTimer != null) {
            giftBagTimer.cancel();
        }
        // Set to null unconditionally, so calling this twice, or with no timer running, is
        // harmless.
        giftBagTimer = null;
    }

    private void refreshAvatar() {
        // Does nothing when no user info has been loaded yet, leaving the avatar view as it is.
        if (UserInfoProvider.getInstance().getValue() != null && UserInfoProvider.getInstance().getValue().user_info != null) {
            UserInfo userInfo = UserInfoProvider.getInstance().getValue().user_info;
            binding.imgAvatar.showAvatar(userInfo.avatar, userInfo.current_avatar);
            binding.imgAvatar.setBorderColor(-8227392);
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // onEnter scales up from minScale by scaleRange × percent, and onLeave scales down
            // from maxScale by the same amount. With these values (1, 0, 1) every title stays at
            // scale 1.0, so only colour and boldness change.
            float maxScale = 1.0f;
            float scaleRange = 0.0f;
            float minScale = 1.0f;

            @Override
            public int getCount() {
                return CollectionUtil.listSize(titles);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        setScaleX(minScale + scaleRange * enterPercent);
                        setScaleY(minScale + scaleRange * enterPercent);

                        // Bold is switched only when a title has fully entered or fully left, not
                        // during a partial swipe.
                        if (enterPercent == 1) {
                            getPaint().setFakeBoldText(true);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        setScaleX(maxScale - scaleRange * leavePercent);
                        setScaleY(maxScale - scaleRange * leavePercent);

                        if (leavePercent == 1) {
                            getPaint().setFakeBoldText(false);
                        }
                    }
                };
                simplePagerTitleView.setNormalColor(ResUtil.getColorById(R.color.C2));
                simplePagerTitleView.setSelectedColor(ResUtil.getColorById(R.color.C18));
                simplePagerTitleView.setText(CollectionUtil.getAt(titles, index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title is how the user changes page, because swiping is
                        // disabled on the pager.
                        binding.homeVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returns no indicator, so nothing is drawn beneath the titles.
                return null;
            }
        });

        binding.indicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        // Keeps every page alive offscreen, so changing tabs never recreates a page.
        binding.homeVp.setOffscreenPageLimit(CollectionUtil.listSize(titles));
        binding.homeVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Swiping is turned off, so pages change only through setCurrentItem, as when a title is
        // tapped.
        binding.homeVp.setUserInputEnabled(false);
        binding.homeVp.setAdapter(new FragmentStateAdapter(this) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Keeps a reference to each created page. wePlayFragment is later used by refresh
                // and by the broadcast ticker. Any position beyond 1 gets an empty Fragment.
                if (position == 0) {
                    wePlayFragment = new WePlayItemFragment(HomeFragment.this, topBgCallBack);
                    fragments.add(0, wePlayFragment);
                    return wePlayFragment;
                } else if (position == 1) {
                    findPartnerFragment = new FindPartnerItemFragment();
                    fragments.add(1, findPartnerFragment);
                    return findPartnerFragment;
                } else {
                    return new Fragment();
                }
            }

            @Override
            public int getItemCount() {
                return CollectionUtil.listSize(titles);
            }
        });

        // Forwards every pager scroll, state and selection event to the indicator, which is what
        // drives the title colour and scale transitions.
        binding.homeVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int position) {
                super.onPageScrollStateChanged(position);
                binding.indicator.onPageScrollStateChanged(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int state) {
                super.onPageSelected(state);
                binding.indicator.onPageSelected(state);
            }
        });
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by comparing object identity with the binding's views. It therefore only
            // handles the six views registered in onViewCreated.
            if (v == binding.imvSerach) {
                // 查询房间
                showRoomSearchDialog(getActivity(), "first_page_search");
                StatInst.trackButtonClick(getStatPage(), "searchRoom");
            } else if (v == binding.imgRank || v == binding.layoutPopularAvatar) {
                //小明星或更多排行榜
                boolean showStar = binding.layoutPopularAvatar.getVisibility() == View.VISIBLE;
                // The extra tells the ranking screen whether the star avatar was visible at the
                // moment of the tap.
                Intent intent = ActivityLaunchUtil.createIntent(getActivity(), RankNewActivity.class);
                intent.putExtra("POPULAR_STAR_SHOW_DATE", showStar);
                // The screen is opened only while attached to a live, non-finishing activity. The
                // click is tracked either way.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().startActivity(intent);
                }

                StatInst.trackButtonClick(getStatPage(), "rank");
            } else if (v == binding.imgAvatar) {
                // 个人头像
                UserProfileActivity.start(getContext(), UserInfoProvider.getInstance().getUid());
                StatInst.trackButtonClick(getStatPage(), "avatar");
            } else if (v == binding.ivGiftBag) {
                // 礼包
                requestGiftBag();
            } else if (v == binding.ivCheckIn) {
                // 签到
                WebViewLauncher.openMainTask(getContext());
                StatInst.trackButtonClick(getStatPage(), "signBuoy");
            }
        }
    };

    /**
     * Assumes the user info is loaded. A user counts as new at level 5 or below, or within 7 days
     * of registering (register_time_unix is in seconds, hence ×1000). Example: level 8, registered
     * 3 days ago, is new; level 8, registered 10 days ago, goes straight to first recharge.
     */
    private void showStartupDialogs() {
        UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
        boolean isNewbie = userInfo.level <= 5 ||
                System.currentTimeMillis() - userInfo.register_time_unix * 1000L <= 7 * 24 * 60 * 60 * 1000L;

        if (isNewbie) {
            showNewbieTask();
        } else {
            showFirstRecharge();
        }
    }

    @Override
    public void onTaskDismissed() {
        showFirstRecharge();
    }

    private void showFirstRecharge() {
        // Skipped when the stored register_time string equals today's date, formatted from
        // TimeUtil.getElapsedSinceServerTime().
        if (!StringUtil.equalsStr(UserInfoProvider.getInstance().getUserInfo().register_time, TimeUtil.formatDashDate(TimeUtil.getElapsedSinceServerTime()))) {
            // The stored time defaults to 0, so the first check passes. The new timestamp is
            // written before the request goes out, so a failed request or a declined dialog still
            // uses up the interval.
            final long preTime = MMKV.defaultMMKV().getLong("__HOME_FIRST_RECHARGE_SHOW_DATE__", 0);
            long currTime = TimeUtil.getElapsedSinceServerTime();
            if (currTime - preTime > getDialogIntervalMillis()) {
                MMKV.defaultMMKV().putLong("__HOME_FIRST_RECHARGE_SHOW_DATE__", TimeUtil.getElapsedSinceServerTime());
                requestFirstRecharge();
            }
        }
    }

    private void showNewbieTask() {
        final long preTime = MMKV.defaultMMKV().getLong("__NEWBIE_TASK_SHOW_DATE__", 0);
        long currTime = TimeUtil.getElapsedSinceServerTime();
        if (currTime - preTime > getDialogIntervalMillis()) {
            MMKV.defaultMMKV().putLong("__NEWBIE_TASK_SHOW_DATE__", TimeUtil.getElapsedSinceServerTime());
            // Passing this fragment registers onTaskDismissed as the dialog's close callback.
            new NewbieTaskDialog(getContext(), this).show();
        }
    }

    private void showActionDialog() {
        boolean hasActivity = true;
        // Returns early unless the config holds a non-empty activity list, the user setting allows
        // pop-ups, the interval has passed, and no instance has shown the dialog in this process.
        if (ConfigProvider.getInstance().getValue() == null || !CollectionUtil.isNotEmpty(ConfigProvider.getInstance().getValue().activity)) {
            hasActivity = false;
        }
        if (!hasActivity) {
            return;
        }
        if (!UserSettingProvider.getInstance().canPopActWindow()) {
            return;
        }
        final long preTime = MMKV.defaultMMKV().getLong("__ACTION_DIALOG_SHOW_DATE__", 0);
        long currTime = TimeUtil.getElapsedSinceServerTime();
        if (currTime - preTime <= getDialogIntervalMillis()) {
            return;
        }
        if (!actionDialogShown) {
            actionDialogShown = true;
            new ActionDialog(getContext()).show();
            // Unlike the first-recharge path, the timestamp is written only once the dialog has
            // actually been shown.
            MMKV.defaultMMKV().putLong("__ACTION_DIALOG_SHOW_DATE__", TimeUtil.getElapsedSinceServerTime());
        }
    }

    private void requestFirstRecharge() {
        Activity activity = getActivity();
        // Requests only when the host is a BaseActivity, because the observer is tied to that
        // activity.
        if (activity instanceof BaseActivity) {
            ApiHelper.request(WKNetWorkApi.getAccountService().getRechargeInfo(), new BaseActivityObserver<BaseResponse<RechargeInfoData>>((BaseActivity) activity) {
                @Override
                public void onSuccess(BaseResponse<RechargeInfoData> response) {
                    if (response != null && response.isSuccessful() && response.data != null) {
                        RechargeInfoData rechargeInfoData = response.data;
                        rechargeInfoData.getGoodsList();
                        if (!rechargeInfoData.getGoodsList().isEmpty()) {
                            RechargeGoodInfo rechargeGoodInfo = rechargeInfoData.getGoodsList().get(0);
                            // Only the first goods entry is checked. The dialog opens when its
                            // state is 1 or 2, and the goods it reports come back through
                            // showPrize.
                            if (rechargeGoodInfo != null && (rechargeGoodInfo.getState() == 1 || rechargeGoodInfo.getState() == 2)) {
                                new FirstRechargeDialog(getContext(), rechargeInfoData, goods -> showPrize(activity, goods)).show();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Static, so it relies only on the activity passed in. Null goods show nothing.
     */
    private static void showPrize(Activity activity, Goods goods) {
        if (goods != null) {
            PrizeDialog dialog = new PrizeDialog(activity, goods);
            dialog.show();
        }
    }

    /**
     * A positive value stored in MMKV overrides the default. A zero or negative value falls back
     * to 48 × 60 × 60 × 1000 = 172,800,000 ms.
     */
    private long getDialogIntervalMillis() {
        long interval = MMKV.defaultMMKV().getLong("yun_yin_dialog_out_time", 0);
        if (interval > 0) {
            return interval;
        }
        // 两天
        return 48 * 60 * 60 * 1000L;
    }

    public String getStatPage() {
        return "first_page";
    }

    private void requestGiftBag() {
        if (requesting) return;
        requesting = true;
        // The observer is registered with the fragment's disposables collection.
        ApiHelper.request(WKNetWorkApi.getMallService().getGiftBagList(), new BaseAutoObserver<BaseResponse<GiftBagResult>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<GiftBagResult> response) {
                // With no bags returned, it reloads home state instead of opening a dialog.
                if (response.data == null || response.data.giftBags.isEmpty()) {
                    mainViewModel.loadHomeState();
                } else {
                    // Opens one dialog per bag, going from the last bag to the first.
                    for (int i = response.data.giftBags.size() - 1; i >= 0; i--) {
                        GiftBag giftBag = response.data.giftBags.get(i);
                        // Expiry is anchored to SystemClock.elapsedRealtime(), which counts from
                        // boot and ignores wall-clock changes. Example: 90 s left at a realtime of
                        // 5,000,000 ms gives 5,090,000.
                        giftBag.expireRealtime = giftBag.expireSeconds * 1000L + SystemClock.elapsedRealtime();
                        new GiftBagDialog(getContext(), giftBag).show();
                    }
                }
                requesting = false;
            }

            @Override
            public void onFailure(NetworkThrowable exception) {
                ToastUtil.show2(exception.getMessage());
                requesting = false;
            }
        });
    }

    @Override
    public void refresh() {
        // Ignored before the view exists. Otherwise it refreshes the shared user info and the
        // first tab, if that tab has been created.
        if (binding == null) {
            return;
        }
        UserInfoProvider.getInstance().refreshUserInfo();
        if (wePlayFragment != null) {
            wePlayFragment.refresh(false);
        }
    }

    /**
     * Runs on the main thread so it can update the avatar view. Ignored before the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoRefreshEvent(UserInfoRefreshEvent event) {
        if (binding == null) return;
        refreshAvatar();
    }

    /**
     * Clears the shared flag, so a later view creation may show the action dialog again, subject
     * to the other checks.
     */
    public static void resetActionDialogFlag() {
        actionDialogShown = false;
    }

    private Disposable broadcastDisposable;

    // 轮播广播数据
    private void refreshBroadcast() {
        // Restarts only when the state holds broadcast entries, disposing the old ticker first so
        // only one ever runs. With no entries, any running ticker carries on with the state it
        // captured.
        if (homeState != null && CollectionUtil.isNotEmpty(homeState.broadcast_infos)) {
            FreeUtil.dispose(broadcastDisposable);
            broadcastDisposable = startBroadcastTimer(this.homeState);
        }
    }

    private Disposable startBroadcastTimer(HomeState homeState) {
        // The first delay is 0 only while broadcastDisposable has never been assigned, because
        // subscribe always returns a non-null value. Example: the first start fires at once, while
        // later restarts wait 2000 ms; every tick after that is 2000 ms apart, on the main thread.
        return Observable.interval(broadcastDisposable == null ? 0 : 2000, 2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Ticks are skipped while the fragment is not resumed or while drawing is
                        // suspended. The code assumes the first tab and its adapter exist, and it
                        // draws the homeState captured when the ticker started.
                        if (isResumed() && broadcastEnabled) {
                            WePlayAdapter.BroadcastVH broadcastVH = wePlayFragment.adapter.getBroadcastVH();
                            if (broadcastVH != null) {
                                broadcastVH.showBroadcastInfo(homeState);
                            }
                        }
                    }
                });
    }

    @Override
    public void updateHomeState(HomeState homeState_) {
        // Ignored until the view exists.
        if (binding == null)
            return;
        this.homeState = homeState_;
        HomeState.RankInfo rankInfo = this.homeState.rank_info;
        // A missing rank or a blank avatar shows the plain rank icon. Otherwise the star avatar
        // shows only when the date stored in MMKV differs from today's device date; nothing here
        // writes that date.
        if (rankInfo == null || StringUtil.isBlank(rankInfo.charm_rank_avatar)) {
            binding.layoutPopularAvatar.setVisibility(View.GONE);
            binding.imgRank.setVisibility(View.VISIBLE);
        } else {
            final String today = TimeUtil.formatDashDate(System.currentTimeMillis());
            String lastShowDate = MMKV.defaultMMKV().getString("__POPULAR_STAR_SHOW_DATE__", "");
            boolean needShow = !StringUtil.equalsStr(lastShowDate, today);
            if (needShow) {
                ImageLoadUtils.loadImageDefault(this.homeState.rank_info.charm_rank_avatar, binding.popularAvatar);
            }
            binding.layoutPopularAvatar.setVisibility(needShow ? View.VISIBLE : View.GONE);
            binding.imgRank.setVisibility(needShow ? View.GONE : View.VISIBLE);
        }

        // Restarts the broadcast ticker so it draws the new state.
        refreshBroadcast();
        // The check-in entry shows only when bean_checkin is 0 and open_auto_check_in is 1. Any
        // other pair hides it.
        if (this.homeState.bean_checkin == 0 && this.homeState.open_auto_check_in == 1) {
            binding.ivCheckIn.setVisibility(View.VISIBLE);
        } else {
            binding.ivCheckIn.setVisibility(View.GONE);
        }
    }

    private void clearTopBg() {
        // 0 is a fully transparent colour.
        binding.top.setBackgroundColor(0);
    }

    private void updateGiftBagCountdown(long seconds) {
        // Example: a value of 0 or less hides the gift text and icon and stops the timer; a value
        // of 3600 shows them and counts down from 1:00:00.
        if (seconds <= 0) {
            binding.tvGiftBag.setVisibility(View.GONE);
            binding.ivGiftBag.setVisibility(View.GONE);
            cancelGiftBagTimer();
        } else {
            binding.tvGiftBag.setVisibility(View.VISIBLE);
            binding.ivGiftBag.setVisibility(View.VISIBLE);
            startGiftBagCountdown(seconds);
        }
    }

    //进入搜索到的房间
    private void enterSearchedRoom(long searchRoomNum, Context context, String stat) {

        // Builds the 1067 command from the room number. The listener below handles the reply.
        CommandOut commandOut = CmdGenerator.sendRid1067(searchRoomNum);

        SocketInstance.getInstance().sendRequest(commandOut, null, new CmdListener<CMD_1067_HomeSearchRoom>() {
            @Override
            public boolean onCommand(CommandIn in, CMD_1067_HomeSearchRoom body, CmdInError inError) {
                // On an error it shows the error text and returns true. On success it saves the
                // number as the last room, enters the room with the room type from the reply and
                // the given stat source, and returns false.
                if (inError != null) {
                    ToastUtil.show2(inError.errStr);
                    return true;
                } else {
                    // The saved number feeds the hint and the empty-input fallback in
                    // showRoomSearchDialog.
                    StorageUser.putString3("__LAST_ENTER_HOME_ROOM_NUM__", String.valueOf(searchRoomNum));
                    RoomType.enterRoom(EnterRoomBuilder.create(context).withFromPage(body.roomType).withRoomId(searchRoomNum).withSource(stat).withSourceType(2));

                }
                return false;
            }

            @Override
            public void onDone() {

            }
        });

    }

    // 搜索房间号
    private void showRoomSearchDialog(final Activity activity, final String stat) {

        // The dialog takes up to 500 characters and shows both a cancel and a confirm button.
        CommonEditDialog.Builder builder = new CommonEditDialog.Builder();
        builder.setTitle(ResUtil.getString(R.string.enter_room))
                .setCancelVisible(true)
                .setHeight(DimenUtil.dp2px(42))
                .setMaxLength(500)
                .setCancelStr(ResUtil.getString(R.string.cancel))
                .setConfirmStr(ResUtil.getString(R.string.comfirm))
                .setFocusable(true);

        String s = StorageUser.getString3("__LAST_ENTER_HOME_ROOM_NUM__", "");

        // Example: a stored "" gives the generic hint, and a stored "12345" gives the last-room
        // hint. Stored text that parses to 0 also gives the generic hint.
        if (StringUtil.isNotEmpty(s) && NumberUtil.parseLong(s) != 0) {
            builder.setHint(ResUtil.getFormattedString(R.string.last_game_room_info, s));
        } else {
            builder.setHint(ResUtil.getString(R.string.room_id_empty_hint));
        }
        CommonEditDialog dialog = builder.create(activity);
        dialog.setInputListener(new CommonEditDialog.InputListener() {
            @Override
            public void onConfirm(@NonNull String content, boolean isInputMethod) {
                // Confirm acts only when isInputMethod is true. Empty input falls back to the last
                // room when that room number is positive, and otherwise shows the empty-input
                // toast.
                if (isInputMethod) {
                    if (StringUtil.isEmpty(content)) {
                        String lastRoomText = StorageUser.getString3("__LAST_ENTER_HOME_ROOM_NUM__", "");
                        long lastRoomNum = NumberUtil.parseLong(lastRoomText);
                        if (lastRoomNum > 0) {
                            enterSearchedRoom(lastRoomNum, dialog.getContext(), stat);
                            return;
                        }
                        ToastUtil.showById(R.string.room_id_empty_hint);
                        return;
                    }

                    // Any input that does not parse to a positive number shows the wrong-id toast.
                    long roomId = NumberUtil.parseLong(content);
                    if (roomId > 0) {
                        enterSearchedRoom(roomId, dialog.getContext(), stat);
                    } else {
                        ToastUtil.showById(R.string.room_id_wrong);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // The dialog is shown only while the activity is not finishing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
