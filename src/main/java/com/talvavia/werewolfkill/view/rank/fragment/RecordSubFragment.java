/*
 * Shows one ranking list of the given rankType as a podium for the top three, a scrolling list for
 * the rest, and the current user's own row. When the view is created, initViews sizes the podium
 * from the screen width and wires the click listeners, then requestRank fetches the list and fills
 * the user's row, the podium and the adapter. The podium uids are stored at bind time so that
 * onClick can open the matching profile. A failed request sets loadFailed, and only then does
 * refreshIfFailed fetch again.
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
import com.talvavia.werewolfkill.databinding.RecordSubFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.view.rank.adapter.RankUserAdapter;
import com.talvavia.werewolfkill.view.rank.bean.RankList;
import com.talvavia.werewolfkill.widget.dialog.LoadingDialog;

import java.util.List;

/**
 * Handles clicks both on the podium views and on adapter items, which report back through
 * OnItemClickListener.
 */
public class RecordSubFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {

    private RecordSubFragmentBinding binding;
    private RankUserAdapter adapter;
    protected int rankType;
    /**
     * Passed to RankUserAdapter when it is built and never changed here, so the adapter is built
     * with page 1.
     */
    protected int page = 1;
    /**
     * Created lazily by showLoading and reused by every later request.
     */
    protected LoadingDialog loadingDialog6;
    /**
     * Hold 0 until bindTopThree stores a uid; onClick passes them on as they are.
     */
    private long firstUid = 0;
    private long secondUid = 0;
    private long thirdUid = 0;
    /**
     * Starts false, so refreshIfFailed does nothing until a request has actually failed.
     */
    private boolean loadFailed = false;

    public RecordSubFragment() {
    }

    /**
     * The no-argument constructor leaves rankType at 0, so a caller must use this one to pick a
     * list.
     */
    public RecordSubFragment(int rankType) {
        this.rankType = rankType;
    }


    /**
     * Must run before requestRank, because bindTopThree writes to the adapter created here.
     */
    private void initViews() {
        if (binding.rankRecycler.getLayoutManager() == null)
            binding.rankRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankUserAdapter(page, rankType, this);
        binding.rankRecycler.setAdapter(adapter);
        binding.rankFirst.setOnClickListener(this);
        binding.rankSecondary.setOnClickListener(this);
        binding.rankThird.setOnClickListener(this);
        binding.selfAvatar.setOnClickListener(this);
        binding.selfAvatar.setBorder(new int[]{0xffdddddd, -6183506}, ResUtil.getDimension(R.dimen.gradient_border_image_view_border_width));

        float screenWidth = ScreenUtil.getScreenWidth();
        float topHeight = DimenUtil.dp2pxFloat(115);
        // All sizes scale from a 375-wide design. With screenWidth 1080, avatarHeight is
        // (int)(1080*104/375) = 299.
        float avatarHeight = (int) (screenWidth * 104 / 375);
        float collapseRange = topHeight + avatarHeight;
        // Fade out the top three while the app bar collapses
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is expanded and grows more negative as it
                // collapses, and dividing by the float range gives a fraction. With topHeight
                // 345px and avatarHeight 299, the range is 644, so an offset of -322 gives alpha
                // 0.5 and -644 gives 0.
                float alpha = 1 - Math.abs(verticalOffset / collapseRange);
                binding.layoutTopThree.setAlpha(alpha);
            }
        });

        // With screenWidth 1080 this gives (int)(120960/375) = 322.
        int itemWidth = (int) (screenWidth * 112 / 375);

        ViewGroup.MarginLayoutParams firstParam = (ViewGroup.MarginLayoutParams) binding.rankFirst.getLayoutParams();
        firstParam.width = itemWidth;
        // The bottom margins differ so the three slots stand at different heights. With
        // avatarHeight 299, the margins come out to 218 for first, 152 for second and 109 for
        // third.
        int firstBottomMargin = (int) (76 * avatarHeight / 104);
        firstParam.bottomMargin = firstBottomMargin;

        ViewGroup.MarginLayoutParams secondParam = (ViewGroup.MarginLayoutParams) binding.rankSecondary.getLayoutParams();
        secondParam.width = itemWidth;
        int secondBottomMargin = (int) (53 * avatarHeight / 104);
        secondParam.bottomMargin = secondBottomMargin;

        ViewGroup.MarginLayoutParams thirdParam = (ViewGroup.MarginLayoutParams) binding.rankThird.getLayoutParams();
        thirdParam.width = itemWidth;
        int thirdBottomMargin = (int) (38 * avatarHeight / 104);
        thirdParam.bottomMargin = thirdBottomMargin;

        // The height is the screen height minus 198dp. The navigation bar height is added back
        // when the device reports that it has one.
        if (ScreenUtil.hasNavigationBar(getContext())) {
            binding.coordinatorLayout.getLayoutParams().height = ScreenUtil.getScreenHeight() + DeviceUtil.getNavigationBarHeight(getContext()) - DimenUtil.dp2px(198);
        } else {
            binding.coordinatorLayout.getLayoutParams().height = ScreenUtil.getScreenHeight() - DimenUtil.dp2px(198);
        }
    }


    private void requestRank() {
        showLoading();
        // The observer is registered with the fragment's disposables. All three outcomes close the
        // loading dialog, and the outcome decides loadFailed.
        ApiHelper.request(WKNetWorkApi.getRankService().getUserRankList(rankType), new BaseAutoObserver<BaseResponse<RankList<UserInfoMini>>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<RankList<UserInfoMini>> response) {
                dismissLoadingDebounced();
                // The user's row is filled first, from my_rank and my_win_times in the same
                // response.
                bindSelfRank(response.data.my_rank, response.data.my_win_times);
                bindTopThree(response.data.rank_list);
                loadFailed = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDebounced();
                loadFailed = true;
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                dismissLoadingDebounced();
                // onFailure shows the error message as a toast, while onError leaves reporting to
                // the superclass.
                ToastUtil.show2(throwable.getMessage());
                loadFailed = true;
            }
        });
    }


    /**
     * Fills as many podium slots as there are entries, up to three, and hides the rest. With five
     * entries, indices 0 to 2 fill the podium and subList(3, 5) goes to the adapter. With two
     * entries, first and second are shown and third is hidden.
     */
    private void bindTopThree(List<UserInfoMini> rankList) {
        int size = CollectionUtil.listSize(rankList);

        if (size >= 3) {
            firstUid = rankList.get(0).uid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.showAvatar(rankList.get(0).avatar, rankList.get(0).current_avatar);
            binding.avatarFirst.setBorder(new int[]{-7003, -1865937}, ResUtil.getDimension(R.dimen.record_sub_fragment_dimen));
            binding.nicknameFirst.setText(rankList.get(0).nickname);
            binding.nicknameFirst.setNobleLevel(rankList.get(0).noble_level);
            binding.charmViewFirst.setCharm(rankList.get(0).total_charm);
            binding.winsFirst.setText(String.valueOf(rankList.get(0).win_times));
            secondUid = rankList.get(1).uid;
            binding.rankSecondary.setVisibility(View.VISIBLE);
            binding.avatarSecondary.showAvatar(rankList.get(1).avatar, rankList.get(1).current_avatar);
            binding.avatarSecondary.setBorder(new int[]{-6179625, -11051143}, ResUtil.getDimension(R.dimen.record_sub_fragment_dimen));
            binding.nicknameSecondary.setText(rankList.get(1).nickname);
            binding.nicknameSecondary.setNobleLevel(rankList.get(1).noble_level);
            binding.charmViewSecond.setCharm(rankList.get(1).total_charm);
            binding.winsSecondary.setText(String.valueOf(rankList.get(1).win_times));
            thirdUid = rankList.get(2).uid;
            binding.rankThird.setVisibility(View.VISIBLE);
            binding.avatarThird.showAvatar(rankList.get(2).avatar, rankList.get(2).current_avatar);
            binding.avatarThird.setBorder(new int[]{-2916244, -7913937}, ResUtil.getDimension(R.dimen.record_sub_fragment_dimen));
            binding.nicknameThird.setText(rankList.get(2).nickname);
            binding.nicknameThird.setNobleLevel(rankList.get(2).noble_level);
            binding.charmViewThird.setCharm(rankList.get(2).total_charm);
            binding.winsThird.setText(String.valueOf(rankList.get(2).win_times));
            // Only this branch hands items to the adapter. subList is a view over rankList, not a
            // copy.
            adapter.setItems(rankList.subList(3, size));
        } else if (size == 2) {
            firstUid = rankList.get(0).uid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.showAvatar(rankList.get(0).avatar, rankList.get(0).current_avatar);
            binding.avatarFirst.setBorder(new int[]{-7003, -1865937}, ResUtil.getDimension(R.dimen.record_sub_fragment_dimen));
            binding.nicknameFirst.setText(rankList.get(0).nickname);
            binding.nicknameFirst.setNobleLevel(rankList.get(0).noble_level);
            binding.charmViewFirst.setCharm(rankList.get(0).total_charm);
            binding.winsFirst.setText(String.valueOf(rankList.get(0).win_times));
            secondUid = rankList.get(1).uid;
            binding.rankSecondary.setVisibility(View.VISIBLE);
            binding.avatarSecondary.showAvatar(rankList.get(1).avatar, rankList.get(1).current_avatar);
            binding.avatarSecondary.setBorder(new int[]{-6179625, -11051143}, ResUtil.getDimension(R.dimen.record_sub_fragment_dimen));
            binding.nicknameSecondary.setText(rankList.get(1).nickname);
            binding.nicknameSecondary.setNobleLevel(rankList.get(1).noble_level);
            binding.charmViewSecond.setCharm(rankList.get(1).total_charm);
            binding.winsSecondary.setText(String.valueOf(rankList.get(1).win_times));
            binding.rankThird.setVisibility(View.GONE);
        } else if (size == 1) {
            firstUid = rankList.get(0).uid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.showAvatar(rankList.get(0).avatar, rankList.get(0).current_avatar);
            binding.avatarFirst.setBorder(new int[]{-7003, -1865937}, ResUtil.getDimension(R.dimen.record_sub_fragment_dimen));
            binding.nicknameFirst.setText(rankList.get(0).nickname);
            binding.nicknameFirst.setNobleLevel(rankList.get(0).noble_level);
            binding.charmViewFirst.setCharm(rankList.get(0).total_charm);
            binding.winsFirst.setText(String.valueOf(rankList.get(0).win_times));
            binding.rankSecondary.setVisibility(View.GONE);
            binding.rankThird.setVisibility(View.GONE);
        } else {
            binding.rankFirst.setVisibility(View.GONE);
            binding.rankSecondary.setVisibility(View.GONE);
            binding.rankThird.setVisibility(View.GONE);
        }
    }


    /**
     * The rank shows as a number only when it is above 0, so 0 or -3 both show "-". Avatar, name
     * and charm come from the UserInfoProvider singleton, not from the response.
     */
    private void bindSelfRank(int myRank, int myWin) {
        binding.selfRank.setText(myRank > 0 ? String.valueOf(myRank) : "-");

        UserInfo userInfo = UserInfoProvider.getInstance().getValue().user_info;
        binding.selfAvatar.showAvatar(userInfo.avatar, userInfo.current_avatar);
        binding.selfName.setText(userInfo.nickname);
        binding.selfName.setNobleLevel(UserInfoProvider.getInstance().getUserInfo().getLevelByNobleInfo());
        binding.selfCharmView.setCharm(userInfo.getCharm());
        binding.winsNum.setText(String.valueOf(myWin));
    }


    @Override
    public void onItemClick(int clickType, Object data, View itemView) {
        // Only clicks on a view with id avatarView open a profile. data must then be a
        // UserInfoMini, or the cast throws.
        if (itemView.getId() == R.id.avatarView) {
            UserProfileActivity.start(getContext(), ((UserInfoMini) data).uid);
        }
    }


    @Override
    public void dismissLoadingDebounced() {
        // Does nothing when the dialog was never created or is already hidden, so it can be called
        // on every outcome.
        if (loadingDialog6 != null && loadingDialog6.isShowing()) {
            loadingDialog6.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog6 == null)
            loadingDialog6 = new LoadingDialog(getContext());
        loadingDialog6.show();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding. The self avatar uses the provider's
        // uid instead of a stored one.
        if (v == binding.rankFirst) {
            UserProfileActivity.start(getContext(), firstUid);
        } else if (v == binding.rankSecondary) {
            UserProfileActivity.start(getContext(), secondUid);
        } else if (v == binding.rankThird) {
            UserProfileActivity.start(getContext(), thirdUid);
        } else if (v == binding.selfAvatar) {
            UserProfileActivity.start(getContext(), UserInfoProvider.getInstance().getUid());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container, so the root gets no layout params from a parent.
        binding = RecordSubFragmentBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        requestRank();
    }

    /**
     * Re-requests only after a failure, for example when a containing screen is shown again.
     */
    public void refreshIfFailed() {
        if (loadFailed) {
            requestRank();
        }
    }
}
