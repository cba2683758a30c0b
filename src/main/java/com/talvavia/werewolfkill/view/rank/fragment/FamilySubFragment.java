/*
 * Shows a family ranking for one rank type. Once the view exists it sizes the podium and list,
 * requests the ranking from the rank service, puts the first three families on the podium and the
 * rest into the list adapter, and binds the user's own rank row. The podium fids are kept in
 * fields so that clicks can open either the user's own family page or another family's detail
 * page. A failed request sets a retry flag, and refresh() reads that flag so a parent re-requests
 * only after a failure.
 */
package com.talvavia.werewolfkill.view.rank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.FamilySubFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.family.recommend.FamilyRecommendActivity;
import com.talvavia.werewolfkill.view.rank.adapter.RankFamilyAdapter;
import com.talvavia.werewolfkill.view.rank.bean.RankList;
import com.talvavia.werewolfkill.widget.dialog.LoadingDialog;

import java.util.List;

/**
 * 家族二级榜单
 *
 */
public class FamilySubFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {
    /**
     * Assigned in onCreateView; every other method reads views through it, so they may only run
     * after the view is created.
     */
    private FamilySubFragmentBinding binding;
    private RankFamilyAdapter adapter;
    /**
     * Read once, when setupViews builds the adapter, so a change must happen before the view is
     * created to have any effect.
     */
    protected int adapterStyle = 3;
    //Top1的家族榜单fid
    private long firstFid = 0;
    //Top2的家族榜单fid
    private long secondFid = 0;
    //Top3的家族榜单fid
    private long thirdFid = 0;
    /**
     * Set by both onError and onFailure and cleared only by onSuccess. It starts false, so
     * refresh() does nothing until a request has failed.
     */
    private boolean needRetry = false;
    /**
     * Created on first use in showLoading and reused for every later request.
     */
    protected LoadingDialog loadingDialog4;
    /**
     * Sent both to the adapter and to the ranking request; the no-argument constructor leaves it
     * at 0.
     */
    protected int rankType;

    public FamilySubFragment() {
    }

    public FamilySubFragment(int rankType) {
        this.rankType = rankType;
    }

    private void setupViews() {
        // Keeps a layout manager already set on the RecyclerView and only supplies a vertical list
        // when there is none.
        if (binding.rankRecycler.getLayoutManager() == null) {
            binding.rankRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // Passing this as the listener sends item clicks back to onItemClick.
        adapter = new RankFamilyAdapter(adapterStyle, rankType, this);
        binding.rankRecycler.setAdapter(adapter);
        binding.rankFirst.setOnClickListener(this);
        binding.rankSecondary.setOnClickListener(this);
        binding.rankThird.setOnClickListener(this);
        binding.selfFamily.setOnClickListener(this);
        binding.selfBtn.setOnClickListener(this);

        float screenWidth = ScreenUtil.getScreenWidth();
        final float headerHeight = DimenUtil.dp2pxFloat(115);
        // Scales a 104-unit height from a 375-wide design; on a 1080 px screen that is 1080 * 104
        // / 375 = 299.52, truncated to 299 px.
        final int rankBaseHeight = (int) (screenWidth * 104f / 375f);
        final float totalOffset = headerHeight + rankBaseHeight;
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is expanded and negative as it collapses. With
                // totalOffset 600 and offset -300 the podium alpha is 1 - 0.5 = 0.5. The float
                // divisor keeps the division from being integer division.
                binding.layoutTopThree.setAlpha(1 - Math.abs(verticalOffset / totalOffset));
            }
        });
        //设置前三名的大小
        int rankItemWidth = (int) (screenWidth * 112f / 375f);
        // Every podium slot gets the same width (1080 px screen: 1080 * 112 / 375 = 322). The
        // bottom margins are 76, 53 and 38 parts of 104 of the base height, so first place sits
        // highest; with a base of 299 they come to 218, 152 and 109 px.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.rankFirst.getLayoutParams();
        layoutParams.width = rankItemWidth;
        layoutParams.bottomMargin = (int) (rankBaseHeight * 76f / 104f);

        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) binding.rankSecondary.getLayoutParams();
        layoutParams1.width = rankItemWidth;
        layoutParams1.bottomMargin = (int) (rankBaseHeight * 53f / 104f);

        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) binding.rankThird.getLayoutParams();
        layoutParams2.width = rankItemWidth;
        layoutParams2.bottomMargin = (int) (rankBaseHeight * 38f / 104f);

        // On long screens the status bar height is added back before subtracting 198 dp, which
        // gives the coordinator a taller fixed height.
        if (ScreenUtil.isLongScreen(getContext())) {
            binding.coordinatorLayout.getLayoutParams().height = ScreenUtil.getScreenHeight() + DeviceUtil.getStatusBarHeight(getContext()) - DimenUtil.dp2px(198);
        } else {
            binding.coordinatorLayout.getLayoutParams().height = ScreenUtil.getScreenHeight() - DimenUtil.dp2px(198);
        }
    }

    private void requestData() {
        showLoading();
        // The observer receives the fragment's disposables so the subscription is held with the
        // fragment's other ones.
        ApiHelper.request(WKNetWorkApi.getRankService().getFamilyRankList(rankType), new BaseAutoObserver<BaseResponse<RankList<FamilyInfo>>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<RankList<FamilyInfo>> baseResponse) {
                // Every callback path dismisses the dialog, so the loading dialog never stays up
                // after a response or error.
                dismissLoadingDebounced();
                //刷新自己的排名
                bindSelfInfo(baseResponse.data.my_rank, baseResponse.data.my_power);
                //刷新排行榜前三甲
                showTopThree(baseResponse.data.rank_list);
                // Cleared only after both bindings are done, so an exception while binding leaves
                // the earlier value.
                needRetry = false;
            }

            @Override
            public void onError(Throwable e) {
                // Unlike onFailure, this path defers to the base observer's error handling and
                // shows no toast of its own.
                super.onError(e);
                dismissLoadingDebounced();
                needRetry = true;
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                dismissLoadingDebounced();
                ToastUtil.show2(throwable.getMessage());
                needRetry = true;
            }
        });
    }

    /**
     * Splits the ranking by position: indices 0–2 fill the podium and the rest go to the list.
     * With 10 items the adapter gets the 7 from index 3 to 9. With fewer than three items the
     * adapter is not updated, the unused podium slots are hidden, and their fid fields keep
     * whatever value they had before.
     */
    private void showTopThree(List<FamilyInfo> items) {
        int itemSize = CollectionUtil.listSize(items);
        if (itemSize >= 3) {
            firstFid = items.get(0).fid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.bindFamily(items.get(0).icon, items.get(0).current_accessory, items.get(0).level);
            binding.nicknameFirst.setText(items.get(0).name);
            binding.charmFirst.setText(String.valueOf(items.get(0).power));

            secondFid = items.get(1).fid;
            binding.rankSecondary.setVisibility(View.VISIBLE);
            binding.avatarSecondary.bindFamily(items.get(1).icon, items.get(1).current_accessory, items.get(1).level);
            binding.nicknameSecondary.setText(items.get(1).name);
            binding.charmSecondary.setText(String.valueOf(items.get(1).power));

            thirdFid = items.get(2).fid;
            binding.rankThird.setVisibility(View.VISIBLE);
            binding.avatarThird.bindFamily(items.get(2).icon, items.get(2).current_accessory, items.get(2).level);
            binding.nicknameThird.setText(items.get(2).name);
            binding.charmThird.setText(String.valueOf(items.get(2).power));

            // subList is a view backed by items that starts after the podium entries; with exactly
            // three items it is empty.
            adapter.setItems(items.subList(3, itemSize));
        } else if (itemSize == 2) {
            firstFid = items.get(0).fid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.bindFamily(items.get(0).icon, items.get(0).current_accessory, items.get(0).level);
            binding.nicknameFirst.setText(items.get(0).name);
            binding.charmFirst.setText(String.valueOf(items.get(0).power));

            secondFid = items.get(1).fid;
            binding.rankSecondary.setVisibility(View.VISIBLE);
            binding.avatarSecondary.bindFamily(items.get(1).icon, items.get(1).current_accessory, items.get(1).level);
            binding.nicknameSecondary.setText(items.get(1).name);
            binding.charmSecondary.setText(String.valueOf(items.get(1).power));

            binding.rankThird.setVisibility(View.GONE);
        } else if (itemSize == 1) {
            firstFid = items.get(0).fid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.bindFamily(items.get(0).icon, items.get(0).current_accessory, items.get(0).level);
            binding.nicknameFirst.setText(items.get(0).name);
            binding.charmFirst.setText(String.valueOf(items.get(0).power));

            binding.rankSecondary.setVisibility(View.GONE);
            binding.rankThird.setVisibility(View.GONE);
        } else {
            binding.rankFirst.setVisibility(View.GONE);
            binding.rankSecondary.setVisibility(View.GONE);
            binding.rankThird.setVisibility(View.GONE);
        }
    }

    /**
     * The rank and power come from the response, but the family shown is read from the cached user
     * info. A rank of 0 or below shows the placeholder, and a family counts as joined only when
     * its fid is positive.
     */
    private void bindSelfInfo(int myRank, int myPower) {
        //排行榜先榜单之外显示的是-
        binding.selfRank.setText(myRank > 0 ? String.valueOf(myRank) : "-");
        FamilyInfo familyInfo = UserInfoProvider.getInstance().getValue().family_info;
        if (familyInfo != null && familyInfo.fid > 0) {
            //有家族
            binding.selfFamily.bindFamily(familyInfo.icon, familyInfo.current_accessory, familyInfo.level);
            // The listener is attached again because the no-family branch clears it.
            binding.selfFamily.setOnClickListener(this);
            binding.selfName.setText(familyInfo.name);
            binding.selfBtn.setText("进入家族");
            binding.powerNum.setText(String.valueOf(myPower));
            binding.layoutFamily.setVisibility(View.VISIBLE);
            binding.emptyHint.setVisibility(View.GONE);
        } else {
            //没有家族
            binding.selfFamily.reset();
            // With no family, clearing the listener means tapping the empty avatar does nothing.
            binding.selfFamily.setOnClickListener(null);
            binding.emptyHint.setText(R.string.not_in_family);
            binding.selfBtn.setText("加入家族");
            binding.layoutFamily.setVisibility(View.GONE);
            binding.selfName.setVisibility(View.GONE);
            binding.emptyHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only clicks on the item's tv_enter view navigate. The family is compared by fid with the
     * user's cached family, the same rule the podium uses.
     */
    @Override
    public void onItemClick(int position, Object data, View view) {
        if (view.getId() == R.id.tv_enter) {
            FamilyInfo myFamily = UserInfoProvider.getInstance().getValue().family_info;
            FamilyInfo familyInfo = (FamilyInfo) data;
            if (myFamily != null && myFamily.fid == familyInfo.fid) {
                //当前为我的家族页面
                ActivityLaunchUtil.start(getContext(), FamilyMineActivity.class);
            } else {
                //其他家族详情
                FamilyDetailActivity.launch(getContext(), familyInfo.fid);
            }
        }
    }

    @Override
    public void dismissLoadingDebounced() {
        // Dismisses only a dialog that exists and is showing, so it is harmless to call before
        // showLoading or twice.
        if (loadingDialog4 != null && loadingDialog4.isShowing()) {
            loadingDialog4.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // Built lazily with the current context and kept for reuse.
        if (loadingDialog4 == null) {
            loadingDialog4 = new LoadingDialog(getContext());
        }
        loadingDialog4.show();
    }

    @Override
    public void onClick(View v) {
        // The user's family is read again on every click, so routing follows the latest cached
        // membership and not the state at bind time.
        FamilyInfo familyInfo = UserInfoProvider.getInstance().getValue().family_info;
        if (v == binding.rankFirst) {
            // Tapping a podium slot whose fid matches the user's family opens the user's own
            // family page instead of the detail page.
            if (familyInfo != null && familyInfo.fid == firstFid) {
                //当前为我的家族页面
                ActivityLaunchUtil.start(getContext(), FamilyMineActivity.class);
            } else {
                //其他家族详情
                FamilyDetailActivity.launch(getContext(), firstFid);
            }
        } else if (v == binding.rankSecondary) {
            if (familyInfo != null && familyInfo.fid == secondFid) {
                //当前为我的家族页面
                ActivityLaunchUtil.start(getContext(), FamilyMineActivity.class);
            } else {
                //其他家族详情
                FamilyDetailActivity.launch(getContext(), secondFid);
            }
        } else if (v == binding.rankThird) {
            if (familyInfo != null && familyInfo.fid == thirdFid) {
                //当前为我的家族页面
                ActivityLaunchUtil.start(getContext(), FamilyMineActivity.class);
            } else {
                //其他家族详情
                FamilyDetailActivity.launch(getContext(), thirdFid);
            }
        } else if (v == binding.selfFamily) {
            //我的家族榜
            ActivityLaunchUtil.start(getContext(), FamilyMineActivity.class);
        } else if (v == binding.selfBtn) {
            // Uses the same fid-positive rule as bindSelfInfo, so the button's action matches the
            // label set there.
            if (familyInfo == null || familyInfo.fid <= 0) {
                //没有家族，进入推荐家族页面
                ActivityLaunchUtil.start(getContext(), FamilyRecommendActivity.class);
            } else {
                //有家族，进入所在的家族榜
                ActivityLaunchUtil.start(getContext(), FamilyMineActivity.class);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without the container argument; the binding is stored for every later view
        // access.
        binding = FamilySubFragmentBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run first because showTopThree, reached from requestData's callback,
        // uses the adapter it creates.
        setupViews();
        requestData();
    }

    /**
     * A no-op unless the last request failed, so calling it often does not repeat successful
     * loads.
     */
    public void refresh() {
        if (needRetry) {
            requestData();
        }
    }
}
