/*
 * Shows one coin ranking: a podium for the top three entries, a scrolling list for the rest, and a
 * footer with the current user's own rank and coins. After the view is created, initViews sizes
 * the podium from the screen width and wires the click handlers and the adapter. loadRank then
 * fetches the ranking for rankSource and fills the podium, the list and the footer. The podium
 * click handlers read the uids that bindTopThree caches. When a request fails, loadFailed is set,
 * so a caller of retryIfFailed re-requests only in that case.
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
import com.talvavia.werewolfkill.databinding.RichSubFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.view.rank.adapter.RankUserAdapter;
import com.talvavia.werewolfkill.view.rank.bean.RankList;
import com.talvavia.werewolfkill.widget.dialog.LoadingDialog;

import java.util.List;

public class RichSubFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * Passed to RankUserAdapter as it stands. rankSource is passed both to the adapter and to the
     * coin-rank request, and stays 0 when the no-argument constructor is used.
     */
    protected int rankMode = 2;
    protected int rankSource;
    /**
     * Created lazily by showLoading and reused for every later load.
     */
    protected LoadingDialog loadingDialog7;

    private RichSubFragmentBinding binding;
    private RankUserAdapter rankAdapter;

    /**
     * Uids cached by bindTopThree for the podium click handlers. They stay 0 until the first
     * successful load.
     */
    private long firstUid = 0;
    private long secondUid = 0;
    private long thirdUid = 0;

    /**
     * Set by both failure callbacks and cleared on success, and read only by retryIfFailed.
     */
    private boolean loadFailed = false;


    public RichSubFragment() {
    }

    public RichSubFragment(int rankSource) {
        this.rankSource = rankSource;
    }

    /**
     * Must run before loadRank, because bindTopThree writes into rankAdapter, which is created
     * here.
     */
    private void initViews() {
        // The layout manager is set only when the layout does not already supply one.
        if (binding.rankRecycler.getLayoutManager() == null) {
            binding.rankRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        rankAdapter = new RankUserAdapter(rankMode, rankSource, this);
        binding.rankRecycler.setAdapter(rankAdapter);

        binding.rankFirst.setOnClickListener(this);
        binding.rankSecondary.setOnClickListener(this);
        binding.rankThird.setOnClickListener(this);
        binding.selfAvatar.setOnClickListener(this);
        binding.selfBtn.setOnClickListener(this);

        binding.selfAvatar.setBorder(new int[]{0xffdddddd, 0xffa1a5ae}, ResUtil.getDimen(R.dimen.gradient_border_image_view_border_width));


        // appbar 滑动渐变效果
        float appBarHeight = ScreenUtil.getScreenWidth();
        float backupLinePx = DimenUtil.dpToPxFloat(115);
        // Podium geometry scales with screen width. For a 1080 px screen: (int)(1080*104/375) =
        // 299. topIconWidth becomes (int)(1080*112/375) = 322, and the bottom margins become 218,
        // 152 and 109 (299 times 76, 53 and 38, each divided by 104).
        float backupLineHeight = (int) (appBarHeight * 104f / 375f);
        float maxOffset = backupLinePx + backupLineHeight;
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero or negative as the bar collapses, so alpha falls from 1
                // toward 0. For example, if 115 dp converts to 345 px, maxOffset = 644, and an
                // offset of -322 gives alpha 0.5.
                binding.layoutTopThree.setAlpha(1 - Math.abs(verticalOffset / maxOffset));
            }
        });

        // 顶部三个id的宽度和底部间距
        int topIconWidth = (int) (appBarHeight * 112f / 375f);

        ViewGroup.MarginLayoutParams topFirstLP = (ViewGroup.MarginLayoutParams) binding.rankFirst.getLayoutParams();
        topFirstLP.width = topIconWidth;
        topFirstLP.bottomMargin = (int) (backupLineHeight * 76f / 104f);

        ViewGroup.MarginLayoutParams topSecondLP = (ViewGroup.MarginLayoutParams) binding.rankSecondary.getLayoutParams();
        topSecondLP.width = topIconWidth;
        topSecondLP.bottomMargin = (int) (backupLineHeight * 53f / 104f);

        ViewGroup.MarginLayoutParams topThirdLP = (ViewGroup.MarginLayoutParams) binding.rankThird.getLayoutParams();
        topThirdLP.width = topIconWidth;
        topThirdLP.bottomMargin = (int) (backupLineHeight * 38f / 104f);

        if (ScreenUtil.isFullScreen(getContext())) {
            int panneH = ScreenUtil.getScreenHeight();
            int statusH = DeviceUtil.getStatusBarHeight(getContext());
            // Height is the screen height minus 198 dp. In full-screen mode the status bar height
            // is added back.
            binding.coordinatorLayout.getLayoutParams().height = panneH + statusH - DimenUtil.dpToPx(198);
        } else {
            int panneH = ScreenUtil.getScreenHeight();
            binding.coordinatorLayout.getLayoutParams().height = panneH - DimenUtil.dpToPx(198);
        }
    }

    /**
     * The loading dialog is shown before the request, and each callback dismisses it.
     */
    private void loadRank() {
        showLoading();

        ApiHelper.request(WKNetWorkApi.getRankService().getCoinRankList(rankSource),
                new BaseAutoObserver<BaseResponse<RankList<UserInfoMini>>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<RankList<UserInfoMini>> response) {
                        dismissLoadingDebounced();

                        // 绑定我的金币排行
                        bindSelfRank(response.data.my_rank, response.data.my_coin);
                        // 绑定顶部前三个
                        bindTopThree(response.data.rank_list);
                        loadFailed = false;
                    }

                    @Override
                    public void onError(Throwable detailMsg) {
                        // This path calls the base handler. It shows no toast of its own, unlike
                        // onFailure.
                        super.onError(detailMsg);
                        dismissLoadingDebounced();

                        loadFailed = true;
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                        dismissLoadingDebounced();

                        ToastUtil.show2(throwable.getMessage());
                        loadFailed = true;
                    }
                }
        );
    }


    /**
     * 绑定榜单前3.特殊处理小于三个的情况
     */
    private void bindTopThree(List<UserInfoMini> data) {
        // Only the branch for three or more entries updates the list adapter. With 10 entries,
        // indices 0–2 fill the podium and subList(3, 10) puts the other 7 in the list. With 2 or 1
        // entries, the unused podium slots are set to GONE. With 0, all three are hidden.
        int size = CollectionUtil.listSize(data);
        if (size >= 3) {
            firstUid = data.get(0).uid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.loadAvatar(data.get(0).avatar, data.get(0).current_avatar);
            binding.avatarFirst.setBorder(new int[]{0xffffe4a5, 0xffe3872f}, ResUtil.getDimen(R.dimen.record_sub_fragment_dimen));
            binding.nicknameFirst.setText(data.get(0).nickname);
            binding.nicknameFirst.setNobleLevel(data.get(0).noble_level);
            binding.nobleViewFirst.setLevel(data.get(0).noble_level);
            binding.coinFirst.setText(String.valueOf(data.get(0).coin));

            secondUid = data.get(1).uid;
            binding.rankSecondary.setVisibility(View.VISIBLE);
            binding.avatarSecondary.loadAvatar(data.get(1).avatar, data.get(1).current_avatar);
            binding.avatarSecondary.setBorder(new int[]{0xffa1b4d7, 0xff575f79}, ResUtil.getDimen(R.dimen.record_sub_fragment_dimen));
            binding.nicknameSecondary.setText(data.get(1).nickname);
            binding.nicknameSecondary.setNobleLevel(data.get(1).noble_level);
            binding.nobleViewSecond.setLevel(data.get(1).noble_level);
            binding.coinSecondary.setText(String.valueOf(data.get(1).coin));

            thirdUid = data.get(2).uid;
            binding.rankThird.setVisibility(View.VISIBLE);
            binding.avatarThird.loadAvatar(data.get(2).avatar, data.get(2).current_avatar);
            binding.avatarThird.setBorder(new int[]{0xffd3806c, 0xff873e2f}, ResUtil.getDimen(R.dimen.record_sub_fragment_dimen));
            binding.nicknameThird.setText(data.get(2).nickname);
            binding.nicknameThird.setNobleLevel(data.get(2).noble_level);
            binding.nobleViewThird.setLevel(data.get(2).noble_level);
            binding.coinThird.setText(String.valueOf(data.get(2).coin));

            rankAdapter.setItems(data.subList(3, size));
        } else if (size == 2) {
            firstUid = data.get(0).uid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.loadAvatar(data.get(0).avatar, data.get(0).current_avatar);
            binding.avatarFirst.setBorder(new int[]{0xffffe4a5, 0xffe3872f}, ResUtil.getDimen(R.dimen.record_sub_fragment_dimen));
            binding.nicknameFirst.setText(data.get(0).nickname);
            binding.nicknameFirst.setNobleLevel(data.get(0).noble_level);
            binding.nobleViewFirst.setLevel(data.get(0).noble_level);
            binding.coinFirst.setText(String.valueOf(data.get(0).coin));

            secondUid = data.get(1).uid;
            binding.rankSecondary.setVisibility(View.VISIBLE);
            binding.avatarSecondary.loadAvatar(data.get(1).avatar, data.get(1).current_avatar);
            binding.avatarSecondary.setBorder(new int[]{0xffa1b4d7, 0xff575f79}, ResUtil.getDimen(R.dimen.record_sub_fragment_dimen));
            binding.nicknameSecondary.setText(data.get(1).nickname);
            binding.nicknameSecondary.setNobleLevel(data.get(1).noble_level);
            binding.nobleViewSecond.setLevel(data.get(1).noble_level);
            binding.coinSecondary.setText(String.valueOf(data.get(1).coin));

            binding.rankThird.setVisibility(View.GONE);
        } else if (size == 1) {
            firstUid = data.get(0).uid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.loadAvatar(data.get(0).avatar, data.get(0).current_avatar);
            binding.avatarFirst.setBorder(new int[]{0xffffe4a5, 0xffe3872f}, ResUtil.getDimen(R.dimen.record_sub_fragment_dimen));
            binding.nicknameFirst.setText(data.get(0).nickname);
            binding.nicknameFirst.setNobleLevel(data.get(0).noble_level);
            binding.nobleViewFirst.setLevel(data.get(0).noble_level);
            binding.coinFirst.setText(String.valueOf(data.get(0).coin));

            binding.rankSecondary.setVisibility(View.GONE);
            binding.rankThird.setVisibility(View.GONE);
        } else {
            binding.rankFirst.setVisibility(View.GONE);
            binding.rankSecondary.setVisibility(View.GONE);
            binding.rankThird.setVisibility(View.GONE);
        }
    }

    private void bindSelfRank(int myRank, int coin) {
        // A rank of zero or below is shown as "-".
        binding.selfRank.setText(myRank > 0 ? String.valueOf(myRank) : "-");
        // Name, avatar and noble level come from the locally held user data, not from the
        // response. Only the rank and coin values come from the server.
        UserInfo selfInfo = UserInfoProvider.getInstance().getData().user_info;

        binding.selfAvatar.loadAvatar(selfInfo.avatar, selfInfo.current_avatar);
        binding.selfName.setText(selfInfo.nickname);
        binding.selfName.setNobleLevel(UserInfoProvider.getInstance().getUserInfo().getLevelByNobleInfo());
        binding.selfNobleView.setLevel(selfInfo.getLevelByNobleInfo());
        binding.coinNum.setText(String.valueOf(coin));
    }


    @Override
    public void onItemClick(int pos, Object data, View view) {
        if (view.getId() == R.id.item_avatar) {
            UserProfileActivity.start(getContext(), ((UserInfoMini) data).uid);
        }
    }

    @Override
    public void dismissLoadingDebounced() {
        // Dismisses at once, and only when the dialog exists and is showing, so calling it with no
        // dialog open does nothing.
        if (loadingDialog7 != null && loadingDialog7.isShowing()) {
            loadingDialog7.dismiss();
        }
    }


    @Override
    public void showLoading() {
        if (loadingDialog7 == null) {
            loadingDialog7 = new LoadingDialog(getContext());
        }
        loadingDialog7.show();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. The podium entries open the uid cached by the last
        // bindTopThree, which is 0 before any data has loaded.
        if (v == binding.rankFirst) {
            UserProfileActivity.start(getContext(), firstUid);
        } else if (v == binding.rankSecondary) {
            UserProfileActivity.start(getContext(), secondUid);
        } else if (v == binding.rankThird) {
            UserProfileActivity.start(getContext(), thirdUid);
        } else if (v == binding.selfAvatar) {
            UserProfileActivity.start(getContext(), UserInfoProvider.getInstance().getUid());
        } else if (v == binding.selfBtn) {
            RechargeActivity.Companion.start(getContext());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The passed container is not used.
        binding = RichSubFragmentBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first, because the load callbacks use rankAdapter and the bound
        // views.
        initViews();
        loadRank();
    }

    /**
     * 上次请求失败时，再次请求
     */
    public void retryIfFailed() {
        // Only reloads after a failed attempt. Once a load has succeeded, calling this does
        // nothing.
        if (loadFailed) loadRank();
    }
}
