/*
 * Shows a couple ranking for one rankType: a podium for the first three pairs, a scrolling list
 * for the rest, and a footer for the current user's own pair and rank. onViewCreated first runs
 * initViews, which sizes the podium from the screen width and wires the click listeners, and then
 * loadRank, which fetches the list and passes its parts to bindSelfRank and bindTopRanks. onClick
 * later opens LoversActivity with the uid fields that bindTopRanks writes. The loadFailed flag set
 * by the request callbacks decides whether retryLoad fetches again, and one LoadingDialog is
 * created on first use and reused for every load.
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
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.CoupleSubFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.view.lovers.LoversActivity;
import com.talvavia.werewolfkill.view.rank.adapter.RankCoupleAdapter;
import com.talvavia.werewolfkill.view.rank.bean.RankCp;
import com.talvavia.werewolfkill.view.rank.bean.RankList;
import com.talvavia.werewolfkill.widget.dialog.LoadingDialog;

import java.util.List;

public class CoupleSubFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {
    private CoupleSubFragmentBinding binding;
    private RankCoupleAdapter rankAdapter;

    /**
     * Created lazily by showLoading and kept for the fragment's life, so repeated loads reuse one
     * dialog instance.
     */
    protected LoadingDialog loadingDialog3;
    /**
     * Sent to the server as the ranking kind and passed to the adapter; the no-argument
     * constructor leaves it at Java's default of 0.
     */
    protected int rankType;
    /**
     * Read only when initViews builds RankCoupleAdapter, so changing it later does not affect an
     * adapter that already exists.
     */
    protected int displayCount = 4;

    /**
     * Pair ids for the three podium slots, read by onClick. Each stays 0 until bindTopRanks fills
     * its slot, and keeps its last value if a later load hides that slot.
     */
    private long firstUid = 0, firstCpUid = 0;
    private long secondUid = 0, secondCpUid = 0;
    private long thirdUid = 0, thirdCpUid = 0;

    /**
     * Set true by either failure callback and false on success; retryLoad refetches only while it
     * is true, so it does nothing before the first failure.
     */
    private boolean loadFailed = false;

    public CoupleSubFragment() {
    }

    public CoupleSubFragment(int rankType) {
        this.rankType = rankType;
    }

    private void initViews() {
        // Keeps a layout manager already set from the layout, if there is one, and otherwise falls
        // back to a vertical linear list.
        if (binding.rankRecycler.getLayoutManager() == null) {
            binding.rankRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        rankAdapter = new RankCoupleAdapter(displayCount, rankType, this);
        binding.rankRecycler.setAdapter(rankAdapter);
        binding.avatarFirst.setOnClickListener(this);
        binding.cpAvatarFirst.setOnClickListener(this);
        binding.avatarSecondary.setOnClickListener(this);
        binding.cpAvatarSecondary.setOnClickListener(this);
        binding.avatarThird.setOnClickListener(this);
        binding.cpAvatarThird.setOnClickListener(this);
        binding.selfBtn.setOnClickListener(this);
        binding.coupleSelfAvatar.setOnClickListener(this);
        binding.coupleCpAvatar.setOnClickListener(this);
        // Both footer avatars get the same two-colour border, 3dp thick, before any data arrives.
        binding.coupleSelfAvatar.setBorderColors(new int[]{0xffdddddd, 0xffa1a5ae}, ResUtil.getDimenPixelSize(R.dimen.dp_3));
        binding.coupleCpAvatar.setBorderColors(new int[]{0xffdddddd, 0xffa1a5ae}, ResUtil.getDimenPixelSize(R.dimen.dp_3));
        float screenWidth = ScreenUtil.getScreenWidth();
        float maxOffset = DimenUtil.dp2pxFloat(115f);
        // Podium avatar height scales with screen width against a 375-wide design; on a 750px-wide
        // screen it is (int)(104 * 750 / 375) = 208.
        float avatarHeight = (int) (104 * screenWidth / 375);
        // Distance over which the podium fades out: the 115dp collapse range plus the avatar
        // height, e.g. 115 + 104 = 219 at density 1 on a 375px screen.
        float totalOffset = maxOffset + avatarHeight;
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is expanded and negative while it collapses;
                // with totalOffset 219, an offset of -109 gives alpha of about 0.5 and -219 gives
                // 0. The int is divided by a float, so the quotient is not truncated.
                binding.layoutTopThree.setAlpha(1.0f - Math.abs(verticalOffset / totalOffset));
            }
        });
        // Each podium column is 125/375 of the screen width, e.g. 250px on a 750px screen.
        int avatarMargin = (int) (125 * screenWidth / 375);
        ViewGroup.MarginLayoutParams layoutParamsFirst = (ViewGroup.MarginLayoutParams) binding.rankFirst.getLayoutParams();
        layoutParamsFirst.width = avatarMargin;
        // Bottom margins keep the 76:53:38 ratio of the design's 104 avatar height; with
        // avatarHeight 208 they come to 152, 106 and 76px, which lifts first place highest.
        layoutParamsFirst.bottomMargin = (int) ((avatarHeight * 76) / 104);
        ViewGroup.MarginLayoutParams layoutParamsSecond = (ViewGroup.MarginLayoutParams) binding.rankSecondary.getLayoutParams();
        layoutParamsSecond.width = avatarMargin;
        layoutParamsSecond.bottomMargin = (int) ((avatarHeight * 53) / 104);
        ViewGroup.MarginLayoutParams layoutParamsThird = (ViewGroup.MarginLayoutParams) binding.rankThird.getLayoutParams();
        layoutParamsThird.width = avatarMargin;
        layoutParamsThird.bottomMargin = (int) ((avatarHeight * 38) / 104);
        // 调整高度
        if (ScreenUtil.isLongScreen(getContext())) {
            binding.coordinatorLayout.getLayoutParams().height = ScreenUtil.getScreenHeight() + DeviceUtil.getNavigationBarHeight(getContext()) - DimenUtil.dp2px(198f);
        } else {
            binding.coordinatorLayout.getLayoutParams().height = ScreenUtil.getScreenHeight() - DimenUtil.dp2px(198f);
        }

    }

    private void loadRank() {
        showLoading();
        // The observer is given this fragment's disposables collection, and each callback below
        // first closes the loading dialog that showLoading opened.
        ApiHelper.request(WKNetWorkApi.getRankService().getCoupleRankList(rankType),
                new BaseAutoObserver<BaseResponse<RankList<RankCp>>>(this.disposables) {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RankList<RankCp>> rankListBaseResponse) {
                        dismissLoadingDebounced();
                        // The self footer is bound before the podium; both read fields of the same
                        // response data object.
                        bindSelfRank(rankListBaseResponse.data.my_rank, rankListBaseResponse.data.cp_name, rankListBaseResponse.data.cp_noble_level);
                        bindTopRanks(rankListBaseResponse.data.rank_list);
                        loadFailed = false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Runs the base observer's error handling first and then records the
                        // failure; unlike onFailure, this path shows no toast of its own.
                        super.onError(throwable);
                        dismissLoadingDebounced();
                        loadFailed = true;
                    }

                    @Override
                    public void onFailure(NetworkThrowable networkThrowable) {
                        dismissLoadingDebounced();
                        ToastUtil.show2(networkThrowable.getMessage());
                        loadFailed = true;
                    }
                });
    }

    private void bindTopRanks(List<RankCp> rankCps) {
        // The count chooses one of four branches: 3 or more fills all podium slots and sends the
        // rest to the list, 2 or 1 fills that many slots and hides the others, and anything else
        // hides all three.
        int size = CollectionUtil.listSize(rankCps);
        if (size >= 3) {
            // Each slot stores both ids for onClick, then shows the two avatars, the ring, the
            // trimmed nicknames with their noble levels and the love value; the border colour pair
            // marks the place.
            firstUid = rankCps.get(0).uid;
            firstCpUid = rankCps.get(0).cp_uid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.loadAvatar(rankCps.get(0).avatar);
            binding.cpAvatarFirst.loadAvatar(rankCps.get(0).cp_avatar);
            binding.avatarFirst.setBorderColors(new int[]{0xffffe4a5, 0xffe3872f}, ResUtil.getDimenPixelSize(R.dimen.dp_4));
            binding.cpAvatarFirst.setBorderColors(new int[]{0xffffe4a5, 0xffe3872f}, ResUtil.getDimenPixelSize(R.dimen.dp_4));
            binding.ringFirst.showRing(rankCps.get(0).ring_id);
            binding.nicknameFirst.setText(rankCps.get(0).nickname.trim());
            binding.nicknameFirst.setNobleLevel(rankCps.get(0).my_noble_level);
            binding.cpNicknameFirst.setText(rankCps.get(0).cp_nickname.trim());
            binding.cpNicknameFirst.setNobleLevel(rankCps.get(0).cp_noble_level);
            binding.loveFirst.setText(String.valueOf(rankCps.get(0).love_value));
            secondUid = rankCps.get(1).uid;
            secondCpUid = rankCps.get(1).cp_uid;
            binding.rankSecondary.setVisibility(View.VISIBLE);
            binding.avatarSecondary.loadAvatar(rankCps.get(1).avatar);
            binding.cpAvatarSecondary.loadAvatar(rankCps.get(1).cp_avatar);
            binding.avatarSecondary.setBorderColors(new int[]{0xffa1b4d7, 0xff575f79}, ResUtil.getDimenPixelSize(R.dimen.dp_4));
            binding.cpAvatarSecondary.setBorderColors(new int[]{0xffa1b4d7, 0xff575f79}, ResUtil.getDimenPixelSize(R.dimen.dp_4));
            binding.ringSocondary.showRing(rankCps.get(1).ring_id);
            binding.nicknameSecondary.setText(rankCps.get(1).nickname.trim());
            binding.nicknameSecondary.setNobleLevel(rankCps.get(1).my_noble_level);
            binding.cpNicknameSecondary.setText(rankCps.get(1).cp_nickname.trim());
            binding.cpNicknameSecondary.setNobleLevel(rankCps.get(1).cp_noble_level);
            binding.loveSecondary.setText(String.valueOf(rankCps.get(1).love_value));
            thirdUid = rankCps.get(2).uid;
            thirdCpUid = rankCps.get(2).cp_uid;
            binding.rankThird.setVisibility(View.VISIBLE);
            binding.avatarThird.loadAvatar(rankCps.get(2).avatar);
            binding.cpAvatarThird.loadAvatar(rankCps.get(2).cp_avatar);
            binding.avatarThird.setBorderColors(new int[]{0xffd3806c, 0xff873e2f}, ResUtil.getDimenPixelSize(R.dimen.dp_4));
            binding.cpAvatarThird.setBorderColors(new int[]{0xffd3806c, 0xff873e2f}, ResUtil.getDimenPixelSize(R.dimen.dp_4));
            binding.ringThird.showRing(rankCps.get(2).ring_id);
            binding.nicknameThird.setText(rankCps.get(2).nickname.trim());
            binding.nicknameThird.setNobleLevel(rankCps.get(2).my_noble_level);
            binding.cpNicknameThird.setText(rankCps.get(2).cp_nickname.trim());
            binding.cpNicknameThird.setNobleLevel(rankCps.get(2).cp_noble_level);
            binding.loveThird.setText(String.valueOf(rankCps.get(2).love_value));
            // Entries from index 3 onward go to the list; with exactly 3 entries this is an empty
            // sublist. subList returns a view backed by rankCps, not a copy.
            rankAdapter.setItems(rankCps.subList(3, size));
        } else if (size == 2) {
            firstUid = rankCps.get(0).uid;
            firstCpUid = rankCps.get(0).cp_uid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.loadAvatar(rankCps.get(0).avatar);
            binding.cpAvatarFirst.loadAvatar(rankCps.get(0).cp_avatar);
            binding.avatarFirst.setBorderColors(new int[]{0xffffe4a5, 0xffe3872f}, ResUtil.getDimenPixelSize(R.dimen.dp_4));
            binding.cpAvatarFirst.setBorderColors(new int[]{0xffffe4a5, 0xffe3872f}, ResUtil.getDimenPixelSize(R.dimen.dp_4));
            binding.ringFirst.showRing(rankCps.get(0).ring_id);
            binding.nicknameFirst.setText(rankCps.get(0).nickname.trim());
            binding.nicknameFirst.setNobleLevel(rankCps.get(0).my_noble_level);
            binding.cpNicknameFirst.setText(rankCps.get(0).cp_nickname.trim());
            binding.cpNicknameFirst.setNobleLevel(rankCps.get(0).cp_noble_level);
            binding.loveFirst.setText(String.valueOf(rankCps.get(0).love_value));
            secondUid = rankCps.get(1).uid;
            secondCpUid = rankCps.get(1).cp_uid;
            binding.rankSecondary.setVisibility(View.VISIBLE);
            binding.avatarSecondary.loadAvatar(rankCps.get(1).avatar);
            binding.cpAvatarSecondary.loadAvatar(rankCps.get(1).cp_avatar);
            binding.avatarSecondary.setBorderColors(new int[]{0xffa1b4d7, 0xff575f79}, ResUtil.getDimenPixelSize(R.dimen.dp_4));
            binding.cpAvatarSecondary.setBorderColors(new int[]{0xffa1b4d7, 0xff575f79}, ResUtil.getDimenPixelSize(R.dimen.dp_4));
            binding.ringSocondary.showRing(rankCps.get(1).ring_id);
            binding.nicknameSecondary.setText(rankCps.get(1).nickname.trim());
            binding.nicknameSecondary.setNobleLevel(rankCps.get(1).my_noble_level);
            binding.cpNicknameSecondary.setText(rankCps.get(1).cp_nickname.trim());
            binding.cpNicknameSecondary.setNobleLevel(rankCps.get(1).cp_noble_level);
            binding.loveSecondary.setText(String.valueOf(rankCps.get(1).love_value));
            binding.rankThird.setVisibility(View.GONE);
        } else if (size == 1) {
            firstUid = rankCps.get(0).uid;
            firstCpUid = rankCps.get(0).cp_uid;
            binding.rankFirst.setVisibility(View.VISIBLE);
            binding.avatarFirst.loadAvatar(rankCps.get(0).avatar);
            binding.cpAvatarFirst.loadAvatar(rankCps.get(0).cp_avatar);
            binding.avatarFirst.setBorderColors(new int[]{0xffffe4a5, 0xffe3872f}, ResUtil.getDimenPixelSize(R.dimen.dp_4));
            binding.cpAvatarFirst.setBorderColors(new int[]{0xffffe4a5, 0xffe3872f}, ResUtil.getDimenPixelSize(R.dimen.dp_4));
            binding.ringFirst.showRing(rankCps.get(0).ring_id);
            binding.nicknameFirst.setText(rankCps.get(0).nickname.trim());
            binding.nicknameFirst.setNobleLevel(rankCps.get(0).my_noble_level);
            binding.cpNicknameFirst.setText(rankCps.get(0).cp_nickname.trim());
            binding.cpNicknameFirst.setNobleLevel(rankCps.get(0).cp_noble_level);
            binding.loveFirst.setText(String.valueOf(rankCps.get(0).love_value));
            binding.rankSecondary.setVisibility(View.GONE);
            binding.rankThird.setVisibility(View.GONE);
        } else {
            binding.rankFirst.setVisibility(View.GONE);
            binding.rankSecondary.setVisibility(View.GONE);
            binding.rankThird.setVisibility(View.GONE);
        }
    }

    private void bindSelfRank(int rank, String cpName, int cpNoble) {
        // A rank of 0 or below shows "-"; for example 12 shows "12" and 0 shows "-".
        binding.selfRank.setText(rank > 0 ? String.valueOf(rank) : "-");
        // The footer is built from the cached user held by UserInfoProvider; only the partner's
        // name and noble level come from the response.
        UserInfo userInfo = UserInfoProvider.getInstance().getValue().user_info;
        // A non-null cp_info selects the paired layout. Otherwise a single avatar with the
        // Lover_btn hint is shown, and the pair layout is made INVISIBLE so it still takes up its
        // space.
        if (userInfo.cp_info != null) {
            binding.coupleSelfAvatar.loadAvatar(userInfo.avatar);
            binding.coupleCpAvatar.loadAvatar(userInfo.cp_info.avatar);
            binding.selfRing.showRing(userInfo.cp_info.current_ringid);
            binding.selfName.setText(userInfo.nickname.trim());
            binding.selfName.setNobleLevel(userInfo.getLevelByNobleInfo());
            binding.cpSelfName.setText(cpName);
            binding.cpSelfName.setNobleLevel(cpNoble);
            binding.layoutCouple.setVisibility(View.VISIBLE);
            binding.layoutCpName.setVisibility(View.VISIBLE);
            binding.selfAvatar.setVisibility(View.GONE);
            binding.emptyHint.setVisibility(View.GONE);
        } else {
            binding.emptyHint.setText(R.string.Lover_btn);
            binding.selfAvatar.showAvatar(userInfo.avatar, userInfo.current_avatar);
            binding.layoutCouple.setVisibility(View.INVISIBLE);
            binding.layoutCpName.setVisibility(View.GONE);
            binding.selfAvatar.setVisibility(View.VISIBLE);
            binding.emptyHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position, Object item, View view) {
        // The view ids come from the adapter's item layout: avatar_cp opens the item's uid and
        // avatar opens its cp_uid.
        if (view.getId() == R.id.avatar_cp) {
            LoversActivity.start(getContext(), ((RankCp) item).uid);
        } else if (view.getId() == R.id.avatar) {
            LoversActivity.start(getContext(), ((RankCp) item).cp_uid);
        }
    }

    @Override
    public void dismissLoadingDebounced() {
        // Dismisses immediately when the dialog is showing; a null or hidden dialog is left alone.
        if (loadingDialog3 != null && loadingDialog3.isShowing()) {
            loadingDialog3.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // The context from the first call becomes the dialog's context for every later show.
        if (loadingDialog3 == null) {
            loadingDialog3 = new LoadingDialog(getContext());
        }
        loadingDialog3.show();
    }

    @Override
    public void onClick(View v) {
        // Compares view identity with the binding's views. Podium avatars open LoversActivity for
        // the stored id, while the self button and both footer avatars open it with no id.
        if (v == binding.avatarFirst) {
            LoversActivity.start(getContext(), firstUid);
        } else if (v == binding.cpAvatarFirst) {
            LoversActivity.start(getContext(), firstCpUid);
        } else if (v == binding.avatarSecondary) {
            LoversActivity.start(getContext(), secondUid);
        } else if (v == binding.cpAvatarSecondary) {
            LoversActivity.start(getContext(), secondCpUid);
        } else if (v == binding.avatarThird) {
            LoversActivity.start(getContext(), thirdUid);
        } else if (v == binding.cpAvatarThird) {
            LoversActivity.start(getContext(), thirdCpUid);
        } else if (v == binding.selfBtn) {
            ActivityLaunchUtil.launch(getContext(), LoversActivity.class);
        } else if (v == binding.coupleSelfAvatar || v == binding.coupleCpAvatar) {
            ActivityLaunchUtil.launch(getContext(), LoversActivity.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the fragment's context and without the container, so the root is not
        // attached to a parent here.
        binding = CoupleSubFragmentBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before loadRank, because the callbacks write into rankAdapter and the
        // podium views that initViews prepares.
        initViews();
        loadRank();
    }

    /**
     * Public way to refetch; it does nothing unless the last load failed.
     */
    public void retryLoad() {
        if (loadFailed) {
            loadRank();
        }
    }
}
