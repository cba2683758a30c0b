/*
 * Shows the shop's dress items in a three-column grid, switched by a row of ten text tabs built
 * from the static tabs list. In dress mode, onCreate fills one item list per tab from the config
 * provider. The tab at index 9 starts empty and is filled from the family box and reward configs,
 * using store info fetched from the network. Tab position, tab view ID and tabDataList index are
 * the same number, so tabs and buildTabData must stay in the same order. Clicking an item opens
 * one of three detail dialogs by item type, and the bottom bar's button and coin area lead to the
 * bag, recharge or tutorial depending on showDress and the activity stack.
 */
package com.talvavia.werewolfkill.view.mall.dress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.config.FamilyBoxDressInfo;
import com.talvavia.werewolfkill.bean.config.FamilyRewardDressInfo;
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.DressActivityBinding;
import com.talvavia.werewolfkill.event.UserInfoRefreshEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.FamilyConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.family.mine.bean.StoreInfo;
import com.talvavia.werewolfkill.view.mall.bag.BagActivityNew;
import com.talvavia.werewolfkill.view.mall.dress.bean.Tab;
import com.talvavia.werewolfkill.view.mall.dress.bean.TabData;
import com.talvavia.werewolfkill.view.mall.dress.dialog.DressDetailDialog;
import com.talvavia.werewolfkill.view.mall.dress.dialog.FamilyBoxDressDetailDialog;
import com.talvavia.werewolfkill.view.mall.dress.dialog.FamilyRewardsDetailDialog;
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城装扮选择页
 */
public class DressActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    /**
     * Order defines each tab's index: entry i becomes tab view ID i and tabDataList index i, which
     * puts family at 9. The first argument is the key matched against KEY_DEFAULT_TAB in onCreate,
     * and the second is the label resource.
     */
    private static final List<Tab> tabs = Collections.unmodifiableList(new ArrayList<Tab>() {{
        add(new Tab("ring", R.string.pay_shop_ring));
        add(new Tab("avatar_border", R.string.dress_avatar));
        add(new Tab("mic", R.string.dress_mic));
        add(new Tab("bubble", R.string.dress_bubble));
        add(new Tab("home_card", R.string.dress_homeCard));
        add(new Tab("room_bg", R.string.dress_roomBg));
        add(new Tab("enter_effect", R.string.dress_enterEffect));
        add(new Tab("vehicle", R.string.dress_vehicle));
        add(new Tab("spirit", R.string.dress_spirit));
        add(new Tab("family", R.string.contact));
    }});

    private DressActivityBinding binding;
    /**
     * Filled by buildTabData only when showDress is set; entry i holds the items for tab i.
     */
    private List<TabData> tabDataList = new ArrayList<>();

    /**
     * Index of the selected tab. It defaults to 0 and doubles as the view ID of that tab.
     */
    private int selectedTabIndex;
    /**
     * The highlighted tab view, compared by identity in selectTab so that reselecting it does
     * nothing. After initView rebuilds the row, this still points at a removed view, so the
     * rebuilt view at the same index counts as new and gets selected again.
     */
    private View selectedTabView;
    private BaseRecyclerAdapter adapter;
    private boolean showDress;

    /**
     * The last store response. It stays null until requestStoreInfo succeeds and is checked by
     * refreshFamilyDressList and the box dialog branch.
     */
    private StoreInfo storeInfo;

    /**
     * On success the store info is kept. The family tab list and currency are rebuilt from it only
     * while the family tab (9) is selected.
     */
    void requestStoreInfo() {
        // Only onSuccess is handled here, so a failed request leaves storeInfo at its previous
        // value.
        ApiHelper.request(WKNetWorkApi.getFamilyService().getStoreInfo(), new BaseActivityObserver<BaseResponse<StoreInfo>>(DressActivity.this) {
            @Override
            public void onSuccess(BaseResponse<StoreInfo> baseResponse) {
                storeInfo = baseResponse.data;
                // The index is checked when the reply arrives, so a reply that comes after the
                // user leaves the family tab only updates storeInfo and leaves the grid alone.
                if (selectedTabIndex == 9) {
                    refreshFamilyDressList();
                }
            }
        });
    }

    /**
     * Appends entries in the same order as tabs, so it relies on tabDataList being empty; onCreate
     * calls it once. The family entry gets an empty mutable list, which refreshFamilyDressList
     * later fills.
     */
    private void buildTabData() {
        tabDataList.add(new TabData("ring", ConfigProvider.getInstance().getData().getShopRings()));
        tabDataList.add(new TabData("avatar_border", ConfigProvider.getInstance().getData().getShopAvatarList()));
        tabDataList.add(new TabData("mic", ConfigProvider.getInstance().getData().getShopMic()));
        tabDataList.add(new TabData("bubble", ConfigProvider.getInstance().getData().getShopBubble()));
        tabDataList.add(new TabData("home_card", ConfigProvider.getInstance().getData().getShopHomeCard()));
        tabDataList.add(new TabData("room_bg", ConfigProvider.getInstance().getData().getShopRoomBg()));
        tabDataList.add(new TabData("enter_effect", ConfigProvider.getInstance().getData().getShopEnterEffect()));
        tabDataList.add(new TabData("vehicle", ConfigProvider.getInstance().getData().getShopVehicle()));
        tabDataList.add(new TabData("spirit", ConfigProvider.getInstance().getData().getShopSpirit()));
        tabDataList.add(new TabData("family", new ArrayList<>()));
    }

    /**
     * Looks up the selected tab by child index and asks the scroll wrapper to bring it into view;
     * a missing child is ignored. onCreate posts this call, so it runs on a later main-thread pass
     * after setup has finished.
     */
    private void scrollToSelectedTab() {
        View tabView = binding.layoutTab.getChildAt(selectedTabIndex);
        if (tabView != null) {
            binding.layoutTabWrap.requestChildFocus(binding.layoutTab, tabView);
        }
    }

    /**
     * Opens on the ring tab, with isFromCocos false.
     */
    public static void start(Context context, boolean showDress) {
        startWithTab(context, showDress, "ring", false);
    }

    /**
     * With showDress true, this starts the activity with the dress flag, the tab key and
     * isFromCocos as extras. With false, it opens RechargeActivity instead, so this path only
     * launches the activity in dress mode.
     */
    private static void startWithTab(Context context, boolean showDress, String tab, boolean isFromCocos) {
        if (showDress) {
            Intent intent = ActivityLaunchUtil.createIntent(context, DressActivity.class);
            intent.putExtra("KEY_SHOW_DRESS", true);
            intent.putExtra("KEY_DEFAULT_TAB", tab);
            intent.putExtra("isFromCocos", isFromCocos);
            context.startActivity(intent);
        } else {
            RechargeActivity.Companion.startFromCocos(context, isFromCocos);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched in order: back button, bottom button, coin area, then tab views
        // recognized by their tag.
        if (binding.titleBar.isBackButton(v)) {
            finish();
        } else if (binding.bottomView.isBtn(v)) {
            // 去使用
            if (showDress) {
                // In dress mode, the button opens the bag.
                BagActivityNew.Companion.launch(this);
            } else {
                // If the activity returned for depth 2 is a DressActivity, this one finishes to
                // reveal it; otherwise a new dress-mode screen starts. A null result does nothing.
                Activity topActivity = ActivityHelper.getActivityFromTop(2);
                if (topActivity != null) {
                    if (topActivity instanceof DressActivity) {
                        finish();
                    } else {
                        start(this, true);
                    }
                }
            }
        } else if (binding.bottomView.isCoin(v)) {
            // 支付入口
            if (showDress) {
                // A checked coin area opens the family tutorial. Otherwise the same stack check
                // decides between finishing and opening recharge. Outside dress mode, coin clicks
                // do nothing.
                if (binding.bottomView.isChecked()) {
                    WebViewLauncher.openTutorial(TutorialType.FAMILY);
                } else {
                    Activity topActivity = ActivityHelper.getActivityFromTop(2);
                    if (topActivity != null) {
                        if (topActivity instanceof DressActivity) {
                            finish();
                        } else {
                            RechargeActivity.Companion.start(this);
                        }
                    }
                }
            }
        } else if (v.getTag() == "TAG_RECHARGE_TAB") {
            // Comparing the tag with == matches because every tab's tag was set from the same
            // string literal, and Java interns string literals. The view ID is the tab index
            // assigned in initView.
            selectedTabIndex = v.getId();
            selectTab(binding.layoutTab.getChildAt(v.getId()));
        }
    }

    /**
     * Restores the previous tab's look, highlights v, shows its list and updates the coin display:
     * user coins for ordinary tabs, family currency for tab 9. Passing the view that is already
     * selected returns early.
     */
    private void selectTab(View v) {
        if (selectedTabView != null) {
            if (selectedTabView == v) {
                return;
            }
            selectedTabView.setBackgroundResource(R.drawable.round_dress_tab_bg);
            selectedTabView.setSelected(false);
        }
        v.setSelected(true);
        v.setBackgroundResource(R.drawable.grediant_dress_tab_bg);

        // The view ID is used directly as the index into tabDataList.
        adapter.setItems(tabDataList.get(v.getId()).list);

        UserInfo userInfo = UserInfoProvider.getInstance().getData().user_info;
        if (v.getId() != 9) {
            binding.bottomView.setCoinHighlighted(userInfo.coin, false);
        } else {
            // The family tab is first drawn from the cached storeInfo, or shows 0 coins if there
            // is none yet, and then store info is fetched again. The reply redraws only if tab 9
            // is still selected.
            refreshFamilyDressList();
            requestStoreInfo();
        }
        selectedTabView = v;
    }

    /**
     * Rebuilds tab 9's list: box items for the store's box level first, then reward items, and
     * then hands the list to the adapter together with the family currency.
     */
    private void refreshFamilyDressList() {
        if (storeInfo == null) {
            binding.bottomView.setCoinHighlighted(0, false);
            return;
        }
        int boxLevel = storeInfo.boxLevel;
        // 等级为0时按1处理
        if (boxLevel == 0) {
            boxLevel = 1;
        }
        List<FamilyRewardDressInfo> dressRewardInfoList = FamilyConfigProvider.Companion.getInstance().getDressInfoList();
        List<FamilyBoxDressInfo> boxInfoList = FamilyConfigProvider.Companion.getInstance().getBoxDressInfos(boxLevel);

        // The same list object is cleared and refilled, so tabDataList keeps its entry for tab 9
        // and no new list is created.
        tabDataList.get(9).list.clear();
        tabDataList.get(9).list.addAll(boxInfoList);
        tabDataList.get(9).list.addAll(dressRewardInfoList);
        adapter.setItems(tabDataList.get(9).list);
        // 显示家族货币数量
        binding.bottomView.setCoinHighlighted(storeInfo.familyCurrency, true);
    }

    /**
     * Runs on create and again on each user info refresh. The adapter and grid are set up only
     * once, while the tab row is cleared and rebuilt every time.
     */
    private void initView() {
        UserInfo userInfo = UserInfoProvider.getInstance().getData().user_info;
        if (adapter == null) {
            adapter = new DressAdapter(this);
            // Three columns with 3dp spacing, matching the span count of 3 on the layout manager.
            binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, 0, UIUtil.dip2px(this, 3)));
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            binding.recyclerView.setAdapter(adapter);
        }

        binding.layoutTab.removeAllViews();

        for (int i = 0; i < tabs.size(); i++) {
            TextView tabView = new TextView(this);

            // Each tab is 72x36dp with 4dp margins on each side, so adjacent tabs sit 8dp apart.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtil.dip2px(this, 72), UIUtil.dip2px(this, 36));
            int margin = UIUtil.dip2px(this, 4);
            lp.setMargins(margin, 0, margin, 0);
            tabView.setLayoutParams(lp);
            tabView.setText(tabs.get(i).name);
            tabView.setTextSize(16);
            tabView.setGravity(Gravity.CENTER);
            tabView.setTypeface(null, Typeface.BOLD);
            tabView.setBackgroundResource(R.drawable.round_dress_tab_bg);
            tabView.setTextColor(ResUtil.getResources2().getColorStateList(R.color.dress_tab_text_selector));
            // The ID i and the shared tag are what onClick uses to recognize a tab and recover its
            // index.
            tabView.setId(i);
            tabView.setTag("TAG_RECHARGE_TAB");
            tabView.setOnClickListener(this);


            binding.layoutTab.addView(tabView);
        }

        // Reselects the stored index on the fresh views, which highlights the tab again and
        // reloads its list.
        selectTab(binding.layoutTab.getChildAt(selectedTabIndex));

        binding.layoutTabWrap.setVisibility(View.VISIBLE);

        // For tab 9 the coin display is left to the family refresh, which shows family currency
        // instead.
        if (selectedTabIndex != 9) {
            binding.bottomView.setCoin(userInfo.coin);
        }

        // The button image follows the mode: use in dress mode, recharge otherwise.
        binding.bottomView.setBtnRes(showDress ? R.drawable.btn_use : R.drawable.btn_recharge);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QMUIStatusBarHelper.translucent(this);
        // showDress must be read and tabDataList built before initView, because selectTab reads
        // from tabDataList.
        showDress = getIntent().getBooleanExtra("KEY_SHOW_DRESS", false);
        if (showDress) {
            buildTabData();
        }

        String tab = getIntent().getStringExtra("KEY_DEFAULT_TAB");
        if (StringUtil.isNotEmpty(tab)) {
            // 匹配时返回0
            selectedTabIndex = CollectionUtil.indexOfMatch(tabs, tab, (tab1, s) -> StringUtil.equalsStr(tab1.key, s) ? 0 : 1);
            // An unknown key gives -1 and falls back to the first tab. With no key at all, the
            // field keeps its default of 0.
            if (selectedTabIndex == -1) {
                selectedTabIndex = 0;
            }
        }

        // The binding is inflated before initView, which uses it throughout.
        binding = DressActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initView();

        binding.layoutTab.post(DressActivity.this::scrollToSelectedTab);

        binding.titleBar.setTitle(ResUtil.getString(showDress ? R.string.dress_up : R.string.shop));
        binding.titleBar.setOnBackClickListener(this);

        binding.bottomView.setBtnClickListener(this);

        binding.bottomView.setCoinClickListener(this);
    }

    /**
     * Runs on the main thread and rebuilds the tab row and coin display from the refreshed user
     * info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoRefreshEvent(UserInfoRefreshEvent userInfoRefreshEvent) {
        initView();
    }

    @Override
    public void onItemClick(int position, final Object item, View v) {
        // Items that are not a BaseDressBean are ignored.
        if (!(item instanceof AppConfig.BaseDressBean)) {
            return;
        }

        // The family types are checked before the generic case, so each gets its own dialog, and
        // any other dress bean gets DressDetailDialog.
        if (item instanceof FamilyBoxDressInfo) {
            // 弹出家族宝箱的弹窗
            if (storeInfo != null) {
                // The box dialog is shown only when storeInfo is set. Its callback fetches store
                // info again, which redraws tab 9 if it is still selected.
                new FamilyBoxDressDetailDialog(this, (FamilyBoxDressInfo) item, storeInfo, data -> requestStoreInfo()).show();
            }
        } else if (item instanceof FamilyRewardDressInfo) {
            // The reward dialog receives storeInfo as it currently is and also triggers a fresh
            // fetch from its callback.
            new FamilyRewardsDetailDialog(this, storeInfo, (FamilyRewardDressInfo) item, data -> requestStoreInfo()).show();
        } else {
            new DressDetailDialog(DressActivity.this, (AppConfig.BaseDressBean) item).show();
        }
    }
}
