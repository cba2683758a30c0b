/*
 * Builds the leisure home page: an auto-scrolling banner of configured voice-room banners with a
 * row of dots, and a tab strip over a ViewPager2 with one LeisureSubFragment page per visible
 * LeisureTabItem. As the pager creates pages they are recorded in subFragments. Refresh, resume,
 * tab clicks and socket reconnect events then ask those pages to refreshIfStale. The banner timer
 * starts in onResume when banners exist and is disposed in onPause, and a page callback keeps
 * bannerPosition in step with manual swipes. Two header buttons lead to room creation, after a
 * real-name check and a lookup of the user's rooms, or to a search dialog that enters a room by
 * number.
 */
package com.talvavia.werewolfkill.view.main.leisure;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Executor;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.ui.dialog.CommonEditDialog;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.base.BaseFragmentObserver;
import com.talvavia.werewolfkill.bean.UserRoom;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomType;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.databinding.LeisureFramgentBinding;
import com.talvavia.werewolfkill.event.SocketConnEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.main.game.bean.HomeState;
import com.talvavia.werewolfkill.view.main.leisure.banner.BannerAdapter;
import com.talvavia.werewolfkill.view.main.leisure.dialog.CreateVoiceRoomDialog;
import com.talvavia.werewolfkill.view.main.leisure.model.LeisureTabItem;
import com.talvavia.werewolfkill.view.main.listener.FragmentChangeListener;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FragmentChangeListener so the main screen can ask this page to refresh; home state
 * changes are ignored.
 */
public class LeisureFragment extends BaseFragment implements FragmentChangeListener {

    /**
     * Set in onCreateView; every view access in this class depends on it being inflated first.
     */
    LeisureFramgentBinding binding;
    private BannerAdapter bannerAdapter;
    /**
     * Fixed when the fragment is constructed; its order defines pager positions, tab titles, the
     * tab checked by the create button and the index used by selectRecommendTab.
     */
    final List<LeisureTabItem> tabItems = LeisureTabItem.getVisibleItems();
    /**
     * Filled by createFragment as pages are created, with list index meant to equal pager
     * position; null until onViewCreated runs.
     */
    private List<LeisureSubFragment> subFragments;
    /**
     * Index of the banner page on screen, written by both the page callback and the timer, so
     * auto-scroll resumes from whatever page the user swiped to.
     */
    private int bannerPosition = 0;
    /**
     * Subscription made by startBannerAutoScroll; disposed in onPause so the banner does not
     * advance while the page is hidden.
     */
    private Disposable bannerTimer;

    @Override
    public void updateHomeState(HomeState homeState) {
        /* 实现切换接口无任何关联逻辑 */
    }

    @Override
    public void refresh() {
        refreshCurrentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root and the system attaches it.
        binding = LeisureFramgentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer; onResume builds a fresh subscription rather than reusing this one.
        FreeUtil.dispose(bannerTimer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visible tab is refreshed on every resume, while auto-scroll restarts only when the
        // adapter has banners; bannerAdapter already exists because onViewCreated runs before
        // onResume.
        refreshCurrentFragment();
        if (bannerAdapter.getItemCount() > 0) {
            startBannerAutoScroll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketConnEvent(SocketConnEvent event) {
        // Every recorded sub-fragment is asked to refresh, not only the visible one, since any
        // page may hold data loaded before the reconnect.
        CollectionUtil.forEachItem(subFragments, new Executor<LeisureSubFragment>() {
            @Override
            public void execute(LeisureSubFragment fragment) {
                fragment.refreshIfStale();
            }
        });
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.imgCreateVoiceRoom) {
                // Friend is the default; TorviNo is used only when the current tab's code
                // equals the TorviNo id.
                VoiceRoomType voiceRoomType = VoiceRoomType.Friend;
                // The null check covers a pager index with no matching tab item, in which case the
                // Friend default stands.
                final LeisureTabItem currentTabItem = CollectionUtil.getAt(tabItems, binding.leisureViewPager.getCurrentItem());
                if (currentTabItem != null
                        && currentTabItem.code == VoiceRoomType.TorviNo.id) {
                    voiceRoomType = VoiceRoomType.TorviNo;
                }
                checkRealNameAndCreate(voiceRoomType);
            } else if (v == binding.imgSearchVoiceRoom) {
                // The source tag is forwarded to room entry through enterRoomById.
                showSearchDialog(getActivity(), "leisure_search");
            }
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabIndicator();
        // The adapter must exist before onResume, which reads its item count and starts the timer.
        bannerAdapter = new BannerAdapter();
        binding.viewPagerBanner.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.viewPagerBanner.setAdapter(bannerAdapter);
        binding.viewPagerBanner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeping bannerPosition current lets the next timer tick continue from this page;
                // the dots are rebuilt for the new position.
                bannerPosition = position;
                updateBannerIndicator(position);
            }
        });
        AppConfig appConfig = ConfigProvider.getInstance().getValue();
        // Banners are set only when the whole config chain is present; otherwise the adapter stays
        // empty and onResume never starts the timer.
        if (appConfig != null && appConfig.extra != null && appConfig.extra.voice != null) {
            bannerAdapter.setItems(ConfigProvider.getInstance().getValue().extra.voice.banners);
        }

        // Sized to the tab count only as capacity; entries are added later by createFragment.
        subFragments = new ArrayList<>(tabItems.size());
        // An offscreen limit equal to the tab count lets the pager create and keep every tab's
        // page, so subFragments can hold all of them for the socket refresh.
        binding.leisureViewPager.setOffscreenPageLimit(tabItems.size());
        binding.leisureViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.leisureViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                LeisureSubFragment tabFragment = new LeisureSubFragment();
                // The tab item is attached only for a position inside tabItems.
                if (tabItems.size() > position) {
                    tabFragment.setTabItem(tabItems.get(position));
                }
                // Insertion happens only when it cannot skip an index, so List.add never throws:
                // with an empty list position 0 is recorded, but with one entry position 3 is not
                // recorded at all.
                if (position <= subFragments.size()) {
                    subFragments.add(position, tabFragment);
                }
                return tabFragment;
            }

            @Override
            public int getItemCount() {
                return tabItems.size();
            }
        });
        // Relays pager selection to the MagicIndicator so the tab titles animate when the user
        // swipes pages.
        final FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(binding.layoutIndicator.indicator);
        binding.leisureViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicatorHelper.handlePageSelected(position);
            }
        });
        binding.imgSearchVoiceRoom.setOnClickListener(clickListener);
        binding.imgCreateVoiceRoom.setOnClickListener(clickListener);
        // Posted so the Recommend tab is selected after the pager and its adapter are set up,
        // rather than during this callback.
        binding.leisureViewPager.post(() -> selectRecommendTab());
    }

    /**
     * Builds the tab strip with one colour-blending, scaling title per tab item; selection is
     * shown by colour, scale and bold text.
     */
    private void initTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabItems.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline indicator under the tabs.
                return null;
            }

            // Titles scale between 1.0 and 1.2; the 0.2 range is shared by onEnter and onLeave so
            // they mirror each other.
            float maxScale = 1.2f;
            float minScale = 1f;
            float scaleRange = maxScale - minScale;

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        // Scales from 1.0 upward with enterPercent; for example 0.5 gives 1.0 +
                        // 0.2 × 0.5 = 1.1, and 1 gives 1.2.
                        setScaleX(minScale + scaleRange * enterPercent);
                        setScaleY(minScale + scaleRange * enterPercent);
                        // Bold is switched on only once the title has fully entered, not during
                        // the transition.
                        if (enterPercent == 1) {
                            getPaint().setFakeBoldText(true);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, enterPercent, leftToRight);
                        // Shrinks from 1.2 as enterPercent grows; for example 0.5 gives 1.2 − 0.1
                        // = 1.1.
                        setScaleX(maxScale - scaleRange * enterPercent);
                        setScaleY(maxScale - scaleRange * enterPercent);
                        // Bold is removed only once the title has fully left.
                        if (enterPercent == 1) {
                            getPaint().setFakeBoldText(false);
                        }
                    }
                };
                // ColorTransitionPagerTitleView blends between this normal colour and the selected
                // white as the pages move.
                titleView.setNormalColor(0xFF918ADC);
                titleView.setSelectedColor(0xFFFFFFFF);
                if (tabItems.size() > position) {
                    titleView.setText(tabItems.get(position).title);
                }
                titleView.setTextSize(14);
                titleView.setGravity(Gravity.BOTTOM);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setCurrentItem runs first so that refreshCurrentFragment reads the newly
                        // chosen index.
                        binding.leisureViewPager.setCurrentItem(position);
                        refreshCurrentFragment();
                    }
                });
                return titleView;
            }
        });
        binding.layoutIndicator.indicator.setNavigator(commonNavigator);
    }

    /**
     * Shared by both search paths; the page and source-type constants are passed to the room
     * builder as they stand.
     */
    private void enterRoomById(long roomId, Context context, String source) {
        RoomType.enterRoom(EnterRoomBuilder.create(context)
                .withFromPage(21)
                .withRoomId(roomId)
                .withSource(source)
                .withSourceType(2));
    }

    /**
     * 选中推荐页面
     */
    private void selectRecommendTab() {
        // The index comes from LeisureTabItem.indexOf and is used without a range check; no
        // animation, so the page appears already on that tab.
        int index = LeisureTabItem.indexOf(LeisureTabItem.Recommend);
        binding.leisureViewPager.setCurrentItem(index, false);
    }

    /**
     * 更新 Banner 指示器选中
     */
    private void updateBannerIndicator(int position) {
        // All dots are rebuilt on each page change: one 7dp view per banner, with 4dp margins on
        // the sides and top and 3dp at the bottom.
        int data = CollectionUtil.listSize(bannerAdapter.getItems());
        binding.bannerIndicator.removeAllViews();
        final int size = DimenUtil.dp2px(7);
        final int horizontalMargin = DimenUtil.dp2px(4);
        final int bottomMargin = DimenUtil.dp2px(3);
        for (int i = 0; i < data; i++) {
            View view = new View(binding.bannerIndicator.getContext());
            view.setBackgroundResource(R.drawable.msg_privilege_banner_indicator_default);
            // The modulo maps any position onto a dot, for example 4 banners at position 5 selects
            // dot 1; with no banners the loop never runs, so the modulo is never evaluated.
            if (i == position % data) {
                view.setSelected(true);
            }
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(size, size);
            lp.setMargins(horizontalMargin, horizontalMargin, horizontalMargin, bottomMargin);
            binding.bannerIndicator.addView(view, lp);
        }
    }

    /**
     * 刷新当前展示的Fragment
     */
    final void refreshCurrentFragment() {
        // Returns when nothing is recorded yet or when the current index has no entry, for example
        // 2 recorded pages while the pager sits on index 3.
        if (!CollectionUtil.isNotEmpty(subFragments)
                || subFragments.size() <= binding.leisureViewPager.getCurrentItem()) {
            return;
        }
        LeisureSubFragment fragment = subFragments.get(binding.leisureViewPager.getCurrentItem());
        if (fragment != null) fragment.refreshIfStale();
    }

    /**
     * 检查实名认证——展示可创建的房间选择弹窗
     */
    private void checkRealNameAndCreate(final VoiceRoomType defaultType) {
        // Reads the verified flag from the cached user info; unverified users get the real-name
        // dialog through showIfNotShowing instead of the room choice.
        if (UserInfoProvider.getInstance().getUserInfo().verified) {
            showRoomChoice(defaultType);
        } else {
            RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(getActivity());
        }
    }

    /**
     * 查询用户的房间：已有个人休闲房时让用户选择进入或创建，否则直接弹出创建弹窗
     */
    private void showRoomChoice(final VoiceRoomType defaultType) {
        // Fetches the user's rooms with an observer bound to this fragment, and the response
        // decides between the choice sheet and the creation dialog.
        ApiHelper.request(WKNetWorkApi.getRoomService().getUserRooms(),
                new BaseFragmentObserver<BaseResponse<List<UserRoom>>>(LeisureFragment.this) {
                    @Override
                    public void onSuccess(BaseResponse<List<UserRoom>> response) {
                        if (CollectionUtil.isNotEmpty(response.data)) {
                            // Looks for the first room that is both of the leisure type and
                            // personally owned.
                            final UserRoom ownerRoom = CollectionUtil.findFirst(response.data, new Filter<UserRoom>() {
                                @Override
                                public boolean accept(UserRoom item) {
                                    return item.room_type == PrivateRoomType.LEISURE.id && item.owner_type == PrivateRoomOwnerType.PERSONAL.id;
                                }
                            });
                            if (ownerRoom != null) {
                                WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
                                config.items = new ArrayList<>();
                                // The tags 0 and 1 are what the listener below compares, so they
                                // must stay paired with these two items.
                                config.items.add(new SheetItem(ResUtil.getString(R.string.wf_enter_room), 0));
                                config.items.add(new SheetItem(ResUtil.getString(R.string.wf_voice_room_enter), 1));
                                config.listener = new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(SheetItem item, int position) {
                                        if (((Integer) item.tag) == 0) {
                                            // The context can be null if the fragment was detached
                                            // while the sheet was open; entry is then skipped.
                                            if (getContext() != null) {
                                                RoomType.enterRoom(EnterRoomBuilder.create(getContext())
                                                        .withFromPage(21)
                                                        .withRoomId(ownerRoom.rid));
                                            }
                                        } else if (((Integer) item.tag) == 1) {
                                            // The second item opens the creation dialog fixed to
                                            // the Marry type, ignoring defaultType.
                                            new CreateVoiceRoomDialog(getContext(), VoiceRoomType.Marry, "leisure_page").show();
                                        }
                                    }
                                };
                                new WKBottomSheetDialog(getContext(), config).show();
                            } else {
                                // No personal leisure room among the results: the creation dialog
                                // opens with the type chosen from the current tab.
                                new CreateVoiceRoomDialog(getContext(), defaultType, true, "leisure_page").show();
                            }
                        } else {
                            // An empty room list is handled the same way as a list with no
                            // personal leisure room.
                            new CreateVoiceRoomDialog(getContext(), defaultType, true, "leisure_page").show();
                        }
                    }
                });
    }

    /**
     * Key for the last entered room number kept in StorageUser; this class reads it both for the
     * hint and as the fallback when the input is left empty.
     */
    String LAST_ENTER_LEISURE_ROOM_NUM_KEY = "__LAST_ENTER_LEISURE_ROOM_NUM__";

    private void showSearchDialog(Activity activity, final String source) {
        final CommonEditDialog.Builder builder = new CommonEditDialog.Builder();
        builder.setTitle(ResUtil.getString(R.string.wf_input_room_number))
                .setCancelVisible(true)
                .setHeight(DimenUtil.dp2px(42))
                .setMaxLength(500)
                .setCancelStr(ResUtil.getString(R.string.wf_cancel))
                .setConfirmStr(ResUtil.getString(R.string.wf_search))
                .setFocusable(true);
        // The hint shows the stored number when one exists; otherwise it shows the generic prompt.
        String lastEnterRoomNum = StorageUser.getString3(LAST_ENTER_LEISURE_ROOM_NUM_KEY, "");
        if (StringUtil.isNotEmpty(lastEnterRoomNum)) {
            builder.setHint(ResUtil.getFormattedString(R.string.wf_last_enter_room_number, lastEnterRoomNum));
        } else {
            builder.setHint(ResUtil.getString(R.string.wf_vr_please_enter_voice_room_number));
        }
        final CommonEditDialog dialog = builder.create(activity);
        dialog.setInputListener(new CommonEditDialog.InputListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(@NonNull String inputStr, boolean isConfirm) {
                // Only a confirm press acts; cancel does nothing.
                if (isConfirm) {
                    if (StringUtil.isEmpty(inputStr)) {
                        String lastEnterRoomNum = StorageUser.getString3(LAST_ENTER_LEISURE_ROOM_NUM_KEY, "");
                        // An empty input falls back to the stored number, and a stored value that
                        // does not parse to a positive id shows the prompt toast.
                        long lastRoomId = NumberUtil.parseLong(lastEnterRoomNum);
                        if (lastRoomId > 0) {
                            enterRoomById(lastRoomId, dialog.getContext(), source);
                        } else {
                            ToastUtil.showById(R.string.wf_vr_please_enter_voice_room_number);
                        }
                    } else {
                        // Typed input must parse to a positive id, for example "12345" enters room
                        // 12345 while "0" shows the invalid-id toast.
                        long inputRoomId = NumberUtil.parseLong(inputStr);
                        if (inputRoomId > 0) {
                            enterRoomById(inputRoomId, dialog.getContext(), source);
                        } else {
                            ToastUtil.showById(R.string.wf_bp_please_input_legal_room_id);
                        }
                    }
                }
            }
        });
        // The dialog is built and wired but not shown once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    private void startBannerAutoScroll() {
        // With zero initial delay the first tick advances one page at once, then every 3 seconds
        // on the main thread. Wrap-around example: 3 banners, position 2 becomes 3, which equals
        // the count, so it resets to 0.
        bannerTimer = Observable.interval(0, 3000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ++bannerPosition;
                        if (bannerPosition == bannerAdapter.getItemCount()) {
                            bannerPosition = 0;
                        }
                        binding.viewPagerBanner.setCurrentItem(bannerPosition);
                    }
                });
    }

}
