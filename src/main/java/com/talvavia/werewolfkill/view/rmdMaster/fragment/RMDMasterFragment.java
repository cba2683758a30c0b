/*
 * Shows recommended users paged by the server, 10 per request, using the number of rows already in
 * the adapter as the offset. Each resume reloads from offset 0. That first page reports my
 * declaration to the listener, replaces the rows and resets the load-more state. Each load-more
 * call appends the next page.
 */
package com.talvavia.werewolfkill.view.rmdMaster.fragment;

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
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.base.BaseFragmentObserver;
import com.talvavia.werewolfkill.databinding.RmdMasterFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.view.main.social.bean.RecommendMaster;
import com.talvavia.werewolfkill.view.rmdMaster.OnDeclarationListener;
import com.talvavia.werewolfkill.view.rmdMaster.RMDMasterActivity;
import com.talvavia.werewolfkill.view.rmdMaster.RMDMasterAdapter;

public class RMDMasterFragment extends BaseFragment implements OnLoadMoreListener {
    private RmdMasterFragmentBinding binding;
    private RMDMasterAdapter adapter;
    private RMDMasterActivity activity;
    private boolean isFriend;
    private OnDeclarationListener declarationListener;

    public RMDMasterFragment(RMDMasterActivity activity, boolean isFriend, OnDeclarationListener declarationListener) {
        this.activity = activity;
        this.isFriend = isFriend;
        this.declarationListener = declarationListener;
    }

    /**
     * start is the offset of the first row to fetch; the page size is always 10.
     */
    private void loadPage(int start) {
        ApiHelper.request(WKNetWorkApi.getMasterService().getRecommendMasterList(isFriend ? 1 : 2, start, 10), new BaseFragmentObserver<BaseResponse<RecommendMaster>>(this) {
            @Override
            public void onSuccess(BaseResponse<RecommendMaster> response) {
                // Only the first page reports the declaration, replaces the items and restores
                // load-more, which a previous short list may have turned off.
                if (start == 0) {
                    if (declarationListener != null) {
                        declarationListener.onDeclarationChanged(response.data.my_declaration);
                    }
                    adapter.setItems(response.data.recommend_list);
                    binding.loadingView.hide();
                    binding.layoutRefresh.setNoMoreData(false);
                    binding.layoutRefresh.setEnableLoadMore(true);
                } else {
                    adapter.addItems(response.data.recommend_list);
                }

                // Fewer than 10 rows means the end. For example, with 20 rows loaded, a request at
                // start 20 that returns 4 finishes with no more data; a short first page turns
                // load-more off.
                if (CollectionUtil.listSize(response.data.recommend_list) < 10) {
                    if (start == 0) {
                        binding.layoutRefresh.setEnableLoadMore(false);
                    } else {
                        binding.layoutRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A full page leaves load-more enabled; the next offset comes from the
                    // adapter's new count.
                    binding.layoutRefresh.finishLoadMore(true);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After two full pages, the adapter holds 20 items, so the next request starts at 20.
        loadPage(adapter.getItemCount());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = RmdMasterFragmentBinding.inflate(inflater);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RMDMasterAdapter(isFriend, activity);
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume.
        loadPage(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.layoutRefresh.setOnLoadMoreListener(this);
        binding.loadingView.show();
    }
}
