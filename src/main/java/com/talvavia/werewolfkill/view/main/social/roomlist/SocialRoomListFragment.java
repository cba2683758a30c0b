/*
 * Shows recommended users in a pull-to-refresh list, loading them from the user service for the
 * current uid. onCreateView inflates the view binding. onViewCreated wires the views and shows the
 * loading view. loadRecommend runs on every onResume and on each pull. A successful response
 * replaces the adapter's items, ends the refresh, toggles the empty-state layout and hides the
 * loading view. A failure only ends the refresh and hides the loading view.
 */
package com.talvavia.werewolfkill.view.main.social.roomlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.base.BaseFragmentObserver;
import com.talvavia.werewolfkill.databinding.SocialRoomListViewBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.main.social.RecommendAdapter;
import com.talvavia.werewolfkill.view.main.social.bean.RecommendUser;

import java.util.List;

public class SocialRoomListFragment extends BaseFragment {

    /**
     * Created with the fragment and kept across view recreations. The binding, by contrast, is
     * replaced each time onCreateView runs.
     */
    private final RecommendAdapter adapter = new RecommendAdapter();
    private SocialRoomListViewBinding binding;

    /**
     * Must run after onCreateView has set the binding. Load-more is disabled, so only
     * pull-to-refresh and onResume trigger a reload. The empty-state layout starts hidden until a
     * response shows it.
     */
    private void initViews() {
        binding.refreshLayoutFriend.setVisibility(View.VISIBLE);
        binding.refreshLayoutFriend.setEnableLoadMore(false);

        binding.layoutNoFriend.setVisibility(View.GONE);

        binding.refreshLayoutFriend.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRecommend();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Uses the current user's uid. The observer is constructed with this fragment, and its
     * callbacks touch the binding.
     */
    private void loadRecommend() {

        ApiHelper.request(WKNetWorkApi.getUserService().getRecommendUsers(UserInfoProvider.getInstance().getUid()),
                new BaseFragmentObserver<BaseResponse<List<RecommendUser>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<RecommendUser>> data) {
                        // Items are replaced before the empty check. Example: a response with zero
                        // users clears the list, finishes the refresh and shows the no-friend
                        // layout.
                        adapter.setItems(data.data);
                        binding.refreshLayoutFriend.finishRefresh(true);
                        if (CollectionUtil.isEmpty(data.data)) {
                            binding.layoutNoFriend.setVisibility(View.VISIBLE);
                        } else {
                            binding.layoutNoFriend.setVisibility(View.GONE);
                        }
                        binding.loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                        // A failure keeps the previous items and empty-state visibility. Only the
                        // refresh indicator and the loading view are reset.
                        super.onFailure(throwable);
                        binding.refreshLayoutFriend.finishRefresh(true);
                        binding.loadingView.setVisibility(View.GONE);
                    }
                });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SocialRoomListViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onViewCreated, so the first load starts with the views wired and the
        // loading view visible. Each later return to the fragment loads again.
        loadRecommend();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Shown once per view creation. Later reloads on the same view, whether from onResume or a
        // pull, do not show it again.
        binding.loadingView.setVisibility(View.VISIBLE);
    }
}
