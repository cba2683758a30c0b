/*
 * Shows a charm ranking for one rankType: a header with the top three users, a scrolling list of
 * the remaining users, and a row for the signed-in user. onViewCreated runs initViews, which
 * builds the adapter and sizes the header, then loadRank, which shows a loading dialog and
 * requests getCharmRankList(rankType). On success, bindSelf fills the user's own row and
 * bindTopThree fills the podium and hands the rest to the adapter. The three uid fields keep the
 * podium users for onClick, and needsReload records a failed load so that reloadIfNeeded can retry
 * it. bindTopThree uses the adapter, so initViews must run before any result is bound.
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
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.PopularSubFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.view.rank.adapter.RankUserAdapter;
import com.talvavia.werewolfkill.view.rank.bean.RankList;
import com.talvavia.werewolfkill.widget.dialog.LoadingDialog;

import java.util.List;

public class PopularSubFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {
    private PopularSubFragmentBinding binding;
    /**
     * Passed both to the adapter and to the rank request; a fragment built with the no-argument
     * constructor keeps it at 0.
     */
    protected int rankType;
    protected int adapterType = 0;
    private RankUserAdapter adapter;
    protected LoadingDialog loadingDialog5;
    /**
     * Podium uids stay 0 until bindTopThree fills their slot, and they are not reset when a later
     * list hides that slot; a view that is GONE cannot be clicked anyway.
     */
    private long firstUid = 0L;
    private long secondUid = 0L;
    private long thirdUid = 0L;
    /**
     * Set only by the load callbacks: true after onError or onFailure, false after onSuccess.
     */
    private boolean needsReload = false;

    /**
     * Leaves rankType and adapterType at their defaults of 0.
     */
    public PopularSubFragment() {
    }

    public PopularSubFragment(int rankType) {
        super();
        this.rankType = rankType;
    }

    private void initViews() {
        if (binding.rankRecycler.getLayoutManager() == null) {
            binding.rankRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // The adapter is rebuilt on every call. The layout manager above is attached only while the
        // recycler has none yet.
        adapter = new RankUserAdapter(adapterType, rankType, this);
        binding.rankRecycler.setAdapter(adapter);

        binding.rankFirst.setOnClickListener(this);
        binding.rankSecondary.setOnClickListener(this);
        binding.rankThird.setOnClickListener(this);
        binding.selfAvatar.setOnClickListener(this);
        binding.selfBtn.setOnClickListener(this);
        binding.selfAvatar.setBorder(
                new int[]{0xFFDDDDDD, 0xFFA1A5AE},
                ResUtil.getDimenPixelSize(R.dimen.avatar_circle_border_size)
        );

        // Header sizes scale a 375-unit design width to the real screen: for a 1080 px screen,
        // topThreeHeight is (int)(104 * 1080 / 375) = 299, and offsetRange is 115dp plus those 299
        // px.
        float screenWidth = ScreenUtil.getScreenWidth();
        float topThreeHeight = (int) (104 * screenWidth / 375);
        float offsetRange = DimenUtil.dp2pxFloat(115) + topThreeHeight;
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // offsetRange is a float, so the division is fractional: alpha is 1 when the bar
                // is fully expanded and falls to 0 once the bar has collapsed by offsetRange
                // pixels.
                binding.layoutTopThree.setAlpha(1 - Math.abs(verticalOffset / offsetRange));
            }
        });
        //top three avatar
        int avatarSize = (int) (112 * screenWidth / 375);
        // The layout params are changed in place, and because this runs in onViewCreated they take
        // effect at the first layout pass.
        ViewGroup.MarginLayoutParams firstLP = (ViewGroup.MarginLayoutParams) binding.rankFirst.getLayoutParams();
        firstLP.width = avatarSize;
        firstLP.bottomMargin = (int) (76 * topThreeHeight / 104);
        ViewGroup.MarginLayoutParams secondaryLP = (ViewGroup.MarginLayoutParams) binding.rankSecondary.getLayoutParams();
        secondaryLP.width = avatarSize;
        secondaryLP.bottomMargin = (int)(53 * topThreeHeight / 104);
        ViewGroup.MarginLayoutParams thirdLP = (ViewGroup.MarginLayoutParams) binding.rankThird.getLayoutParams();
        thirdLP.width = avatarSize;
        thirdLP.bottomMargin = (int)(38 * topThreeHeight / 104);

        // The coordinator is the screen height less 198dp; on long screens the status bar height
        // is added back.
        if (ScreenUtil.isLongScreen(getContext())) {
            binding.coordinatorLayout.getLayoutParams().height = ScreenUtil.getScreenHeight() + DeviceUtil.getStatusBarHeight(getContext()) - DimenUtil.dp2px(198);
        } else {
            binding.coordinatorLayout.getLayoutParams().height = ScreenUtil.getScreenHeight() - DimenUtil.dp2px(198);
        }
    }

    private void loadRank() {
        showLoading();
        // The observer is created with the fragment's disposables, so each request is tied to that
        // container.
        BaseAutoObserver<BaseResponse<RankList<UserInfoMini>>> observer = new BaseAutoObserver<BaseResponse<RankList<UserInfoMini>>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<RankList<UserInfoMini>> baseResponse) {
                dismissLoadingDebounced();
                // bindSelf runs first and reads the signed-in user from UserInfoProvider, not from
                // the response.
                bindSelf(baseResponse.data.my_rank, baseResponse.data.my_charm);
                bindTopThree(baseResponse.data.rank_list);
                needsReload = false;
            }

            @Override
            public void onError(Throwable e) {
                // Only the onError path calls super; both failure paths close the dialog and mark
                // the data for reload, and onFailure also shows the server message.
                super.onError(e);
                dismissLoadingDebounced();
                needsReload = true; // 加载失败 标记
            }

            @Override
            public void onFailure(NetworkThrowable networkThrowable) {
                dismissLoadingDebounced();
                ToastUtil.show2(networkThrowable.getMessage());
                needsReload = true; // 加载失败 标记
            }
        };
        ApiHelper.request(WKNetWorkApi.getRankService().getCharmRankList(rankType), observer);
    }

    /**
     * Picks the podium layout by list size; for example, a 10-entry list fills all three slots and
     * gives the adapter the 7 entries from index 3. With fewer than three entries the adapter gets
     * no new items and keeps what it last showed.
     */
    private void bindTopThree(List<UserInfoMini> list) {
        int listSize = CollectionUtil.listSize(list);
        if (listSize >= 3) {
            firstUid = list.get(0).uid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.showAvatar(list.get(0).avatar, list.get(0).current_avatar);
            binding.avatarFirst.setBorder(
                    new int[]{0xFFFFE4A5, 0xFFE3872F},
                    ResUtil.getDimenPixelSize(R.dimen.avatar_circle_border_size1)
            );
            binding.nicknameFirst.setText(list.get(0).nickname);
            binding.nicknameFirst.setNobleLevel(list.get(0).noble_level);
            binding.charmViewFirst.setCharm(list.get(0).total_charm);
            binding.charmFirst.setText(String.valueOf(list.get(0).charm));

            secondUid = list.get(1).uid;
            binding.rankSecondary.setVisibility(View.VISIBLE);
            binding.avatarSecondary.showAvatar(list.get(1).avatar, list.get(1).current_avatar);
            binding.avatarSecondary.setBorder(
                    new int[]{0xFFA1B4D7, 0xFF575F79},
                    ResUtil.getDimenPixelSize(R.dimen.avatar_circle_border_size1)
            );
            binding.nicknameSecondary.setText(list.get(1).nickname);
            binding.nicknameSecondary.setNobleLevel(list.get(1).noble_level);
            binding.charmViewSecond.setCharm(list.get(1).total_charm);
            binding.charmSecondary.setText(String.valueOf(list.get(1).charm));

            thirdUid = list.get(2).uid;
            binding.rankThird.setVisibility(View.VISIBLE);
            binding.avatarThird.showAvatar(list.get(2).avatar, list.get(2).current_avatar);
            binding.avatarThird.setBorder(
                    new int[]{0xFFD3806C, 0xFF873E2F},
                    ResUtil.getDimenPixelSize(R.dimen.avatar_circle_border_size1)
            );
            binding.nicknameThird.setText(list.get(2).nickname);
            binding.nicknameThird.setNobleLevel(list.get(2).noble_level);
            binding.charmViewThird.setCharm(list.get(2).total_charm);
            binding.charmThird.setText(String.valueOf(list.get(2).charm));

            // subList is a view over the response list; with exactly three entries it is empty,
            // which clears the list below the podium.
            List<UserInfoMini> listNew = list.subList(3, listSize);
            adapter.setItems(listNew);
        } else if (listSize == 2) {
            firstUid = list.get(0).uid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.showAvatar(list.get(0).avatar, list.get(0).current_avatar);
            binding.avatarFirst.setBorder(
                    new int[]{0xFFFFE4A5, 0xFFE3872F},
                    ResUtil.getDimenPixelSize(R.dimen.avatar_circle_border_size1)
            );
            binding.nicknameFirst.setText(list.get(0).nickname);
            binding.nicknameFirst.setNobleLevel(list.get(0).noble_level);
            binding.charmViewFirst.setCharm(list.get(0).total_charm);
            binding.charmFirst.setText(String.valueOf(list.get(0).charm));

            secondUid = list.get(1).uid;
            binding.rankSecondary.setVisibility(View.VISIBLE);
            binding.avatarSecondary.showAvatar(list.get(1).avatar, list.get(1).current_avatar);
            binding.avatarSecondary.setBorder(
                    new int[]{0xFFA1B4D7, 0xFF575F79},
                    ResUtil.getDimenPixelSize(R.dimen.avatar_circle_border_size1)
            );
            binding.nicknameSecondary.setText(list.get(1).nickname);
            binding.nicknameSecondary.setNobleLevel(list.get(1).noble_level);
            binding.charmViewSecond.setCharm(list.get(1).total_charm);
            binding.charmSecondary.setText(String.valueOf(list.get(1).charm));

            binding.rankThird.setVisibility(View.GONE);
        } else if (listSize == 1) {
            firstUid = list.get(0).uid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.showAvatar(list.get(0).avatar, list.get(0).current_avatar);
            binding.avatarFirst.setBorder(
                    new int[]{0xFFFFE4A5, 0xFFE3872F},
                    ResUtil.getDimenPixelSize(R.dimen.avatar_circle_border_size1)
            );
            binding.nicknameFirst.setText(list.get(0).nickname);
            binding.nicknameFirst.setNobleLevel(list.get(0).noble_level);
            binding.charmViewFirst.setCharm(list.get(0).total_charm);
            binding.charmFirst.setText(String.valueOf(list.get(0).charm));

            binding.rankSecondary.setVisibility(View.GONE);

            binding.rankThird.setVisibility(View.GONE);
        } else {
            binding.rankFirst.setVisibility(View.GONE);

            binding.rankSecondary.setVisibility(View.GONE);

            binding.rankThird.setVisibility(View.GONE);
        }
    }

    private void bindSelf(int rank, int charm) {
        // A rank of 0 or less shows "-" in place of a number.
        binding.selfRank.setText(rank > 0 ? String.valueOf(rank) : "-");
        UserInfo selfInfo = UserInfoProvider.getInstance().getValue().user_info;
        binding.selfAvatar.showAvatar(selfInfo.avatar, selfInfo.current_avatar);
        binding.selfName.setText(selfInfo.nickname);
        binding.selfName.setNobleLevel(UserInfoProvider.getInstance().getUserInfo().getLevelByNobleInfo());
        // The charm view uses the cached user's charm, while charmNum below shows the charm value
        // that came with this ranking response.
        binding.selfCharmView.setCharm(selfInfo.getCharm());
        binding.charmNum.setText(String.valueOf(charm));
    }

    @Override
    public void onItemClick(int position, Object model, View view) {
        // Only clicks on the row's content_ll open a profile; the model is cast to UserInfoMini,
        // so the adapter must pass those items.
        if (view.getId() == R.id.content_ll) {
            UserProfileActivity.start(getContext(), ((UserInfoMini) model).uid);
        }
    }

    @Override
    public void dismissLoadingDebounced() {
        // Closes the dialog at once if it exists and is showing, and does nothing otherwise, so it
        // can run before showLoading has ever been called.
        if (loadingDialog5 != null && loadingDialog5.isShowing()) {
            loadingDialog5.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // Creates one dialog on first use and reuses it for every later load.
        if (loadingDialog5 == null) {
            loadingDialog5 = new LoadingDialog(getContext());
        }
        loadingDialog5.show();
    }

    @Override
    public void onClick(View view) {
        // Maps each podium view to the uid stored by the last bindTopThree; the user's own avatar
        // and button both open that user's profile.
        if (view == binding.rankFirst) { // top 1
            UserProfileActivity.start(getContext(), firstUid);
        } else if (view == binding.rankSecondary) { // top 2
            UserProfileActivity.start(getContext(), secondUid);
        } else if (view == binding.rankThird) { // top 3
            UserProfileActivity.start(getContext(), thirdUid);
        } else if (view == binding.selfAvatar || view == binding.selfBtn) { // 自己
            UserProfileActivity.start(getContext(), UserInfoProvider.getInstance().getUid());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's context and no parent; the returned root is attached by the
        // fragment manager.
        binding = PopularSubFragmentBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come before loadRank, because the load result writes into the adapter
        // that initViews creates.
        initViews();
        loadRank(); // load初始数据
    }

    /**
     * 如果需要reload就reload
     */
    public void reloadIfNeeded() {
        // Starts a new request only when the last load failed; after a successful load this does
        // nothing.
        if (needsReload) {
            loadRank();
        }
    }
}
