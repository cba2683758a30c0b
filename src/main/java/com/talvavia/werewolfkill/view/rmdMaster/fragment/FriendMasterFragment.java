/*
 * Fetches the full list of recommended users in one request, then pages through their uids
 * locally, 10 at a time. Each page's profile details come from a user cache and are merged into
 * the matching recommendation records before they are shown. requestRecommend runs on every
 * resume: it reports my declaration to the listener, rebuilds the uid list, resets page to 0 and
 * loads the first page. Later pages come from the refresh layout's load-more callback. page is the
 * shared cursor: loadPage reads it, and applyUserInfo advances it only after a full page arrives.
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
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.manager.UserCacheManager;
import com.talvavia.werewolfkill.databinding.FriendMasterFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.view.main.social.bean.RecommendMaster;
import com.talvavia.werewolfkill.view.main.social.bean.RecommendUser;
import com.talvavia.werewolfkill.view.rmdMaster.OnDeclarationListener;
import com.talvavia.werewolfkill.view.rmdMaster.RMDMasterActivity;
import com.talvavia.werewolfkill.view.rmdMaster.RMDMasterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendMasterFragment extends BaseFragment implements OnLoadMoreListener {
    /**
     * Uids in the order the server recommended them; rebuilt by onRecommendLoaded on each
     * response.
     */
    private List<Long> uids;
    private int page = 0;
    /**
     * Recommendation records keyed by uid. onRecommendLoaded only adds or overwrites entries, so
     * they persist across resumes until onDestroy clears them.
     */
    private Map<Long, RecommendUser> recommendUsers = new HashMap<>();
    /**
     * Handed to UserCacheManager as the cache it reads and fills.
     */
    public Map<Long, UserInfoMini> userInfoCache = new HashMap<>();
    private FriendMasterFragmentBinding binding;
    private RMDMasterActivity activity;
    private RMDMasterAdapter adapter;
    private boolean isFriend;
    private OnDeclarationListener declarationListener;

    public FriendMasterFragment(RMDMasterActivity activity, boolean isFriend, OnDeclarationListener declarationListener) {
        this.activity = activity;
        this.isFriend = isFriend;
        this.declarationListener = declarationListener;
    }

    /**
     * Copies profile fields onto the recommendation record for each returned uid, so rows follow
     * the order of the returned list. Page 0 replaces the adapter items and hides the loading
     * view; later pages append.
     */
    private void applyUserInfo(List<UserInfoMini> infoList) {
        List<RecommendUser> tempUserList = new ArrayList<>();
        for (UserInfoMini info : infoList) {
            RecommendUser user = recommendUsers.get(info.uid);
            user.avatar = info.avatar;
            user.charm = info.charm;
            user.current_avatar = info.current_avatar;
            user.gender = info.gender;
            user.level = info.level;
            user.nickname = info.nickname;
            user.noble_level = info.noble_level;
            tempUserList.add(user);
        }

        if (page == 0) {
            adapter.setItems(tempUserList);
            binding.loadingView.hide();
        } else {
            adapter.addItems(tempUserList);
        }

        // A short page marks the end. With 23 uids and full results, pages 0 and 1 return 10 each
        // and page becomes 2; page 2 returns 3, so load-more finishes with no more data. If the
        // first page is short, load-more is turned off instead.
        if (CollectionUtil.listSize(infoList) < 10) {
            if (page == 0) {
                binding.layoutRefresh.setEnableLoadMore(false);
            } else {
                binding.layoutRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            binding.layoutRefresh.finishLoadMore(true);
            // The cursor moves only here, so a short or failed page leaves it where it was.
            page++;
        }
    }

    // The uid list is paged locally, 10 users per page.
    private void loadPage() {
        // For page 2 with 23 uids, start is 20 and end is min(30, 23) = 23.
        int start = page * 10;
        int end = Math.min((page + 1) * 10, CollectionUtil.listSize(uids));
        List<Long> subUids = CollectionUtil.subListSafe(uids, start, end);
        // On failure, the loading view is hidden and load-more is finished as unsuccessful; page
        // is unchanged, so the next load-more asks for the same slice.
        UserCacheManager.loadUsersCached(userInfoCache, disposables, subUids, new UserCacheManager.OnRequestDoneListener() {
            @Override
            public void onFailed() {
                binding.loadingView.hide();
                binding.layoutRefresh.finishLoadMore(false);
            }

            @Override
            public void onLoaded(List<UserInfoMini> list) {
                applyUserInfo(list);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadPage();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FriendMasterFragmentBinding.inflate(inflater);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RMDMasterAdapter(isFriend, activity);
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Both maps are emptied so cached profiles and records do not outlive the fragment.
        super.onDestroy();
        userInfoCache.clear();
        recommendUsers.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which resets paging to the first page.
        requestRecommend();
    }

    private void onRecommendLoaded(List<RecommendUser> recommendUserList) {
        uids = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(recommendUserList)) {
            for (RecommendUser u : recommendUserList) {
                uids.add(u.uid);
                recommendUsers.put(u.uid, u);
            }
        }

        // With no uids, the list is hidden, the empty text is shown, and nothing is loaded.
        if (CollectionUtil.isEmpty(uids)) {
            binding.layoutRefresh.setVisibility(View.GONE);
            binding.loadingView.hide();
            binding.tvEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.layoutRefresh.setVisibility(View.VISIBLE);
            binding.tvEmpty.setVisibility(View.GONE);
        }
        // Resets the cursor and re-enables load-more, since an earlier pass may have turned it off
        // or marked no more data.
        page = 0;
        binding.layoutRefresh.setEnableLoadMore(true);
        binding.layoutRefresh.setNoMoreData(false);
        loadPage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.layoutRefresh.setOnLoadMoreListener(this);
        binding.loadingView.show();
    }

    public void requestRecommend() {
        // The service is passed 1 when isFriend is set and 2 otherwise.
        ApiHelper.request(WKNetWorkApi.getMasterService().getFriendRecommendMasterList(isFriend ? 1 : 2), new BaseFragmentObserver<BaseResponse<RecommendMaster>>(this) {
            @Override
            public void onSuccess(BaseResponse<RecommendMaster> response) {
                if (declarationListener != null) {
                    declarationListener.onDeclarationChanged(response.data.my_declaration);
                }
                onRecommendLoaded(response.data.recommend_list);
            }
        });
    }
}
