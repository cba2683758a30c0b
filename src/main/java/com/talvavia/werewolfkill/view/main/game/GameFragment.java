/*
 * Drives the game home screen: a header with the user's profile, coins and recharge discount, plus
 * entry points for mail, rankings, tasks, activities, room search, room creation and game halls,
 * and a rotating broadcast strip. An activity-scoped MainViewModel feeds it a home state (glory
 * red point) and a countdown value that drives the gift bag timer. The host pushes a full home
 * state through updateHomeState and asks for refreshes through refresh. User data redraws on an
 * EventBus event. Several dialogs are limited to once per day by a formatted date saved in MMKV.
 * The broadcast timer runs between onStart and onStop, and the gift bag timer is cancelled in
 * onDestroyView.
 */
package com.talvavia.werewolfkill.view.main.game;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.mmkv.MMKV;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.CommonEditDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.base.BaseFragmentObserver;
import com.talvavia.werewolfkill.bean.DiscountInfo;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.UserRoom;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomType;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.lang.Filter;
import com.talvavia.werewolfkill.common.launcher.MainLauncher;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.databinding.CreateRoomMainChooseDialogBinding;
import com.talvavia.werewolfkill.databinding.GameFragmentBinding;
import com.talvavia.werewolfkill.event.ConfigRefreshEvent;
import com.talvavia.werewolfkill.event.UserInfoRefreshEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.provider.UserSettingProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.util.ToastUtil;
import com.talvavia.werewolfkill.view.torvino.BloodTwCreateActivity;
import com.talvavia.werewolfkill.view.broadcast.BroadcastListActivity;
import com.talvavia.werewolfkill.view.email.EmailActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomCreateActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomStrategy;
import com.talvavia.werewolfkill.view.main.dialog.age.AgeChooseDialog;
import com.talvavia.werewolfkill.view.main.game.bean.GiftBag;
import com.talvavia.werewolfkill.view.main.game.bean.GiftBagResult;
import com.talvavia.werewolfkill.view.main.game.bean.HomeState;
import com.talvavia.werewolfkill.view.main.game.dialog.ActionDialog;
import com.talvavia.werewolfkill.view.main.game.dialog.GiftBagDialog;
import com.talvavia.werewolfkill.view.main.game.dialog.NewbieGuide1Dialog;
import com.talvavia.werewolfkill.view.main.game.dialog.NewbieTaskDialog;
import com.talvavia.werewolfkill.view.main.listener.FragmentChangeListener;
import com.talvavia.werewolfkill.view.main.vm.MainViewModel;
import com.talvavia.werewolfkill.view.mall.recharge.dialog.FirstRechargeDialog;
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity;
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeGood;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.view.rank.RankActivity;
import com.talvavia.werewolfkill.view.roomhall.RoomHallActivity;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomLauncher;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host reaches this fragment through FragmentChangeListener (refresh, updateHomeState).
 * NewbieTaskDialog calls back into onTaskDismissed when the task dialog closes.
 */
public class GameFragment extends BaseFragment implements FragmentChangeListener, NewbieTaskDialog.OnNewbieTaskListener {
    private static final String STAT_PAGE = "first_page";

    //广播轮播计数
    private int broadcastIndex = 0;
    /**
     * Static, so once set it stays set for as long as the class is loaded: recreating the fragment
     * does not show the activity dialog again.
     */
    private static boolean actionDialogShown = false;

    /**
     * Taken from the activity's ViewModelProvider in onViewCreated, so it is the same instance the
     * host activity and its other fragments get.
     */
    private MainViewModel mainViewModel;
    /**
     * Holds the running gift bag countdown, or null when none is running; cancelGiftBagCountdown
     * always leaves it null.
     */
    private CountDownTimer giftBagTimer;
    /**
     * Null until onCreateView; the refresh, updateHomeState and event handlers return early while
     * it is null.
     */
    private GameFragmentBinding binding;
    /**
     * Last state passed to updateHomeState; restartBroadcastTimer reads its broadcast list.
     */
    private HomeState homeState;
    /**
     * Besides holding the subscription, its nullness picks the first delay in startBroadcastTimer.
     */
    private Disposable broadcastTimer;

    /**
     * One listener for every entry view set in onViewCreated; it picks the branch by comparing the
     * clicked view's identity with the current binding's views.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == binding.content.ivCreateRoom) {
                showCreateRoomDialog();
            } else if (v == binding.content.ivSearchRoom) {
                showSearchRoomDialog(getActivity(), true, "first_page_search");
            } else if (v == binding.content.imgMail) {
                ActivityLaunchUtil.startActivity(getContext(), EmailActivity.class);
                StatInst.clickEvent(getStatPage(), "email");
            } else if (v == binding.content.imgRank || v == binding.content.layoutPopular) {
                // Clicking while the popular star entry is visible hides it and saves today's
                // date, so updateHomeState keeps it hidden for the rest of that day.
                if (binding.content.layoutPopular.getVisibility() == View.VISIBLE) {
                    MMKV.defaultMMKV().putString("__POPULAR_STAR_SHOW_DATE__",
                            TimeUtil.formatDate(System.currentTimeMillis()));
                    binding.content.layoutPopular.setVisibility(View.GONE);
                }

                ActivityLaunchUtil.startFromActivity(getActivity(), RankActivity.class);
                StatInst.clickEvent(getStatPage(), "rank");
            } else if (v == binding.layoutAvatar || v == binding.layoutUserInfo) {
                UserProfileActivity.start(getContext(), UserInfoProvider.getInstance().getUid());
            } else if (v == binding.layoutCoin) {
                RechargeActivity.Companion.start(getContext());
                StatInst.clickEvent(getStatPage(), "charge");
            } else if (v == binding.content.imgAction) {
                WebViewLauncher.openActivityCenter();
                StatInst.clickEvent(getStatPage(), "activity");
            } else if (v == binding.content.imgNewbie) {
                WebViewLauncher.openNewbieTask();
                StatInst.clickEvent(getStatPage(), "newbie");
            } else if (v == binding.layoutBroadcast) {
                ActivityLaunchUtil.startActivity(getContext(), BroadcastListActivity.class);
                StatInst.clickEvent(getStatPage(), "broadcast");
            } else if (v == binding.content.ivTask) {
                WebViewLauncher.openMainTask(v.getContext());
                StatInst.clickEvent(getStatPage(), "task");
            } else if (v == binding.ivGiftBag) {
                requestGiftBag();
            } else if (v == binding.content.ivGameTypeTorviNo) {
                RoomHallActivity.startTorviNo(requireActivity());
                StatInst.clickEvent(getStatPage(), "blood");
            } else if (v == binding.content.ivGameTypeWerewolf) {
                RoomHallActivity.startWolfHall(requireActivity());
                StatInst.clickEvent(getStatPage(), "wolf");
            }
        }
    };

    /**
     * Fetches the user's rooms and enters the first one that is both BLOOD type and personally
     * owned; a null or empty list, or no match, opens the creation screen with source
     * "first_page_blood". The observer is bound to this fragment.
     */
    private void enterTorviNo() {
        ApiHelper.request(WKNetWorkApi.getRoomService().getUserRooms(), new BaseFragmentObserver<BaseResponse<List<UserRoom>>>(GameFragment.this) {
            @Override
            public void onSuccess(BaseResponse<List<UserRoom>> response) {
                if (!CollectionUtil.isCollectionNotEmpty(response.data)) {
                    BloodTwCreateActivity.Companion.launch("first_page_blood", requireActivity());
                    return;
                }

                UserRoom room = CollectionUtil.findFirstWhere(response.data, new Filter<UserRoom>() {
                    @Override
                    public boolean test(UserRoom room) {
                        return room.room_type == PrivateRoomType.BLOOD.id &&
                                room.owner_type == PrivateRoomOwnerType.PERSONAL.id;
                    }
                });

                if (room == null) {
                    BloodTwCreateActivity.Companion.launch("first_page_blood", requireActivity());
                } else {
                    // The room is entered with an empty source string and 0 as the last argument,
                    // the same values createWerewolfRoom uses.
                    GameRoomLauncher.enterRoomWithoutPassword(requireActivity(), room.rid, "", 0);
                }
            }
        });
    }

    /**
     * Emits on the main thread every 2000 ms. The first delay is 0 only while broadcastTimer is
     * still null, so the very first start shows a broadcast at once and every later restart waits
     * 2000 ms. The homeState given here is captured for the subscription's whole life, so a new
     * list takes effect only through a restart.
     */
    private Disposable startBroadcastTimer(final HomeState homeState) {
        return Observable.interval(broadcastTimer == null ? 0 : 2000, 2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long o) {
                        // Ticks that arrive while the fragment is started but not resumed are
                        // dropped before showNextBroadcast, so broadcastIndex does not advance
                        // during them.
                        if (!isResumed()) {
                            return;
                        }
                        showNextBroadcast(homeState);
                    }
                });
    }

    /**
     * 显示创建房间对话框.
     *
     */
    private void showCreateRoomDialog() {
        // Builds a plain AppCompatDialog around the two-choice layout. The click handlers are
        // attached after show, and each choice decides itself whether the dialog closes.
        final AppCompatDialog dialog = new AppCompatDialog(requireActivity());
        CreateRoomMainChooseDialogBinding binding = CreateRoomMainChooseDialogBinding.inflate(LayoutInflater.from(requireActivity()));

        dialog.setContentView(binding.getRoot());
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

        // The width is the full system display width minus 200 px (for example 1080 gives 880) and
        // the current height is kept. The transparent drawable on the next line lets the layout's
        // own background show.
        dialog.getWindow().setLayout(displayMetrics.widthPixels - 200, dialog.getWindow().getAttributes().height);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        // While an age choice or the first newbie guide is pending, this tap only runs the age
        // dialog and then the guide. The create dialog stays open and no room is created on that
        // tap.
        binding.ivGameTypeWerewolf.setOnClickListener(v -> {
            if (AgeChooseDialog.needsAgeChoice() || NewbieGuide1Dialog.shouldShowGuide()) {
                AgeChooseDialog.showIfNeeded(getContext(), new AgeChooseDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // The age dialog can finish after the fragment is destroyed; getContext
                        // would then be unusable for the guide dialog.
                        if (isDestroyed()) {
                            return;
                        }

                        NewbieGuide1Dialog.showIfNeeded(getContext());
                    }
                });
            } else {
                createWerewolfRoom();
                dialog.dismiss();
            }
        });


        // The dialog closes right away, without waiting for the room list request started by
        // enterTorviNo.
        binding.ivGameTypeTorviNo.setOnClickListener(v -> {
            enterTorviNo();
            dialog.dismiss();
        });
    }

    /**
     * 按房间号进入游戏房间或语音房间
     */
    private void enterRoom(long rid, Context context, boolean isGameRoom, String source) {
        if (isGameRoom) {
            GameRoomLauncher.enterRoomWithoutPassword(context, rid, source, 0);
        } else {
            VoiceRoomLauncher.launch(context, rid, source);
        }
    }

    /**
     * 更新礼包倒计时.
     */
    private void showGiftBagCountdown(final long countdownSeconds) {
        if (countdownSeconds <= 0) {
            binding.tvGiftBag.setVisibility(View.GONE);
            binding.ivGiftBag.setVisibility(View.GONE);
            cancelGiftBagCountdown();
        } else {
            binding.tvGiftBag.setVisibility(View.VISIBLE);
            binding.ivGiftBag.setVisibility(View.VISIBLE);
            startGiftBagCountdown(countdownSeconds);
        }
    }

    /**
     * Null states are ignored; a non-null state is expected to carry a non-null redPoint.
     */
    private void updateGloryRedPoint(HomeState homeState) {
        if (homeState == null) {
            return;
        }

        binding.content.ivGloryRd.setVisibility(homeState.redPoint.battle_pass ? View.VISIBLE : View.GONE);
    }

    /**
     * 重新设置广播定时器
     */
    private void restartBroadcastTimer() {
        if (homeState == null || !CollectionUtil.isCollectionNotEmpty(homeState.broadcast_infos)) {
            return;
        }
        FreeUtil.dispose(broadcastTimer);
        broadcastTimer = startBroadcastTimer(homeState);
    }

    /**
     * 显示下一条广播
     */
    private void showNextBroadcast(HomeState homeState) {
        ++broadcastIndex;

        if (binding.layoutBroadcastInclude.broadcastFlipper.isFlipping()) {
            return;
        }

        binding.layoutBroadcastInclude.broadcastFlipper.setVisibility(View.VISIBLE);
        binding.layoutBroadcast.setVisibility(View.VISIBLE);
        // The flip happens first and the content is written into the child that is now displayed.
        binding.layoutBroadcastInclude.broadcastFlipper.showNext();

        // The list is non-empty here because restartBroadcastTimer only starts a timer for a
        // non-empty list. For example, broadcastIndex 4 with 3 items gives 4 % 3 = 1.
        int index = broadcastIndex % CollectionUtil.listSize(homeState.broadcast_infos);
        HomeState.BroadcastInfo broadcastInfo = CollectionUtil.getSafe(homeState.broadcast_infos, index);
        int displayedChild = binding.layoutBroadcastInclude.broadcastFlipper.getDisplayedChild();

        // Each flipper child must be a ViewGroup with an AvatarPlayerView at position 0 and a
        // TextView at position 1.
        ViewGroup childView = (ViewGroup) binding.layoutBroadcastInclude.broadcastFlipper.getChildAt(displayedChild);
        AvatarPlayerView imageView = (AvatarPlayerView) childView.getChildAt(0);

        imageView.setAvatarUrl(broadcastInfo.avatar);
        imageView.setBorderColor(0xFFEFD98D);
        ((TextView) childView.getChildAt(1)).setText(broadcastInfo.content);
    }

    /**
     * Game rooms and leisure rooms keep separate last-entered numbers in StorageUser. When one is
     * stored, the hint shows it; otherwise it asks for a room number.
     */
    private void showSearchRoomDialog(Activity activity, boolean isGameRoom, String source) {
        CommonEditDialog.Builder builder = new CommonEditDialog.Builder();
        builder.setTitle(ResUtil.getString(R.string.search_room));
        builder.setCancelVisible(true);
        builder.setHeight(DimenUtil.dp2px(42));
        builder.setMaxLength(500);
        builder.setCancelStr(ResUtil.getString(R.string.cancel));
        builder.setConfirmStr(ResUtil.getString(R.string.lib_ui_confirm));
        builder.setFocusable(true);

        String lastRoomNum;
        if (isGameRoom) {
            lastRoomNum = StorageUser.getString("__LAST_ENTER_GAME_ROOM_NUM__", "");
        } else {
            lastRoomNum = StorageUser.getString("__LAST_ENTER_LEISURE_ROOM_NUM__", "");
        }
        builder.setHint(StringUtil.isNotEmpty(lastRoomNum) ? ResUtil.getFormattedString(R.string.last_room_num, lastRoomNum) : ResUtil.getString(R.string.please_input_room_num));

        final CommonEditDialog dialog = builder.create(activity);
        dialog.setInputListener(new CommonEditDialog.InputListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(@NonNull String text, boolean isButton) {
                // Confirmations reported with isButton false are ignored; only the button path
                // enters a room.
                if (!isButton) {
                    return;
                }

                // Blank input falls back to the stored last room number: a stored "12345" enters
                // room 12345, and anything that does not parse to a positive number shows the
                // prompt toast.
                if (StringUtil.isBlank(text)) {
                    long rid;
                    if (isGameRoom) {
                        rid = NumberUtil.parseLong(StorageUser.getString("__LAST_ENTER_GAME_ROOM_NUM__", ""));
                    } else {
                        rid = NumberUtil.parseLong(StorageUser.getString("__LAST_ENTER_LEISURE_ROOM_NUM__", ""));
                    }

                    if (rid > 0) {
                        enterRoom(rid, dialog.getContext(), isGameRoom, source);
                    } else {
                        ToastUtil.showToastRes(R.string.please_input_room_num);
                    }
                } else {
                    // Typed input must parse to a positive room number; otherwise the "enter
                    // correct rid" toast appears and the dialog's own handling decides whether it
                    // stays open.
                    long rid = NumberUtil.parseLong(text);
                    if (rid > 0) {
                        enterRoom(rid, dialog.getContext(), isGameRoom, source);
                    } else {
                        ToastUtil.showToastRes(R.string.enter_correct_rid);
                    }
                }
            }
        });

        // Android throws a window error when a dialog is shown on a finishing activity, so it is
        // skipped in that case.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Any earlier countdown is cancelled first, so two timers never write the same text view. The
     * text is drawn once before start, so the full value appears before the first tick.
     */
    private void startGiftBagCountdown(long countdownSeconds) {
        cancelGiftBagCountdown();

        long countdown = countdownSeconds * 1000;
        updateCountdownText(countdown);
        giftBagTimer = new CountDownTimer(countdown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Draws a final zero time, then asks the view model to reload the home state.
                String giftBagTimeDown = ResUtil.getResources2().getString(R.string.hh_mm_ss, 0, 0, 0);
                binding.tvGiftBag.setText(giftBagTimeDown);
                mainViewModel.loadHomeState();
            }

        };
        giftBagTimer.start();
    }

    /**
     * Splits the milliseconds into hours, minutes and seconds. For example, 3725000 ms is 3725 s,
     * which gives 5 s, 62 min giving 2 min, and 1 h. Hours never wrap at 24.
     */
    private void updateCountdownText(final long countdown) {
        long totalSeconds = countdown / 1000;
        long seconds = totalSeconds % 60;

        long totalMinutes = totalSeconds / 60;
        long minutes = totalMinutes % 60;

        long hours = totalMinutes / 60;

        String giftBagTimeDown = ResUtil.getResources2().getString(R.string.hh_mm_ss,
                hours, minutes, seconds);
        binding.tvGiftBag.setText(giftBagTimeDown);
    }

    /**
     * 调整头像上下距离.
     */
    private void adjustAvatarMargin() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.layoutAvatar.getLayoutParams();
        params.topMargin = DeviceUtil.getStatusBarHeight(getActivity()) + DimenUtil.dp2px(16);
    }

    /**
     * 读取用户数据，并刷新头像和用户信息.
     */
    private void refreshUserInfo() {
        if (UserInfoProvider.getInstance().getData() == null || UserInfoProvider.getInstance().getData().user_info == null) {
            return;
        }

        UserInfo userInfo = UserInfoProvider.getInstance().getData().user_info;

        binding.imgAvatar.setAvatar(userInfo.avatar, userInfo.current_avatar);
        binding.imgAvatar.setBorderColor(0xFF8275C0);
        binding.tvNickname.setText(userInfo.nickname.trim());

        if (userInfo.noble_info != null) {
            binding.tvNickname.setNobleLevel(userInfo.noble_info.level);
            binding.tvNoble.setLevel(userInfo.noble_info.level);
        }

        binding.tvCharm.setCharm(userInfo.charm);
        binding.tvLv.setText(ResUtil.getFormattedString(R.string.lv, userInfo.level));
        binding.expProgress.setExp(userInfo.xp, userInfo.next_level_xp);
        binding.coinCount.setText(String.valueOf(userInfo.coin));
    }

    /**
     * 取消礼包倒计时.
     */
    private void cancelGiftBagCountdown() {
        if (giftBagTimer != null) {
            giftBagTimer.cancel();
        }
        giftBagTimer = null;
    }

    /**
     * 更新充值打折信息.
     */
    private void updateDiscount() {
        DiscountInfo discount = ConfigProvider.getInstance().getRechargeDiscount();
        if (discount != null) {
            if (binding.discount.getVisibility() == View.GONE) {
                binding.discount.setText(ResUtil.getFormattedString(R.string.recharge_discount_desc, discount.discount));
                binding.discount.setVisibility(View.VISIBLE);
            }
        } else {
            binding.discount.setVisibility(View.GONE);
        }
    }

    /**
     * 显示活动弹窗.
     */
    private void showActionDialogIfNeeded() {
        if (!UserSettingProvider.getInstance().isActionDialogEnabled()) {
            return;
        }

        if (!actionDialogShown) {
            actionDialogShown = true;
            new ActionDialog(getContext()).show();
            MMKV.defaultMMKV().putString("__ACTION_DIALOG_SHOW_DATE__", TimeUtil.formatDate(System.currentTimeMillis()));
        }
    }

    /**
     * Applies only when the formatted registration date differs from today and first_recharge
     * contains the GOOD_60 goods id. It then shows at most once per day through its own MMKV date
     * key.
     */
    private void showFirstRechargeDialogIfNeeded() {
        UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
        boolean isSameDay = StringUtil.isEqual(userInfo.register_time, TimeUtil.formatDate(System.currentTimeMillis()));
        boolean buyFirstRecharge = !isSameDay && CollectionUtil.containsInt(userInfo.first_recharge, RechargeGood.GOOD_60.goodsId);

        if (buyFirstRecharge) {
            String today = TimeUtil.formatDate(System.currentTimeMillis());
            String lastShowDay = MMKV.defaultMMKV().getString("__HOME_FIRST_RECHARGE_SHOW_DATE__", "");

            if (!StringUtil.isEqual(lastShowDay, today)) {
                new FirstRechargeDialog(getContext()).show();
                MMKV.defaultMMKV().putString("__HOME_FIRST_RECHARGE_SHOW_DATE__", TimeUtil.formatDate(System.currentTimeMillis()));
            }
        }
    }

    /**
     * At most once per day. Passing this as the listener makes onTaskDismissed chain the first
     * recharge check after the dialog closes.
     */
    private void showNewbieTaskDialog() {
        String today = TimeUtil.formatDate(System.currentTimeMillis());
        String lastShowDay = MMKV.defaultMMKV().getString("__NEWBIE_TASK_SHOW_DATE__", "");

        if (!StringUtil.isEqual(lastShowDay, today)) {
            new NewbieTaskDialog(getContext(), this).show();
            MMKV.defaultMMKV().putString("__NEWBIE_TASK_SHOW_DATE__", TimeUtil.formatDate(System.currentTimeMillis()));
        }
    }

    /**
     * 刷新新手引导入口
     */
    private void updateNewbieEntry() {
        UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
        boolean fullyNewbie = true;
        if (userInfo.level > 5 && System.currentTimeMillis() - userInfo.register_time_unix * 1000L > 604800000L) {
            fullyNewbie = false;
        }

        int visibility = fullyNewbie ? View.VISIBLE : View.GONE;
        binding.content.imgNewbie.setVisibility(visibility);
        binding.content.tvNewbie.setVisibility(visibility);

        // The daily newbie or first recharge dialogs appear only when the activity dialog route is
        // off: the setting is disabled, or config has no activity list. This mirrors the check in
        // onViewCreated that gates showActionDialogIfNeeded.
        boolean disableNewcomer = false;
        if (!UserSettingProvider.getInstance().isActionDialogEnabled() || ConfigProvider.getInstance().getData() == null
                || CollectionUtil.listSize(ConfigProvider.getInstance().getData().activity) == 0) {
            disableNewcomer = true;
        }

        if (disableNewcomer) {
            if (fullyNewbie) {
                showNewbieTaskDialog();
            } else {
                showFirstRechargeDialogIfNeeded();
            }
        }
    }

    /**
     * Blocks overlapping gift bag requests from repeated taps; every branch of the observer clears
     * it again.
     */
    private boolean giftBagRequesting = false;

    private void requestGiftBag() {
        if (giftBagRequesting) {
            return;
        }

        giftBagRequesting = true;
        ApiHelper.request(WKNetWorkApi.getMallService().getGiftBagList(), new BaseAutoObserver<BaseResponse<GiftBagResult>>(disposables) {

            @Override
            public void onSuccess(BaseResponse<GiftBagResult> response) {
                // With no gift bag returned, the flag is cleared and the home state reloaded, and
                // no dialog is shown.
                if (response.data == null || response.data.giftBags.isEmpty()) {
                    giftBagRequesting = false;
                    mainViewModel.loadHomeState();
                    return;
                }

                // Only the first bag in the list is shown.
                GiftBag giftBag = response.data.giftBags.get(0);
                // expireRealtime uses elapsedRealtime, so wall clock changes do not shift it. For
                // example, expireSeconds 300 gives now + 300000 ms.
                giftBag.expireRealtime = giftBag.expireSeconds * 1000L + SystemClock.elapsedRealtime();
                new GiftBagDialog(getContext(), giftBag).show();

                giftBagRequesting = false;
            }

            @Override
            public void onFailure(NetworkThrowable networkThrowable) {
                ToastUtil.showToast(networkThrowable.getMessage());
                giftBagRequesting = false;
            }
        });
    }

    /**
     * 已有个人狼人杀房间则进入，否则创建房间.
     */
    private void createWerewolfRoom() {
        ApiHelper.request(WKNetWorkApi.getRoomService().getUserRooms(), new BaseFragmentObserver<BaseResponse<List<UserRoom>>>(GameFragment.this) {
            @Override
            public void onSuccess(BaseResponse<List<UserRoom>> response) {
                // A null or empty room list goes straight to creation with the Create strategy and
                // room id 0.
                if (!CollectionUtil.isCollectionNotEmpty(response.data)) {
                    GameRoomCreateActivity.Companion.launch(GameRoomStrategy.Create, 0, "first_page_wolf", requireActivity());
                    return;
                }

                // Only a personal room of GAME type counts; other rooms the user holds are
                // ignored.
                UserRoom room = CollectionUtil.findFirstWhere(response.data, new Filter<UserRoom>() {
                    @Override
                    public boolean test(UserRoom room) {
                        return room.room_type == PrivateRoomType.GAME.id &&
                                room.owner_type == PrivateRoomOwnerType.PERSONAL.id;
                    }
                });

                if (room == null) {
                    GameRoomCreateActivity.Companion.launch(GameRoomStrategy.Create, 0, "first_page_wolf", requireActivity());
                } else {
                    GameRoomLauncher.enterRoomWithoutPassword(getContext(), room.rid, "", 0);
                }
            }
        });
    }

    public String getStatPage() {
        return STAT_PAGE;
    }

    /**
     * Runs when the newbie task dialog closes, so the first recharge dialog can follow it on the
     * same day if its own conditions hold.
     */
    @Override
    public void onTaskDismissed() {
        showFirstRechargeDialogIfNeeded();
    }

    /**
     * Does nothing before the view exists. It asks the user provider to refresh but does not
     * redraw the header here; refreshUserInfo runs from onViewCreated and onUserInfoRefreshEvent.
     */
    @Override
    public void refresh() {
        if (binding == null) {
            return;
        }

        UserInfoProvider.getInstance().refresh();
        updateDiscount();
        updateNewbieEntry();
    }

    /**
     * Keeps the state for the broadcast timer and updates the mail badge, the popular star entry
     * and the task tips. It then restarts the broadcast timer so the rotation uses the new list.
     * mail_info is expected to be non-null.
     */
    @Override
    public void updateHomeState(HomeState homeState) {
        if (binding == null || binding.content == null) {
            return;
        }

        this.homeState = homeState;

        int unreadNum = homeState.mail_info.unread_message_num;
        if (unreadNum > 0) {
            // Counts above 99 show the greater_99 string instead of the number: 150 shows that
            // string, 5 shows "5".
            binding.content.emailUnread.setText(unreadNum > 99 ? ResUtil.getString(R.string.greater_99) : Integer.toString(unreadNum));
        }

        binding.content.emailUnread.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);

        if (homeState.rank_info != null && !StringUtil.isEmpty(homeState.rank_info.charm_rank_avatar)) {
            String today = TimeUtil.formatDate(System.currentTimeMillis());
            String lastShowDay = MMKV.defaultMMKV().getString("__POPULAR_STAR_SHOW_DATE__", "");

            // The popular star avatar shows once per day; clicking it saves today's date and hides
            // it until the date changes.
            boolean visible = !StringUtil.isEqual(lastShowDay, today);
            if (visible) {
                ImageLoadUtils.loadImage(homeState.rank_info.charm_rank_avatar, binding.content.popularAvatar);
            }

            binding.content.layoutPopular.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            binding.content.layoutPopular.setVisibility(View.GONE);
        }

        // A bean_checkin of 1 hides the reward tip and shows the task red dot only when bean_task
        // is above 0. Any other value shows the tip and hides the dot.
        if (homeState.bean_checkin == 1) {
            binding.content.tvTaskRewardTips.setVisibility(View.GONE);
            binding.content.taskRewardTipsTriangle.setVisibility(View.GONE);
            binding.content.redDotTask.setVisibility(homeState.redPoint.bean_task > 0 ? View.VISIBLE : View.GONE);
        } else {
            binding.content.tvTaskRewardTips.setVisibility(View.VISIBLE);
            binding.content.taskRewardTipsTriangle.setVisibility(View.VISIBLE);
            binding.content.redDotTask.setVisibility(View.GONE);
        }

        restartBroadcastTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigRefreshEventEvent(ConfigRefreshEvent event) {
        if (binding == null) {
            return;
        }
    }

    /**
     * binding is assigned here and read by every other method.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GameFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Paired with onStop so the broadcast strip only ticks while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        restartBroadcastTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The field is not cleared, so the next onStart restarts with the 2000 ms first delay.
        FreeUtil.dispose(broadcastTimer);
    }

    /**
     * The countdown is cancelled before the view goes away so its tick and finish callbacks stop
     * writing to binding.
     */
    @Override
    public void onDestroyView() {
        cancelGiftBagCountdown();
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread by EventBus. The discount is redrawn before user info and the
     * newbie entry, the same order refresh uses for discount and newbie entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoRefreshEvent(UserInfoRefreshEvent event) {
        if (binding == null) {
            return;
        }

        updateDiscount();
        refreshUserInfo();
        updateNewbieEntry();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast means the host activity must be a BaseActivity; the view model is scoped to
        // that activity.
        mainViewModel = new ViewModelProvider((BaseActivity) getActivity()).get(MainViewModel.class);
        refreshUserInfo();

        // Missing config counts as having no activities, so the activity dialog is skipped.
        if (ConfigProvider.getInstance().getData() == null ? false : CollectionUtil.isCollectionNotEmpty(ConfigProvider.getInstance().getData().activity)) {
            showActionDialogIfNeeded();
        }

        binding.content.ivTask.setOnClickListener(clickListener);
        binding.content.imgMail.setOnClickListener(clickListener);
        binding.content.imgNewbie.setOnClickListener(clickListener);
        binding.content.imgAction.setOnClickListener(clickListener);
        binding.content.ivSearchRoom.setOnClickListener(clickListener);
        binding.content.ivCreateRoom.setOnClickListener(clickListener);
        binding.content.imgRank.setOnClickListener(clickListener);
        binding.content.layoutPopular.setOnClickListener(clickListener);
        binding.layoutAvatar.setOnClickListener(clickListener);
        binding.layoutUserInfo.setOnClickListener(clickListener);
        binding.layoutCoin.setOnClickListener(clickListener);
        binding.layoutBroadcast.setOnClickListener(clickListener);
        binding.ivGiftBag.setOnClickListener(clickListener);
        binding.content.ivGameTypeTorviNo.setOnClickListener(clickListener);
        binding.content.ivGameTypeWerewolf.setOnClickListener(clickListener);

        binding.content.ivGlory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatInst.clickEvent(getStatPage(), "honor");
                MainLauncher.launchGlory(v.getContext(), "");
            }
        });

        // The value exposed through getRoomId is treated as gift bag seconds, so every change
        // restarts or hides the countdown.
        mainViewModel.getRoomId().observe(this, seconds -> GameFragment.this.showGiftBagCountdown((long) seconds));
        mainViewModel.getHomeState().observe(this, homeState1 -> updateGloryRedPoint(homeState1));

        adjustAvatarMargin();
    }
}
