/*
 * Runs a room hall screen in one of two modes, picked from the boolean intent extra
 * "key_is_blood_tower" that the static start methods set. onCreate reads the mode, picks the tab
 * list, and then wires the top buttons, the tab title navigator, the ViewPager2 of
 * RoomListFragment pages and the room-state filter popup. The tab list and the list of created
 * fragments are shared by these parts: the navigator and the pager adapter both read the tab list,
 * and the filter popup and page-change callback walk the fragment list. The create and match
 * buttons may first show the newbie guide and stop there. The search button opens a dialog that
 * turns typed text into a room id. As an IUserProvider, it also loads user info on request through
 * a per-activity cache.
 */
package com.talvavia.werewolfkill.view.roomhall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.ui.dialog.CommonEditDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.bean.UserRoom;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomType;
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.manager.IUserProvider;
import com.talvavia.werewolfkill.common.manager.UserCacheManager;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.databinding.BloodRoomHallSelectStatePopViewBinding;
import com.talvavia.werewolfkill.databinding.RoomHallActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.torvino.BloodTwCreateActivity;
import com.talvavia.werewolfkill.view.torvino.BloodTwMatchActivity;
import com.talvavia.werewolfkill.view.torvino.widget.WKScaleTransitionPagerTitleView;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomCreateActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomStrategy;
import com.talvavia.werewolfkill.view.main.game.dialog.NewbieGuide1Dialog;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class RoomHallActivity extends BaseTitleActivity_New<RoomHallActivityBinding> implements IUserProvider {
    /**
     * Set only in onCreate from the intent extra, defaulting to false. Every mode-dependent branch
     * below reads it: titles, page names, guide gating, create and match targets, and the fragment
     * constructor.
     */
    private boolean torviNoMode = false;
    /**
     * Assigned in onCreate before initTabIndicator and initViewPager. The navigator adapter and
     * the pager adapter both take their counts and titles from it, so it must be set before either
     * is built.
     */
    private List<RoomHallType> roomHallTypes;

    /**
     * Filled by the pager adapter in the order it creates fragments. The page-change callback
     * indexes into it by position, and the state filter notifies every entry in it.
     */
    private final List<RoomListFragment> roomListFragments = new ArrayList<>();
    /**
     * One listener is shared by the three top buttons. onViewClick tells them apart by comparing
     * the clicked view's identity.
     */
    private final View.OnClickListener onClickListener = this::onViewClick;
    /**
     * Kept so that opening the search dialog again first dismisses one that is still showing.
     */
    private CommonEditDialog editDialog = null;
    /**
     * Passed to UserCacheManager on every fetchUser call, so the map lives as long as the
     * activity.
     */
    private final Map<Long, UserInfoMini> userInfoCache = new HashMap<>();

    /**
     * 显示新手引导(如果需要)
     */
    private boolean showNewbieGuideIfNeeded() {
        // The result is captured before showing, so callers learn whether to stop their own
        // action.
        boolean shouldShow = NewbieGuide1Dialog.shouldShowGuide();
        if (shouldShow) {
            NewbieGuide1Dialog.showIfNeeded(this);
        }
        return shouldShow;
    }

    /**
     * Asks the server for the user's rooms and picks the first one that is both a GAME room and
     * PERSONAL-owned. If one exists, it enters that room. If the data is null or empty, or no
     * entry matches, it launches the create screen with the Create strategy and the given page
     * name.
     */
    private void enterOrCreateWolfRoom(String pageName){
        //创建/加入私有房间
        ApiHelper.request(WKNetWorkApi.getRoomService().getUserRooms(), new BaseActivityObserver<BaseResponse<List<UserRoom>>>(this) {
            @Override
            public void onSuccess(BaseResponse<List<UserRoom>> response) {
                if (CollectionUtil.isNotEmpty(response.data)) {
                    UserRoom userRoom = CollectionUtil.findFirst(response.data, new Filter<UserRoom>() {
                        @Override
                        public boolean accept(UserRoom userRoom) {
                            // Both checks must pass. For example, a personal BLOOD room or a
                            // non-personal GAME room is skipped.
                            return userRoom.room_type == PrivateRoomType.GAME.id && userRoom.owner_type == PrivateRoomOwnerType.PERSONAL.id;
                        }
                    });

                    if (userRoom != null) {
                        EnterRoomBuilder enterRoomBuilder = EnterRoomBuilder.create(RoomHallActivity.this)
                                .withFromPage(userRoom.room_type)
                                .withRoomId(userRoom.rid);
                        RoomType.enterRoom(enterRoomBuilder);
                    } else {
                        GameRoomCreateActivity.Companion.launch(GameRoomStrategy.Create, 0, pageName, RoomHallActivity.this);
                    }
                }else{
                    GameRoomCreateActivity.Companion.launch(GameRoomStrategy.Create, 0, pageName, RoomHallActivity.this);
                }
            }
        });
    }

    /**
     * Same lookup as the wolf variant but matching BLOOD rooms, with a fallback to
     * BloodTwCreateActivity. A loading indicator is shown before the request.
     */
    private void enterOrCreateBloodRoom(String pageName){
        showLoading2();
        ApiHelper.request(WKNetWorkApi.getRoomService().getUserRooms(), new BaseActivityObserver<BaseResponse<List<UserRoom>>>(this) {
            @Override
            public void onSuccess(BaseResponse<List<UserRoom>> response) {
                // Dismissed first on success, before entering or launching, so the indicator does
                // not outlive the response.
                RoomHallActivity.this.dismissLoadingDebounced();
                if (CollectionUtil.isNotEmpty(response.data)) {
                    UserRoom userRoom = CollectionUtil.findFirst(response.data, new Filter<UserRoom>() {
                        @Override
                        public boolean accept(UserRoom userRoom) {
                            return userRoom.room_type == PrivateRoomType.BLOOD.id && userRoom.owner_type == PrivateRoomOwnerType.PERSONAL.id;
                        }
                    });

                    if (userRoom != null) {
                        EnterRoomBuilder enterRoomBuilder = EnterRoomBuilder.create(RoomHallActivity.this)
                                .withFromPage(userRoom.room_type)
                                .withRoomId(userRoom.rid);

                        RoomType.enterRoom(enterRoomBuilder);

                    } else {
                        BloodTwCreateActivity.Companion.launch(pageName, RoomHallActivity.this);
                    }
                } else {
                    BloodTwCreateActivity.Companion.launch(pageName, RoomHallActivity.this);
                }
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                // Base failure handling runs before the indicator is dismissed, so the indicator
                // also goes away on a failed request.
                super.onFailure(throwable);
                RoomHallActivity.this.dismissLoadingDebounced();
            }
        });
    }

    /**
     * The guide check applies only outside torviNo mode, so in torviNo mode the guide is never
     * shown from this button.
     */
    private void onCreateRoomClick() {
        // 若显示了新手引导, 直接返回
        if (!torviNoMode && showNewbieGuideIfNeeded()) {
            return;
        }
        if (torviNoMode) {
            enterOrCreateBloodRoom("blood_page");
        } else {
            // 狼人杀创建/加入个人房间
            enterOrCreateWolfRoom("wolf_page");
        }
    }

    /**
     * Used as the page tag when the title bar's help click is tracked.
     */
    private String getPageName(){
        String pageName = "wolf_page";
        if(torviNoMode){
            pageName = "blood_page";
        }
        return pageName;
    }

    public static void startTorviNo(Context context) {
        startTorviNoFromCocos(context, false);
    }

    /**
     * Always puts both extras. Only "key_is_blood_tower" is read by onCreate.
     */
    public static void startTorviNoFromCocos(Context context, boolean isFromCocos) {

        Intent intent = new Intent(context, RoomHallActivity.class);
        intent.putExtra("key_is_blood_tower", true);
        intent.putExtra("isFromCocos", isFromCocos);
        context.startActivity(intent);
    }

    public static void startWolfHall(Context context) {
        startWolfHallFromCocos(context, false);
    }

    public static void startWolfHallFromCocos(Context context, boolean isFromCocos) {
        Intent intent = new Intent(context, RoomHallActivity.class);
        intent.putExtra("key_is_blood_tower", false);
        intent.putExtra("isFromCocos", isFromCocos);
        context.startActivity(intent);
    }

    /**
     * Called from onCreate in either mode. It makes the room-state label visible, hides
     * layoutBegin, and opens the filter popup when the label is tapped.
     */
    private void initBloodStateFilter() {
        contentBinding.bloodRoomState.setVisibility(View.VISIBLE);
        contentBinding.layoutBegin.setVisibility(View.GONE);
        contentBinding.bloodRoomState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateFilterPopup();
            }
        });
    }

    private void bindTopButtons() {
        contentBinding.ivCreateRoom.setOnClickListener(onClickListener);
        contentBinding.ivSearchRoom.setOnClickListener(onClickListener);
        contentBinding.ivMatchRoom.setOnClickListener(onClickListener);
    }

    /**
     * 页标题指示器
     */
    private void initTabIndicator() {
        // Builds the tab title strip. Its count and titles come from roomHallTypes, and tapping a
        // title moves the pager to that index.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            private float maxScale = 1.2f;
            private float scaleRange = 0.2f;
            private float minScale = 1f;


            // Returning null means no indicator is drawn under the titles.
            @Override
            @Nullable
            public IPagerIndicator getIndicator(Context context) {
                // 去指示点
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                WKScaleTransitionPagerTitleView wkScaleTransitionPagerTitleView = new WKScaleTransitionPagerTitleView(context);
                // 单个页标题选项
                wkScaleTransitionPagerTitleView.setNormalColor(0xFF918ADC);
                wkScaleTransitionPagerTitleView.setSelectedColor(0xFFFFFFFF);
                wkScaleTransitionPagerTitleView.setGravity(Gravity.BOTTOM);

                // If no type is returned for this index, the title view is still created but its
                // text is left unset.
                RoomHallType roomHallType = CollectionUtil.getAt(roomHallTypes, index);

                if (roomHallType != null) {
                    wkScaleTransitionPagerTitleView.setText(roomHallType.title);
                }

                wkScaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                wkScaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so each title moves the pager to
                        // its own page.
                        contentBinding.viewPager2.setCurrentItem(index);
                    }
                });

                return wkScaleTransitionPagerTitleView;

            }

            @Override
            public int getCount() {
                // tab数量
                return CollectionUtil.listSize(roomHallTypes);
            }
        });
        contentBinding.magicIndicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {

        // The limit equals the tab count, so ViewPager2 keeps every page it has created alive
        // instead of destroying off-screen ones.
        contentBinding.viewPager2.setOffscreenPageLimit(CollectionUtil.listSize(roomHallTypes));
        contentBinding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        contentBinding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return CollectionUtil.listSize(roomHallTypes);
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                RoomHallType roomHallType = CollectionUtil.getAt(roomHallTypes, position);
                // Each page gets its tab type and the current mode. The third argument is always
                // false here.
                RoomListFragment listFragment = new RoomListFragment(roomHallType, torviNoMode, false);
                // Recorded in creation order, which the page-change callback and the state filter
                // rely on to reach fragments.
                roomListFragments.add(listFragment);
                return listFragment;
            }
        });

        // Links the indicator to page changes, so swiping the pager updates the highlighted title
        // through handlePageSelected.
        FragmentContainerHelper helper = new FragmentContainerHelper(contentBinding.magicIndicator);
        contentBinding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Measures the pager at exactly its current width and height. The measured height is
            // written into the layout params only when it differs from the current value, which
            // avoids a layout request when nothing changed.
            private static void remeasure(ViewPager2 viewPager2) {
                viewPager2.measure(View.MeasureSpec.makeMeasureSpec(viewPager2.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(viewPager2.getHeight(), View.MeasureSpec.EXACTLY));
                if (viewPager2.getLayoutParams().height != viewPager2.getMeasuredHeight()) {
                    ViewGroup.LayoutParams layoutParams = viewPager2.getLayoutParams();
                    layoutParams.height = viewPager2.getMeasuredHeight();
                    viewPager2.setLayoutParams(layoutParams);
                }
            }

            private void remeasureLater(View fragmentView, ViewPager2 viewPager2) {
                // Posting to the fragment's view defers measurement until that view's pending work
                // has run, rather than measuring during the page-change callback.
                fragmentView.post(() -> remeasure(viewPager2));
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                helper.handlePageSelected(position);
                // Guards against positions for which no fragment has been recorded yet.
                if (position < roomListFragments.size()) {
                    View fragmentView = roomListFragments.get(position).getView();
                    remeasureLater(fragmentView, contentBinding.viewPager2);
                }
            }
        });
    }

    /**
     * Builds an enter request from the room id, the search source tag and a fixed source type of
     * 2, then passes it to RoomType.enterRoom.
     */
    private void enterRoomById(long roomId, Context context, String from) {
        EnterRoomBuilder builder = EnterRoomBuilder.create(context)
                .withRoomId(roomId)
                .withSource(from)
                .withSourceType(2);
        RoomType.enterRoom(builder);
    }

    private void onViewClick(View view) {
        if (view == contentBinding.ivCreateRoom) {
            onCreateRoomClick();
        } else if (view == contentBinding.ivSearchRoom) {
            // The source tag passed to the search dialog depends on the mode.
            String source = torviNoMode ? "blood_search" : "wolf_search";
            showSearchRoomDialog(this, source);
        } else if (view == contentBinding.ivMatchRoom) {
            onMatchClick();
        }
    }

    /**
     * Follows the same guide gating as create. In torviNo mode it opens the blood match screen;
     * otherwise it opens the game room screen with the Match strategy.
     */
    private void onMatchClick(){
        // 若显示了新手引导, 直接返回
        if (!torviNoMode && showNewbieGuideIfNeeded()) {
            return;
        }
        if (torviNoMode) {
            startTorviNoMatch();
        } else {
            //开始匹配
            GameRoomCreateActivity.Companion.launch(GameRoomStrategy.Match, 0, "wolf_page", this);
        }
    }

    /**
     * 根据不同开局状态进行筛选
     */
    private void showStateFilterPopup(){
        final BloodRoomHallSelectStatePopViewBinding stateBinding = BloodRoomHallSelectStatePopViewBinding.inflate(LayoutInflater.from(this));
        // The popup is 91dp wide with wrapped height. The last argument makes it focusable.
        final PopupWindow popup = new PopupWindow(stateBinding.getRoot(), DimenUtil.dp2px(91), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Passes null to setBackgroundDrawable, so no background drawable is set on the popup.
        popup.setBackgroundDrawable(null);

        // Preselects the radio button that matches the label's current state: 1 selects noBegin, 2
        // selects already, anything else selects all. This runs before the listener is attached,
        // so preselecting does not fire it.
        if (getBloodRoomStateIndex() == 1) {
            stateBinding.stateRdg.check(stateBinding.noBegin.getId());
        } else if (getBloodRoomStateIndex() == 2) {
            stateBinding.stateRdg.check(stateBinding.already.getId());
        } else {
            stateBinding.stateRdg.check(stateBinding.all.getId());
        }

        // The label text is the only place the filter state is kept, since getBloodRoomStateIndex
        // reads it back. It is therefore updated before every recorded fragment is told the
        // condition changed. The popup then closes.
        stateBinding.stateRdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == stateBinding.all.getId()) {
                    contentBinding.bloodRoomState.setText(R.string.GameDurationTab_NoLimit);
                } else if (id == stateBinding.already.getId()) {
                    contentBinding.bloodRoomState.setText(R.string.GameRoomBeginTab_Already_Begin);
                } else if (id == stateBinding.noBegin.getId()) {
                    contentBinding.bloodRoomState.setText(R.string.GameRoomBeginTab_NotBegin);
                }
                for (int i = 0; i < CollectionUtil.listSize(roomListFragments); i++) {
                    roomListFragments.get(i).onConditionChanged();
                }
                popup.dismiss();
            }
        });

        // Anchored under the state label, shifted 27dp left and 7dp down.
        popup.showAsDropDown(contentBinding.bloodRoomState, -DimenUtil.dp2px(27), DimenUtil.dp2px(7));
    }

    private void startTorviNoMatch(){
        BloodTwMatchActivity.Companion.launchBloodTwMatchActivity(this);
    }

    /**
     * 搜索房间号
     */
    private void showSearchRoomDialog(Activity activity, String from) {
        // Only one search dialog exists at a time. A showing one is dismissed before a new one is
        // built.
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.dismiss();
        }
        CommonEditDialog.Builder builder = new CommonEditDialog.Builder();
        builder.setTitle(ResUtil.getString(R.string.InputRoomNO))
                .setCancelVisible(true)
                .setHeight(DimenUtil.dp2px(42))
                .setMaxLength(500)
                .setCancelStr(ResUtil.getString(R.string.Cancel))
                .setConfirmStr(ResUtil.getString(R.string.Submit))
                .setFocusable(true);

        // The last entered room number is read from user storage. When present, it is shown in the
        // hint, formatted into R.string.InputRoomHint.
        String gameRoomNum = StorageUser.getString3("__LAST_ENTER_GAME_ROOM_NUM__", "");
        if (StringUtil.isNotEmpty(gameRoomNum)) {
            builder.setHint(ResUtil.getFormattedString(R.string.InputRoomHint, gameRoomNum));
        } else {
            builder.setHint(ResUtil.getString(R.string.EnterRoomNum));
        }

        editDialog = builder.create(activity);
        editDialog.setInputListener(new CommonEditDialog.InputListener() {
            @Override
            public void onConfirm(@NonNull String input, boolean isFocusable) {
                // Input is handled only when the dialog reports the focusable flag.
                if (isFocusable) {
                    // Empty input falls back to the stored last room number. If that parses to
                    // zero or less, the user is asked to enter a number instead.
                    if (StringUtil.isEmpty(input)) {
                        long roomNumber = NumberUtil.parseLong(StorageUser.getString3("__LAST_ENTER_GAME_ROOM_NUM__", ""));
                        if (roomNumber <= 0) {
                            ToastUtil.showById(R.string.EnterRoomNum);
                        } else {
                            enterRoomById(roomNumber, editDialog.getContext(), from);
                        }
                    } else {
                        // Typed input that parses to zero or less shows the room-not-exist toast
                        // and stops. Any positive value is used directly as the room id.
                        long roomNumber = NumberUtil.parseLong(input);
                        if (roomNumber <= 0) {
                            ToastUtil.showById(R.string.RoomNotExist);
                            return;
                        }
                        enterRoomById(roomNumber, editDialog.getContext(), from);
                    }
                }
            }

            @Override
            public void onCancel() {
                // nothing to do
            }
        });
        // Showing a dialog on a finishing activity is skipped.
        if (!activity.isFinishing()) {
            editDialog.show();
        }
    }

    @Override
    public void fetchUser(long uid, DataCallback<IUser> callback) {
        // Requests a single uid through the cache, with type code 4 and the activity's
        // disposables. Results are reported back to the caller's callback.
        UserCacheManager.loadMiniUsersCachedByType(
                4,
                userInfoCache,
                disposables,
                Collections.singletonList(uid),
                new UserCacheManager.OnRequestDoneListener() {
                    @Override
                    public void onLoaded(List<UserInfoMini> infoList) {
                        // Exactly one uid was requested, so the first loaded entry is taken as the
                        // answer.
                        callback.onSuccess(infoList.get(0));
                    }

                    @Override
                    public void onFailed() {
                        // On failure, the callback gets a RuntimeException with an empty message,
                        // code -1 and an empty text.
                        callback.onError(new RuntimeException(""), -1, "");
                    }
                });
    }

    /**
     * 必须在UI线程
     */
    public int getBloodRoomStateIndex() {
        // Maps the label text back to an index by comparing it with two string resources. For
        // example, text equal to R.string.GameRoomBeginTab_NotBegin gives 1,
        // R.string.GameRoomBeginTab_Already_Begin gives 2, and any other text (such as the
        // no-limit label) gives 0.
        return contentBinding.bloodRoomState.getText().equals(ResUtil.getString(R.string.GameRoomBeginTab_NotBegin))
                ? 1 : contentBinding.bloodRoomState.getText().equals(ResUtil.getString(R.string.GameRoomBeginTab_Already_Begin))
                ? 2 : 0;

    }

    @Override
    public RoomHallActivityBinding createContentBinding(ViewGroup container) {
        // Inflated with attachToParent true, so the content view is added straight into the given
        // container.
        return RoomHallActivityBinding.inflate(LayoutInflater.from(this), container, true);
    }

    @Override
    protected void releaseFloat() {
        super.releaseFloat();
        // The base release runs first, then the room-hall request tag is sent over the shared
        // socket.
        SocketInstance.getInstance().send("REQUEST_TAG_ROOM_HALL");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here: the mode is read before the title and the tab list depend on it, and
        // roomHallTypes is set before the indicator and pager adapters that read it are built.
        super.onCreate(savedInstanceState);

        // 初始化参数
        torviNoMode = getIntent().getBooleanExtra("key_is_blood_tower", false);
        setTitle(torviNoMode ? R.string.TorviNo_Title : R.string.Game_TabTitle);

        // 初始化标题栏向导按钮
        titleBinding.titleBar.applyDefaultStyle();
        // The help button opens a tutorial for the current mode, then records a "tutorial" click
        // under the mode's page name.
        titleBar.setHelpButton(getString(R.string.Guide), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (torviNoMode) {
                    WebViewLauncher.openBloodTutorial();
                } else {
                    WebViewLauncher.openTutorial(TutorialType.ROLE);
                }
                StatInst.trackButtonClick(getPageName(), "tutorial");
            }
        });

        // 根据模式选择页签列表
        roomHallTypes = torviNoMode ? RoomHallType.getTorviNoTypes() : RoomHallType.getNormalTypes();

        // 绑定顶部按钮
        bindTopButtons();
        // 页标题指示器
        initTabIndicator();
        // 初始化view pager, 1. 初始化adapter。2. 关联指示器。3. 调整ViewPager高度。
        initViewPager();
        // 开局状态筛选
        initBloodStateFilter();
        // 设置默认选择的tab
        contentBinding.viewPager2.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the pager so it runs after the pending layout work. It looks up the
                // index of the tab built from R.string.MainGameHall and 0, then jumps there
                // without smooth scrolling.
                int defaultTab = RoomHallType.indexOfType(new RoomHallType(ResUtil.getString(R.string.MainGameHall), 0), roomHallTypes);
                contentBinding.viewPager2.setCurrentItem(defaultTab, false);
            }
        });
    }


}
