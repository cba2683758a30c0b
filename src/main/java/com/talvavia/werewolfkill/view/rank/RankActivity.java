/*
 * Shows a leaderboard screen with five main tabs (types 0 to 4), each with its own sub tabs, and
 * fills a RecyclerView from a rank service plus a panel describing the current user's own
 * standing. onCreate picks the starting tab from intent extras through selectInitialTab and then
 * switchMainTab. switchMainTab rebuilds the sub tab views, recreates the adapter in initView and
 * calls loadRankList, which serves from two caches keyed "type_subType" or requests the list and
 * stores the result. updateSelfRank redraws the self panel for whichever type is current. Every
 * view click, including dynamically created sub tabs, is routed through onClick, while row clicks
 * come back from the adapters through onItemClick.
 */
package com.talvavia.werewolfkill.view.rank;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.ui.widget.HideLastDividerItemDecoration;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RankActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.family.recommend.FamilyRecommendActivity;
import com.talvavia.werewolfkill.view.lovers.LoversActivity;
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.view.rank.adapter.BaseRankAdapter;
import com.talvavia.werewolfkill.view.rank.adapter.RankCoupleRecyclerAdapter;
import com.talvavia.werewolfkill.view.rank.adapter.RankFamilyRecyclerAdapter;
import com.talvavia.werewolfkill.view.rank.adapter.RankUserRecyclerAdapter;
import com.talvavia.werewolfkill.view.rank.bean.RankCp;
import com.talvavia.werewolfkill.view.rank.bean.RankList;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 排行榜 父Activity
 */
public class RankActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    /**
     * Set in onCreate before the first tab is selected, since every tab switch and self panel
     * update reads views through it.
     */
    private RankActivityBinding binding;
    // 排行类型：0 人气，1 战绩，2 财富，3 家族，4 情侣
    private int rankType;
    // 选中的子Tab类型
    private int rankSubType;
    // 选中的主Tab
    private TextView selectedMainTab;
    // 选中的子Tab
    private TextView selectedSubTab;
    /**
     * Null until the first switchMainTab reaches initView, which replaces it on every main tab
     * change; switchSubTab and loadRankList dereference it, and sub tab views only exist after
     * that first call.
     */
    @SuppressWarnings("rawtypes")
	private BaseRankAdapter rankAdapter;
    // 排行榜数据缓存
    @SuppressWarnings("rawtypes")
	private Map<String, List> rankListCache = new HashMap<>();
    /**
     * Written in the same success callbacks as rankListCache under the same key, so a key whose
     * cached list is non-empty also has a rank here for the cache-hit path in loadRankList.
     */
    private Map<String, Integer> myRankCache = new HashMap<>();

    @SuppressWarnings("SameParameterValue")
	private void selectInitialTab(int target_rank_tab, int target_rank_period_type) {
        TextView targetTab;
        int rankType;
        switch (target_rank_tab) {
            case 1:
                targetTab = binding.tabRecord;
                rankType = 1;
                break;
            case 2:
                targetTab = binding.tabRich;
                rankType = 2;
                break;
            case 3:
                targetTab = binding.tabFamily;
                rankType = 3;
                break;
            case 4:
                targetTab = binding.tabCouple;
                rankType = 4;
                break;
            default:
                targetTab = binding.tabPopular;
                rankType = 0;
                break;
        }
        switchMainTab(targetTab, rankType, target_rank_period_type);
    }

    /**
     * 加载排行榜数据
     */
    private void loadRankList() {
        // Example: rankType 2 with rankSubType 1 gives key "2_1", so each main and sub tab pair is
        // cached separately.
        String cacheKey = rankType + "_" + rankSubType;
        List cacheRankList = rankListCache.get(cacheKey);
        // Only a non-empty cached list counts as a hit, so a pair whose last result was empty is
        // requested again each time it is shown.
        if (CollectionUtil.isCollectionNotEmpty(cacheRankList)) {
            Integer cacheMyRank = myRankCache.get(cacheKey);
            updateSelfRank(cacheMyRank);
            //noinspection unchecked
            rankAdapter.setItems(cacheRankList);
        } else {
            // The loading indicator is shown only on the network path; cache hits fill the list
            // directly.
            showLoading2();
            // Left raw because the services return different element types; types 0 to 2 all yield
            // UserInfoMini rows and share the request after the switch.
            Observable api = null;
            switch (rankType) {
                case 0:
                    api = WKNetWorkApi.getRankService().getCharmRankList(rankSubType);
                    break;
                case 1:
                    api = WKNetWorkApi.getRankService().getUserRankList(rankSubType);
                    break;
                case 2:
                    api = WKNetWorkApi.getRankService().getCoinRankList(rankSubType);
                    break;
                case 3:
                    // Family and couple lists carry FamilyInfo and RankCp rows, so each gets its
                    // own typed observer and returns early to skip the shared UserInfoMini request
                    // below.
                    api = WKNetWorkApi.getRankService().getFamilyRankList(rankSubType);
                    ApiHelper.request(api, new BaseActivityObserver<BaseResponse<RankList<FamilyInfo>>>(this) {

                        @Override
                        public void onSuccess(BaseResponse<RankList<FamilyInfo>> response) {
                            updateSelfRank(response.data.my_rank);
                            //noinspection unchecked
                            rankAdapter.setItems(response.data.rank_list);
                            // cacheKey was captured when the request started, so the response is
                            // stored under the pair it was asked for even if the user has switched
                            // tabs since then.
                            rankListCache.put(cacheKey, response.data.rank_list);
                            myRankCache.put(cacheKey, response.data.my_rank);
                        }
                    });
                    return;
                case 4:
                    api = WKNetWorkApi.getRankService().getCoupleRankList(rankSubType);
                    ApiHelper.request(api, new BaseActivityObserver<BaseResponse<RankList<RankCp>>>(this) {

                        @Override
                        public void onSuccess(BaseResponse<RankList<RankCp>> response) {
                            updateSelfRank(response.data.my_rank);
                            //noinspection unchecked
                            rankAdapter.setItems(response.data.rank_list);
                            rankListCache.put(cacheKey, response.data.rank_list);
                            myRankCache.put(cacheKey, response.data.my_rank);
                        }
                    });
                    return;
                default:
                    break;
            }
            // api stays null only when rankType is outside 0 to 4, in which case nothing is
            // requested.
            if (api == null) return;
            ApiHelper.request(api, new BaseActivityObserver<BaseResponse<RankList<UserInfoMini>>>(this) {

                @Override
                public void onSuccess(BaseResponse<RankList<UserInfoMini>> response) {
                    updateSelfRank(response.data.my_rank);
                    //noinspection unchecked
                    rankAdapter.setItems(response.data.rank_list);
                    rankListCache.put(cacheKey, response.data.rank_list);
                    myRankCache.put(cacheKey, response.data.my_rank);
                }
            });
        }
    }

    /**
     * 切换子标签
     */
    private void switchSubTab(TextView newTab, int newSubType) {
        // Tapping the already selected sub tab does nothing and triggers no reload.
        if (selectedSubTab == newTab) return;
        if (selectedSubTab != null) {
            // Restores the unselected look: no background and rank_active text color.
            selectedSubTab.setBackgroundResource(0);
            selectedSubTab.setTextColor(getResources().getColor(R.color.rank_active));
        }
        // rankSubType must be set before loadRankList because it forms both the cache key and the
        // request argument.
        rankSubType = newSubType;
        // Sub tab changes reuse the current adapter and only tell it the new sub type; a new
        // adapter is built only on a main tab change.
        rankAdapter.setRankType(newSubType);
        selectedSubTab = newTab;
        selectedSubTab.setBackgroundResource(R.mipmap.rank_sub_tab);
        selectedSubTab.setTextColor(getResources().getColor(R.color.white));
        loadRankList();
    }

    /**
     * 切换主标签
     */
    private void onMainTabSelected(TextView newTab, int newType) {
        // A main tab chosen by the user always opens on its first sub tab (index 0).
        switchMainTab(newTab, newType, 0);
    }

    /**
     * @param newTab        要切换到的Tab
     * @param newType       类型
     * @param newSubTabIndex 子Tab
     */
    private void switchMainTab(TextView newTab, int newType, int newSubTabIndex) {
        // Reselecting the current main tab is a no-op, so it neither rebuilds sub tabs nor
        // reloads.
        if (selectedMainTab == newTab) return;
        if (selectedMainTab != null) {
            selectedMainTab.setBackgroundResource(R.mipmap.rank_tab_normal);
            selectedMainTab.setTextColor(getResources().getColor(R.color.rank_normal));
        }
        rankType = newType;

        List<RankTab.RankSubTab> subTabList = RankTab.getSubTabs(newType);
        @SuppressWarnings({"UnnecessaryLocalVariable", "Convert2Diamond"}) List<RankTab.RankSubTab> tmpSubTabList = subTabList;
        // An out-of-range index falls back to the first sub tab, so the list for newType must have
        // at least one entry or get(0) throws.
        RankTab.RankSubTab subTab = CollectionUtil.isValidIndex(tmpSubTabList, newSubTabIndex) ? subTabList.get(newSubTabIndex) : subTabList.get(0);
        // rankSubType comes from this list, so exactly the matching view in the loop below is
        // drawn selected.
        rankSubType = subTab.getType();

        selectedMainTab = newTab;
        selectedMainTab.setBackgroundResource(R.mipmap.rank_tab_active);
        selectedMainTab.setTextColor(getResources().getColor(R.color.rank_active));

        // Old sub tab views are dropped; selectedSubTab is rebound in the loop to the new view for
        // rankSubType, so switchSubTab compares against a live view.
        binding.subTabLayout.removeAllViews();
        // 动态创建子Tab，保证顺序
        for (RankTab.RankSubTab item : subTabList) {
            TextView textView = new TextView(this);
            // Each sub tab is a fixed 100dp wide, converted to pixels for the current screen
            // density, and fills the strip's height.
            textView.setLayoutParams(new ViewGroup.LayoutParams(UIUtil.dip2px(this, 100), ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(item.getName());
            // onClick recognises these dynamically created views by this tag, and the id carries
            // the sub type that onClick passes to switchSubTab.
            textView.setTag("RANK_SUB_TAB");
            textView.setId(item.getType());
            textView.setOnClickListener(this);
            if (rankSubType == item.getType()) {
                textView.setBackgroundResource(R.mipmap.rank_sub_tab);
                textView.setTextColor(getResources().getColor(R.color.white));
                // The selection is set directly here instead of through switchSubTab, which would
                // trigger a second loadRankList.
                selectedSubTab = textView;
            } else {
                textView.setBackgroundResource(0);
                textView.setTextColor(getResources().getColor(R.color.rank_active));
            }
            binding.subTabLayout.addView(textView);
        }
        // 初始化RecyclerView
        initView();
        // 加载数据
        loadRankList();
    }

    /**
     * 更新我的排名
     *
     * @param myRank 我的排名
     */
    private void updateSelfRank(int myRank) {
        // 显示无排名视图
        binding.noRank.setVisibility(myRank > 0 ? View.GONE : View.VISIBLE);
        // 显示排名列表视图
        binding.layoutHasRank.setVisibility(myRank > 0 ? View.VISIBLE : View.GONE);
        // 排名
        binding.selfRank.setText(String.valueOf(myRank));
        // 战绩榜隐藏入口按钮
        binding.selfBtn.setVisibility(rankType != 1 ? View.VISIBLE : View.GONE);
        // At this point myRank of 0 or less shows noRank instead of layoutHasRank, yet the number
        // is still written to selfRank. Family type with no family shows the hint and the
        // enter-family button, and returns early so the hint stays visible.
        if (rankType == 3) {
            // 家族
            FamilyInfo familyInfo = UserInfoProvider.getInstance().getUserInfoDTO().family_info;
            // A null family_info and a non-positive fid are both treated as having no family,
            // matching the selfBtn handling in onClick.
            if (familyInfo == null || familyInfo.fid <= 0) {
                // 无家族
                binding.emptyHint.setText(R.string.no_family_hint);
                binding.selfBtn.setBackgroundResource(R.mipmap.rank_btn_enter_family);
                binding.layoutHasData.setVisibility(View.GONE);
                binding.layoutCouple.setVisibility(View.GONE);
                binding.selfAvatar.setVisibility(View.GONE);
                binding.selfName.setVisibility(View.GONE);
                binding.selfFamily.setVisibility(View.GONE);
                binding.emptyHint.setVisibility(View.VISIBLE);
                return;
            }
            // 更新头像
            binding.selfFamily.setFamilyInfo(familyInfo.icon, familyInfo.current_accessory, familyInfo.level);
            // 更新名称
            binding.selfName.setText(familyInfo.name);
            // 入口按钮
            binding.selfBtn.setBackgroundResource(R.mipmap.rank_btn_join_family);
            // 设置数据
            binding.layoutHasData.setVisibility(View.VISIBLE);
            // The family panel shows the family badge and name; the personal avatar and the couple
            // layout stay hidden.
            binding.layoutCouple.setVisibility(View.GONE);
            binding.selfAvatar.setVisibility(View.GONE);
            binding.selfName.setVisibility(View.VISIBLE);
            binding.selfFamily.setVisibility(View.VISIBLE);
        } else if (rankType == 4) {
            // 情侣
            UserInfo userInfo = UserInfoProvider.getInstance().getUserInfoDTO().user_info;
            // Without cp_info, only the no-couple hint is shown; the selfBtn still points to the
            // couple area either way.
            if (userInfo.cp_info != null) {
                binding.coupleSelfAvatar.setAvatar(userInfo.avatar, userInfo.current_avatar);
                binding.coupleCpAvatar.setAvatar(userInfo.cp_info.avatar, userInfo.cp_info.current_avatar);
                binding.selfRing.setRing(userInfo.cp_info.current_ringid);
                binding.layoutHasData.setVisibility(View.VISIBLE);
                binding.layoutCouple.setVisibility(View.VISIBLE);
                binding.selfAvatar.setVisibility(View.GONE);
                binding.selfName.setVisibility(View.GONE);
                binding.selfFamily.setVisibility(View.GONE);
                binding.emptyHint.setVisibility(View.GONE);
            } else {
                binding.emptyHint.setText(R.string.no_cp_hint);
                binding.layoutHasData.setVisibility(View.GONE);
                binding.layoutCouple.setVisibility(View.GONE);
                binding.selfAvatar.setVisibility(View.GONE);
                binding.selfName.setVisibility(View.GONE);
                binding.selfFamily.setVisibility(View.GONE);
                binding.emptyHint.setVisibility(View.VISIBLE);
            }
            // 入口按钮
            binding.selfBtn.setBackgroundResource(R.mipmap.rank_btn_cp_zone);
            // Returning here skips the final emptyHint GONE, which would otherwise hide the
            // no-couple hint.
            return;
        } else {
            // 默认排行方式
            UserInfo userInfo = UserInfoProvider.getInstance().getUserInfoDTO().user_info;
            binding.selfAvatar.setAvatar(userInfo.avatar, userInfo.current_avatar);
            binding.selfName.setText(userInfo.nickname);
            // Type 1 keeps whatever background selfBtn already had, but the button is hidden for
            // that type above.
            if (rankType == 0) {
                binding.selfBtn.setBackgroundResource(R.mipmap.rank_btn_send_gift);
            } else if (rankType == 2) {
                binding.selfBtn.setBackgroundResource(R.mipmap.rank_btn_get_coin);
            }
            binding.layoutHasData.setVisibility(View.VISIBLE);
            binding.layoutCouple.setVisibility(View.GONE);
            binding.selfAvatar.setVisibility(View.VISIBLE);
            binding.selfName.setVisibility(View.VISIBLE);
            binding.selfFamily.setVisibility(View.GONE);
        }
        // 隐藏空提示
        binding.emptyHint.setVisibility(View.GONE);
    }

    /**
     * Layout manager and divider are attached only once, while rankAdapter is still null on the
     * first call, since adding the decoration again would stack duplicate dividers. The adapter
     * itself is rebuilt on every call for the current type and sub type.
     */
    private void initView() {
        if (rankAdapter == null) {
            binding.rankRecycler.setLayoutManager(new LinearLayoutManager(this));
            // 分割线，最后一项不显示
            Drawable dividerDrawable = ResUtil.getDrawable(R.drawable.divider_gift_record_recycler);
            HideLastDividerItemDecoration dividerItem = new HideLastDividerItemDecoration(this, RecyclerView.VERTICAL);
            dividerItem.setDrawable(dividerDrawable);
            binding.rankRecycler.addItemDecoration(dividerItem);
        }
        // Types 0 to 2 share the user row adapter; for any other type the previous adapter is kept
        // and set again.
        switch (rankType) {
            case 0:
            case 1:
            case 2:
                rankAdapter = new RankUserRecyclerAdapter(rankType, rankSubType, this);
                break;
            case 3:
                rankAdapter = new RankFamilyRecyclerAdapter(rankType, rankSubType, this);
                break;
            case 4:
                rankAdapter = new RankCoupleRecyclerAdapter(rankType, rankSubType, this);
                break;
            default:
                break;
        }
        binding.rankRecycler.setAdapter(rankAdapter);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so each must be the same instance whose listener was set
        // in onCreate or in switchMainTab.
        RankActivityBinding b = binding;
        if (v == b.titleBar.titleBarBinding.imgTitleBarBack) {
            finish();
        } else if (v == b.titleBar.titleBarBinding.centerLayout) {
            WebViewLauncher.openTutorial(TutorialType.RANK);
        } else if (v == b.tabPopular || v == b.tabRecord || v == b.tabRich || v == b.tabFamily || v == b.tabCouple) {
            // The main tab type comes from the tapped view's tag string, parsed as an integer.
            onMainTabSelected((TextView) v, NumberUtil.parseInt((String) v.getTag()));
        } else if (v == b.selfAvatar) {
            UserProfileActivity.start(this, UserInfoProvider.getInstance().getUid());
        } else if (v == b.coupleSelfAvatar || v == b.coupleCpAvatar) {
            ActivityLaunchUtil.launch(this, LoversActivity.class);
        } else if (v == b.selfFamily) {
            ActivityLaunchUtil.launch(this, FamilyMineActivity.class);
        } else if (v == b.selfBtn) {
            Class<?> activity;
            // selfBtn's action follows the type: 0 opens the user's own profile, 2 opens recharge,
            // 3 opens recommended or own family depending on membership, 4 opens the couple area.
            // Type 1 returns without action, and its button is hidden anyway.
            switch (rankType) {
                case 0:
                    UserProfileActivity.start(this, UserInfoProvider.getInstance().getUid());
                    return;
                case 2:
                    RechargeActivity.start(this);
                    return;
                case 3:
                    FamilyInfo familyInfo = UserInfoProvider.getInstance().getUserInfoDTO().family_info;
                    if (familyInfo == null || familyInfo.fid <= 0) {
                        activity = FamilyRecommendActivity.class;
                    } else {
                        activity = FamilyMineActivity.class;
                    }
                    break;
                case 4:
                    activity = LoversActivity.class;
                    break;
                default:
                    return;
            }
            ActivityLaunchUtil.launch(this, activity);
        } else if (StringUtil.isEqual("RANK_SUB_TAB", (String) v.getTag())) {
            // The sub tab view's id is its sub type, set when the view was created.
            switchSubTab((TextView) v, v.getId());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent before the content view is set.
        QMUIStatusBarHelper.translucent(this);
        binding = RankActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The tab selection right after this reads the extras rank_tab and RANK_SUB_TAB_INDEX,
        // both defaulting to 0 (popular tab, first sub tab); it needs binding already set because
        // switching tabs touches views and loads data.
        setTitle(R.string.rank);
        // 选择初始Tab
        selectInitialTab(getIntent().getIntExtra("rank_tab", 0), getIntent().getIntExtra("RANK_SUB_TAB_INDEX", 0));
        // 事件监听
        binding.titleBar.titleBarBinding.imgTitleBarBack.setOnClickListener(this);
        // Fixed views get their listeners after the first tab has loaded; sub tab views already
        // received theirs when they were created.
        binding.titleBar.titleBarBinding.centerLayout.setOnClickListener(this);
        binding.tabPopular.setOnClickListener(this);
        binding.tabRecord.setOnClickListener(this);
        binding.tabRich.setOnClickListener(this);
        binding.tabFamily.setOnClickListener(this);
        binding.tabCouple.setOnClickListener(this);
        binding.selfAvatar.setOnClickListener(this);
        binding.selfFamily.setOnClickListener(this);
        binding.coupleSelfAvatar.setOnClickListener(this);
        binding.coupleCpAvatar.setOnClickListener(this);
        binding.selfBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both caches hold only this screen's lists and are emptied when it is destroyed.
        rankListCache.clear();
        myRankCache.clear();
    }

    @Override
    public void onItemClick(int position, Object rankItem, View itemView) {
        // The clicked view's id tells which adapter produced the row, so each cast matches that
        // adapter's item type. For couple rows, either avatar opens the couple page for that
        // person's uid.
        if (itemView.getId() == R.id.layout_rank_user_item) {
            UserProfileActivity.start(this, ((UserInfoMini) rankItem).uid);
        } else if (itemView.getId() == R.id.layout_rank_family_item) {
            FamilyDetailActivity.launch(this, ((FamilyInfo) rankItem).fid);
        } else if (itemView.getId() == R.id.rank_couple_user_avatar) {
            LoversActivity.start(this, ((RankCp) rankItem).uid);
        } else if (itemView.getId() == R.id.rank_couple_cp_user_avatar) {
            LoversActivity.start(this, ((RankCp) rankItem).cp_uid);
        }
    }
}
