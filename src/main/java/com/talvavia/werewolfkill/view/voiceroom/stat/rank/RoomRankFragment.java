/*
 * Shows one gift rank of the current voice room as a paged list, with a pinned row for the current
 * user. onViewCreated starts the first request. loadRank uses the adapter's item count as the
 * offset and asks for 10 rows, and each later page is triggered by the refresh layout's load-more
 * callback. updateRank fills the own-rank row on every response. On the first page it replaces the
 * list and settles the empty state; on later pages it appends rows and ends the load-more gesture.
 */
package com.talvavia.werewolfkill.view.voiceroom.stat.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.databinding.RoomRankFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomRank;

public class RoomRankFragment extends BaseFragment implements OnLoadMoreListener {
    
    private RoomRankFragmentBinding binding;
    private RoomRankAdapter adapter;
    private int rankType;

    /**
     * rankType is sent unchanged with each rank request, and the value 3 also switches the title
     * to the gold-coin rank.
     */
    public RoomRankFragment(int rankType) {
        this.rankType = rankType;
    }

    private void updateRank(VoiceRoomRank rank, boolean isFirst) {
        // Ranks 1 to 3 use the medal icons, so my_rank 2 picks RANK_ICONS[1]. Any other positive
        // rank is shown as text, and zero or below is shown as a dash.
        if (rank.my_rank > 0 && rank.my_rank < 4) {
            binding.layoutMyRank.imgRankNo.setImageResource(RoomRankItemVH.RANK_ICONS[rank.my_rank - 1]);
            binding.layoutMyRank.imgRankNo.setVisibility(View.VISIBLE);
            binding.layoutMyRank.tvRankNo.setVisibility(View.GONE);
        } else {
            binding.layoutMyRank.tvRankNo.setText(rank.my_rank > 0 ? String.valueOf(rank.my_rank) : "-");
            binding.layoutMyRank.imgRankNo.setVisibility(View.GONE);
            binding.layoutMyRank.tvRankNo.setVisibility(View.VISIBLE);
        }

        binding.layoutMyRank.playerAvatar.setAvatar(rank.my_rank_info.avatar, rank.my_rank_info.current_avatar);
        binding.layoutMyRank.playerTag.setData(rank.my_rank_info.charm, rank.my_rank_info.noble_level, rank.my_rank_info.nickname, rank.my_rank_info.gender);
        binding.layoutMyRank.playerSignature.setVisibility(StringUtil.isNotEmpty(rank.my_rank_info.signature) ? View.VISIBLE : View.GONE);
        binding.layoutMyRank.playerSignature.setText(rank.my_rank_info.signature);
        binding.layoutMyRank.playerScore.setText(String.valueOf(rank.my_rank_info.score));

        if (isFirst) {
            // A first page shorter than 10 rows means nothing more can follow, so load-more is
            // switched off before the user can trigger it.
            if (CollectionUtil.listSize(rank.rank_list) < 10) {
                binding.layoutRefresh.setEnableLoadMore(false);
            }

            binding.layoutEmpty.setVisibility(CollectionUtil.isEmpty(rank.rank_list) ? View.VISIBLE : View.GONE);
            binding.layoutRefresh.setVisibility(CollectionUtil.isNotEmpty(rank.rank_list) ? View.VISIBLE : View.GONE);
            adapter.setItems(rank.rank_list);
            binding.loadingView.hide();

        } else {
            adapter.addItems(rank.rank_list);

            // A full page means more items may follow
            if (CollectionUtil.listSize(rank.rank_list) == 10) {
                binding.layoutRefresh.finishLoadMore(true);
            } else {
                binding.layoutRefresh.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadRank();
    }

    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RoomRankFragmentBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before loadRank runs, since its item count is both the request
        // offset and the first-page test.
        adapter = new RoomRankAdapter();
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (rankType == 3) {
            binding.tvTitle.setText(R.string.top_gold_coin_rank);
        }

        binding.layoutRefresh.setOnLoadMoreListener(this);
        binding.loadingView.show();
        binding.layoutMyRank.playerAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pinned row always belongs to the signed-in user, so its avatar opens that
                // user's own profile using the uid from UserInfoProvider.
                UserProfileActivity.startWithRoomFlag(getContext(), UserInfoProvider.getInstance().getUid(), false);
            }
        });

        loadRank();
    }

    public void loadRank() {
        // Paging is offset-based: with 20 rows already loaded, the next call asks for offset 20
        // and limit 10.
        ApiHelper.request(WKNetWorkApi.getRoomService().getGiftRank(VoiceRoomEngine.instance().getRoomId(), adapter.getItemCount(), 10, rankType),
                new BaseAutoObserver<BaseResponse<VoiceRoomRank>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<VoiceRoomRank> response) {
                // isFirst is judged when the response arrives, from whether the adapter is still
                // empty at that moment.
                updateRank(response.data, adapter.getItemCount() == 0);
            }

            @Override
            public void onFailure(NetworkThrowable t) {
                // On failure the loading view is hidden and any pending load-more is ended as
                // unsuccessful, so the refresh layout does not stay in its loading state.
                binding.loadingView.hide();
                binding.layoutRefresh.finishLoadMore(false);
            }
        });

    }
}
