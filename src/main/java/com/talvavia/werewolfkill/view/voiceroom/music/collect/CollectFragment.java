/*
 * Shows the user's collected songs as a list paged 20 at a time, with a search box and a count
 * shown in an outside TextView. loadCollects fetches a page, and handleCollectResponse either
 * replaces the list (offset 0) or appends to it (offset above 0). Typed text goes through a 500 ms
 * debounce to search, which swaps in unpaged results; clearing the box reloads the first page.
 * Tapping a row's collect icon un-collects the song, removes the row, posts a CollectSongEvent,
 * lowers the count and refills the page. ktvHelper must be set before onViewCreated, because the
 * adapter is built with it there.
 */
package com.talvavia.werewolfkill.view.voiceroom.music.collect;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.common.rx.Debounce;
import com.talvavia.werewolfkill.databinding.MusicCollectFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.view.voiceroom.model.SongCollect;
import com.talvavia.werewolfkill.view.voiceroom.model.SongRepoItem;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper;
import com.talvavia.werewolfkill.view.voiceroom.music.KTVDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends BaseFragment implements OnLoadMoreListener, OnItemClickListener<SongRepoItem> {

    /**
     * Created in onViewCreated. Its item count also serves as the paging offset for later loads.
     */
    private CollectSongAdapter adapter;
    /**
     * Optional; when it is null the "to pick" button does nothing.
     */
    public KTVDialog ktvDialog;
    /**
     * Set from collect_num on each first-page load. On un-collect its text is parsed as an int, so
     * it must be set and must hold a number by then.
     */
    public TextView collectCountView;
    /**
     * Read only once, when onViewCreated builds the adapter; setting it later does not reach
     * existing holders.
     */
    private IKTVHelper ktvHelper;
    private MusicCollectFragmentBinding binding;

    /**
     * Text submitted from the search box reaches search trimmed, with a 500 ms debounce, using the
     * fragment's disposables.
     */
    private Debounce<String> searchDebounce = new Debounce<>(500L, disposables, new Debounce.OnActionListener<String>() {
        @Override
        public void onAction(String text) {
            search(StringUtil.trimToEmpty(text));
        }
    });

    public void setKtvHelper(IKTVHelper ktvHelper) {
        this.ktvHelper = ktvHelper;
    }

    public void setKtvDialog(KTVDialog ktvDialog) {
        this.ktvDialog = ktvDialog;
    }

    public void setCollectCountView(TextView collectCountView) {
        this.collectCountView = collectCountView;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The offset is the number of rows already shown, so 40 rows lead to loadCollects(40, 20).
        loadCollects(adapter.getItemCount(), 20);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MusicCollectFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectSongEvent event) {
        // Only songId 0 acts here, as a refresh signal. A previous load may have turned load-more
        // off or marked it finished, so both are reset before reloading the first page.
        if (event.songId == 0) {
            binding.layoutRefresh.setEnableLoadMore(true);
            binding.layoutRefresh.resetNoMoreData();
            loadCollects(0, 20);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new CollectSongAdapter(this, ktvHelper);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.layoutRefresh.setOnLoadMoreListener(this);
        binding.tvToPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ktvDialog != null) {
                    ktvDialog.selectTab(1);
                    ktvDialog.highlightTab(1);

                }
            }
        });

        // search
        binding.layoutSearch.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this icon and submits
                // empty text, so search reloads the first page.
                binding.layoutSearch.edtSearch.setText("");
            }
        });
        binding.layoutSearch.edtSearch.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (StringUtil.isEmpty(s)) {
                    // INVISIBLE rather than GONE keeps the search box layout from shifting.
                    binding.layoutSearch.imgDelete.setVisibility(View.INVISIBLE);
                } else {
                    binding.layoutSearch.imgDelete.setVisibility(View.VISIBLE);
                }
                // Every change goes to the debounce, including empty text, which is how a cleared
                // box restores the full list.
                searchDebounce.submit(s.toString());
            }
        });

        // load collect list
        binding.loadingView.showLoading();
        // The loading view shown just above is hidden in loadCollects' onFinish.
        loadCollects(0, 20);
    }

    /**
     * from is the offset and size is the row count. from 0 replaces the adapter's items and the
     * count text; a larger from appends. Requests are tied to the fragment's disposables.
     */
    private void loadCollects(final int from, final int size) {
        ApiHelper.request(WKNetWorkApi.getSocialService().getCollectSongs(from, size), new BaseAutoObserver<BaseResponse<SongCollect>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<SongCollect> result) {
                handleCollectResponse(from, size, result.data);

            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                ToastUtil.show2(throwable.getMessage());
                // Only paging loads started by the refresh layout need their load-more state
                // ended; a failed first page leaves the list as it was.
                if (from > 0) {
                    binding.layoutRefresh.finishLoadMore(false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                binding.loadingView.hideLoading();
            }
        });
    }

    @Override
    public void onItemClick(final int position, final SongRepoItem item, View view) {
        // Once this succeeds the song is treated as no longer collected. position is the row index
        // captured when the holder was bound.
        ApiHelper.request(WKNetWorkApi.getSocialService().collectSong(item.id, 1), new BaseAutoObserver<BaseResponse<Void>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<Void> result) {
                item.collected = false;
                adapter.removeItem(position);
                // removed=true lets other subscribers update; this fragment's own onEvent acts
                // only on songId 0.
                CollectSongEvent event = new CollectSongEvent();
                event.songId = item.id;
                event.removed = true;
                EventBus.getDefault().post(event);

                // The displayed total is decremented by hand rather than refetched, e.g. "5"
                // becomes 4.
                int count = Integer.parseInt(collectCountView.getText().toString()) - 1;
                collectCountView.setText(String.valueOf(count));
                // At 0 the empty layout shows with whatever tvNoData text was last set.
                if (count == 0) {
                    binding.layoutList.setVisibility(View.GONE);
                    binding.layoutNoData.setVisibility(View.VISIBLE);
                }

                // Search results are not paged, so a removal there is not refilled.
                if (!StringUtil.isEmpty(StringUtil.trimToEmpty(binding.layoutSearch.edtSearch.getText().toString()))) {
                    return;
                }

                // Refills the page after a removal. For example, with a total of 30 and 19 rows
                // left of a 20-row page, loadCollects(19, 1) fetches one row. If every collected
                // song is already shown, load-more is turned off for a single page or marked
                // finished otherwise.
                int currentSize = adapter.getItemCount();
                if (currentSize < count && currentSize < 20) {
                    loadCollects(adapter.getItemCount(), 20 - currentSize);
                } else if (currentSize == count) {
                    if (currentSize <= 20) {
                        binding.layoutRefresh.setEnableLoadMore(false);
                    } else {
                        binding.layoutRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                ToastUtil.show2(throwable.getMessage());
            }
        });
    }

    /**
     * An empty keyword restores the paged list; this branch does not show the loading view.
     */
    public void search(String keyword) {
        if (StringUtil.isEmpty(keyword)) {
            binding.layoutRefresh.setEnableLoadMore(true);
            loadCollects(0, 20);
            return;
        }

        binding.loadingView.showLoading();
        // Search results arrive as one unpaged list.
        ApiHelper.request(WKNetWorkApi.getSocialService().searchCollectSongs(keyword), new BaseAutoObserver<BaseResponse<List<SongRepoItem>>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<List<SongRepoItem>> result) {
                showSearchResults(result.data);
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                ToastUtil.show2(throwable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                binding.loadingView.hideLoading();
            }
        });
    }

    /**
     * Replaces the list with the results and turns load-more off because the results are not
     * paged. An empty result shows the no-result text.
     */
    private void showSearchResults(List<SongRepoItem> result) {
        adapter.setItems(result);

        if (CollectionUtil.isEmpty(result)) {
            binding.layoutList.setVisibility(View.GONE);
            binding.tvNoData.setText(R.string.voice_room_search_no_resuilt);
            binding.layoutNoData.setVisibility(View.VISIBLE);
        } else {
            binding.layoutList.setVisibility(View.VISIBLE);
            binding.layoutNoData.setVisibility(View.GONE);
        }
        binding.layoutRefresh.setEnableLoadMore(false);
    }


    /**
     * An append of a full-size request (size 20) that returns fewer than 20 rows marks the end,
     * e.g. 7 rows from offset 20. Refill requests with a smaller size never mark the end here. A
     * first page under 20 rows turns load-more off and hides the search box, so search is offered
     * only when the collection fills at least one page.
     */
    private void handleCollectResponse(int from, int size, SongCollect result) {
        if (from > 0) {
            adapter.addItems(result.collect_songs);

            if (CollectionUtil.listSize(result.collect_songs) < 20 && size == 20) {
                // No more data
                binding.layoutRefresh.finishLoadMoreWithNoMoreData();
            } else {
                binding.layoutRefresh.finishLoadMore(true);
            }

        } else {
            adapter.setItems(result.collect_songs);
            // A first-page load can run before the count view is set, so this step is skipped
            // then.
            if (collectCountView != null) {
                collectCountView.setText(String.valueOf(result.collect_num));
            }

            if (CollectionUtil.isEmpty(result.collect_songs)) {
                binding.layoutList.setVisibility(View.GONE);
                binding.tvNoData.setText(R.string.voice_room_recently_no_data);
                binding.layoutNoData.setVisibility(View.VISIBLE);
            } else {
                binding.layoutList.setVisibility(View.VISIBLE);
                binding.layoutNoData.setVisibility(View.GONE);
            }

            if (CollectionUtil.listSize(result.collect_songs) < 20) {
                // No more data
                binding.layoutRefresh.setEnableLoadMore(false);
                binding.layoutSearch.getRoot().setVisibility(View.GONE);
            } else {
                binding.layoutSearch.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }


}
