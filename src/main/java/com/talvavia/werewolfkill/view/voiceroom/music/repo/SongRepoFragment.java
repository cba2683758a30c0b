/*
 * Shows the song library with keyword search and paged loading. Text typed in the search box
 * passes through a debounce into search, which resets to page 1 and increments requestSeq. An
 * empty keyword loads the library listing and any other keyword runs a search; load-more repeats
 * whichever mode the keyword selects, with the next page. Each request captures requestSeq, so
 * replies, failures and spinner hides from an older query are ignored. CollectSongEvent posts
 * clear the collected mark on matching rows.
 */
package com.talvavia.werewolfkill.view.voiceroom.music.repo;

import android.os.Bundle;
import android.text.Editable;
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
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.rx.Debounce;
import com.talvavia.werewolfkill.databinding.SongRepoFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.view.voiceroom.model.SongRepo;
import com.talvavia.werewolfkill.view.voiceroom.model.SongRepoItem;
import com.talvavia.werewolfkill.view.voiceroom.model.SongSearch;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper;
import com.talvavia.werewolfkill.view.voiceroom.music.collect.CollectSongEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SongRepoFragment extends BaseFragment implements OnLoadMoreListener {
    private SongRepoFragmentBinding binding;
    private SongRepoAdapter adapter;

    private String keyword;
    /**
     * 1-based; search resets it to 1, and both apply methods treat any value above 1 as an append.
     */
    private int page = 1;
    /**
     * Generation counter: only search increments it, and callbacks compare it with the value
     * captured when the request was sent.
     */
    private int requestSeq;
    /**
     * Must be set before onCreateView, because the adapter copies it there.
     */
    private IKTVHelper ktvHelper;

    /**
     * disposables comes from BaseFragment and must exist when this field initializer runs. The raw
     * text is trimmed before search, so input of only spaces loads the library.
     */
    private Debounce<String> searchDebounce = new Debounce<String>(500L, disposables, new Debounce.OnActionListener<String>() {
        @Override
        public void onAction(String s) {
            search(StringUtil.trimToEmpty(s));
        }
    });

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing the text fires afterTextChanged, which sends an empty keyword through the
            // debounce and reloads the library.
            if (v == binding.layoutSearch.imgDelete) {
                binding.layoutSearch.edtSearch.setText("");
            } else if (v == binding.layoutUploadMusic) {
                WebViewLauncher.openSubmitMusic();
            }
        }
    };

    //应用歌曲列表
    private void applySongs(List<SongRepoItem> songs) {
        // Pages hold up to 20 songs, and a shorter page is taken as the last. Example: 20 songs on
        // page 2 keep load-more open; 13 end it.
        if (page > 1) {
            adapter.addItems(songs);
            if (CollectionUtil.listSize(songs) < 20) {
                binding.layoutRefresh.finishLoadMoreWithNoMoreData();
            } else {
                binding.layoutRefresh.finishLoadMore(true);
            }
        } else {
            adapter.setItems(songs);
            // An empty first page replaces the list with the no-data text.
            if (CollectionUtil.isNotEmpty(songs)) {
                binding.tvNoData.setVisibility(View.GONE);
                binding.layoutList.setVisibility(View.VISIBLE);
                binding.recyclerView.smoothScrollToPosition(0);
            } else {
                binding.tvNoData.setVisibility(View.VISIBLE);
                binding.layoutList.setVisibility(View.GONE);
            }
            // The first page turns load-more on only when it is full: 20 songs turn it on, 0 to 19
            // turn it off.
            binding.layoutRefresh.setEnableLoadMore(CollectionUtil.listSize(songs) < 20 ? false : true);
        }
    }

    //应用大厅歌曲列表
    private void applyRepoSongs(List<SongRepoItem> songs) {
        if (page > 1) {
            adapter.addItems(songs);
            if (CollectionUtil.listSize(songs) < 20) {
                binding.layoutRefresh.finishLoadMoreWithNoMoreData();
            } else {
                binding.layoutRefresh.finishLoadMore(true);
            }
        } else {
            adapter.setItems(songs);
            // Unlike applySongs, the library listing keeps the list visible even when the first
            // page is empty.
            binding.tvNoData.setVisibility(View.GONE);
            binding.layoutList.setVisibility(View.VISIBLE);
            binding.recyclerView.smoothScrollToPosition(0);
            binding.layoutRefresh.setEnableLoadMore(CollectionUtil.listSize(songs) < 20 ? false : true);
        }
    }

    //搜索歌曲
    private void searchSongs() {
        // Each request uses the fragment's disposables; replies from an older search are ignored.
        final int seq = requestSeq;
        // seq holds the generation at send time, while page is read when the callbacks run, not
        // captured.
        ApiHelper.request(WKNetWorkApi.getSocialService().searchSongs(keyword, page), new BaseAutoObserver<BaseResponse<SongSearch>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<SongSearch> response) {
                if (seq != requestSeq) {
                    return;
                }
                applySongs(response.data.list);
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                ToastUtil.show2(throwable.getMessage());
                // Only a failed load-more on the current query steps page back and closes the
                // footer as failed; a failed first page just shows the toast.
                if (seq == requestSeq && page > 1) {
                    page--;
                    binding.layoutRefresh.finishLoadMore(false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A stale reply leaves the spinner alone, since the newer request owns it.
                if (seq == requestSeq) {
                    binding.loadingView.hide();
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request and is lowered again if the request fails.
        page++;
        // keyword is null until the first search, so load-more starts in library mode.
        if (StringUtil.isNotEmpty(keyword)) {
            searchSongs();
        } else {
            requestRepoSongs();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SongRepoFragmentBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter takes ktvHelper as it is at this moment.
        adapter = new SongRepoAdapter(disposables, ktvHelper);
        binding.recyclerView.setAdapter(adapter);

        //上传伴奏
        binding.layoutUploadMusic.setOnClickListener(clickListener);

        binding.layoutSearch.edtSearch.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (StringUtil.isEmpty(s)) {
                    // INVISIBLE rather than GONE keeps the icon's space in the search row.
                    binding.layoutSearch.imgDelete.setVisibility(View.INVISIBLE);
                } else {
                    binding.layoutSearch.imgDelete.setVisibility(View.VISIBLE);
                }
                // Every change, including a clear made in code, goes to the debounce.
                searchDebounce.submit(s.toString());
            }
        });

        return binding.getRoot();
    }

    //收藏和取消收藏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectSongEvent event) {
        // Only removal events with a positive id are handled; other events are ignored here.
        if (event.songId > 0 && event.removed) {
            int index = CollectionUtil.indexOfMatch(this.adapter.getItems(), event.songId, new Comparator2<SongRepoItem, Integer>() {
                @Override
                public int compare(SongRepoItem songRepoItem, Integer integer) {
                    // Returns 0 on a match, so indexOfMatch finds the row whose id equals
                    // event.songId.
                    return songRepoItem.id - integer;
                }
            });
            if (index != -1) {
                // Changing the item and then rebinding the row lets the holder draw the empty
                // collect icon.
                adapter.getItems().get(index).collected = false;
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.layoutSearch.imgDelete.setOnClickListener(clickListener);
        binding.layoutRefresh.setOnLoadMoreListener(this);
        // The first load is the library listing at page 1, with the spinner shown.
        binding.loadingView.show();
        requestRepoSongs();
    }

    //请求大厅歌曲
    public void requestRepoSongs() {
        // Same generation guard as searchSongs; called for the first load and whenever the keyword
        // becomes empty.
        final int seq = requestSeq;
        ApiHelper.request(WKNetWorkApi.getSocialService().getSongRepo(page), new BaseAutoObserver<BaseResponse<SongRepo>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<SongRepo> response) {
                if (seq != requestSeq) {
                    return;
                }
                applyRepoSongs(response.data.songs);
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                ToastUtil.show2(throwable.getMessage());
                if (seq == requestSeq && page > 1) {
                    page--;
                    binding.layoutRefresh.finishLoadMore(false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (seq == requestSeq) {
                    binding.loadingView.hide();
                }
            }
        });
    }

    //搜索歌曲
    public void search(String keyword) {
        this.keyword = keyword;
        // Incrementing the counter makes any reply still in flight from the previous query do
        // nothing.
        this.requestSeq++;
        this.page = 1;
        binding.layoutRefresh.setEnableLoadMore(true);
        // A previous query may have reached its last page, so the footer's no-more state is
        // cleared for the new one.
        binding.layoutRefresh.resetNoMoreData();
        if (StringUtil.isEmpty(keyword)) {
            // The upload entry is shown only while a keyword search is active.
            binding.layoutUploadMusic.setVisibility(View.GONE);
            binding.loadingView.show();
            requestRepoSongs();
        } else {
            binding.layoutUploadMusic.setVisibility(View.VISIBLE);
            binding.loadingView.show();
            searchSongs();
        }
    }

    public void setKtvHelper(IKTVHelper ktvHelper) {
        this.ktvHelper = ktvHelper;
    }
}
