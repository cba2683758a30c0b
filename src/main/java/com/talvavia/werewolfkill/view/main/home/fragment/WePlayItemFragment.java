/*
 * Builds the adapter's list as the three header rows from headerItems followed by rooms from
 * socket replies. loadRooms only sends the request; all list changes happen in its callback. Page
 * 1 replaces everything after the headers, later pages append rooms not yet listed, and page only
 * moves to a page whose reply arrived. The refresh layout's pull and load states are closed from
 * that same callback. binding is nulled in onDestroyView, and both refresh() and the callback
 * check it so that neither touches a view that is gone.
 */
package com.talvavia.werewolfkill.view.main.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.bean.value_enum.HomeEnum;
import com.talvavia.werewolfkill.databinding.WeplayItemLayoutBinding;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1066_HomeRecommendRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.main.home.HomeFragment;
import com.talvavia.werewolfkill.view.main.home.adapter.WePlayAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 首页"一起玩"列表：广播、游戏卡片、推荐标题，其后是按页从服务端（1066）取来的推荐房间。
 * Pull down reloads page 1, pulling up loads the next page. Scrolling past a threshold darkens the
 * owning HomeFragment's top bar, and the ceiling title shows once the recommend header has left
 * the top.
 */
public class WePlayItemFragment extends BaseFragment {

    /**
     * Created anew in each onViewCreated, so it is null until the first view exists.
     */
    public WePlayAdapter adapter;
    private WeplayItemLayoutBinding binding;
    private final HomeFragment homeFragment;
    /**
     * Kept for the fragment's lifetime and handed to every adapter this fragment creates.
     */
    private final WePlayAdapter.WePlayGameVH.TopBgCallBack topBgCallBack;
    /**
     * Fixed rows above the rooms: broadcast, game card and recommend header.
     */
    private final List<CMD_1066_HomeRecommendRoom.RoomItem> headerItems = new ArrayList<>();
    /**
     * Page of the last room request; pages start at 1.
     */
    private int page = 1;
    /**
     * Running total of vertical dy from the scroll listener.
     */
    private int scrollOffset = 0;
    /**
     * Converted to px with UIUtil.dip2px on each scroll event, e.g. 288 px at density 3.
     */
    private final int thresholdDp = 96;

    public WePlayItemFragment(HomeFragment homeFragment, WePlayAdapter.WePlayGameVH.TopBgCallBack topBgCallBack) {
        this.homeFragment = homeFragment;
        this.topBgCallBack = topBgCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WeplayItemLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new WePlayAdapter(this, topBgCallBack);
        binding.weplayFragmentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.weplayFragmentRv.setAdapter(adapter);

        CMD_1066_HomeRecommendRoom.RoomItem broadcast = new CMD_1066_HomeRecommendRoom.RoomItem();
        broadcast.homeType = HomeEnum.Home_Type_Broadcast.id;
        CMD_1066_HomeRecommendRoom.RoomItem card = new CMD_1066_HomeRecommendRoom.RoomItem();
        card.homeType = HomeEnum.Home_Type_Card.id;
        CMD_1066_HomeRecommendRoom.RoomItem recommend = new CMD_1066_HomeRecommendRoom.RoomItem();
        recommend.homeType = HomeEnum.Home_Type_Recommend.id;
        // Cleared first because onViewCreated runs again when the view is recreated, which would
        // otherwise stack a second set of headers.
        headerItems.clear();
        headerItems.add(broadcast);
        headerItems.add(card);
        headerItems.add(recommend);
        // A copy is passed so that headerItems and the adapter never share one list object.
        adapter.setItems(new ArrayList<>(headerItems));

        binding.refreshLayoutRoom.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRooms(1);
            }
        });
        binding.refreshLayoutRoom.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page only changes when a reply succeeds, so a failed load-more asks for the same
                // next page again.
                loadRooms(page + 1);
            }
        });

        // Hidden at start because the list begins at the top.
        binding.tvCeiling.setVisibility(View.GONE);
        binding.weplayFragmentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when the content moves up, so the sum tracks the distance
                // scrolled from the top.
                scrollOffset += dy;
                int threshold = UIUtil.dip2px(getContext(), thresholdDp);
                // The direction tests act only on crossings: with a threshold of 288 px, scrolling
                // down past 288 suspends the top background and scrolling up below 288 resumes it.
                // A move the other way on the same side does nothing.
                if (dy > 0 && scrollOffset > threshold) {
                    homeFragment.suspendTopBg();
                } else if (dy < 0 && scrollOffset < threshold) {
                    homeFragment.resumeTopBg();
                }
                // With three headers the test below is position >= 2, so the ceiling shows as soon
                // as the recommend header is the first visible row. A null manager hides it.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The recommend header is the third row; once it is off the top its title stays
                // pinned in tvCeiling.
                boolean pinned = manager != null && manager.findFirstVisibleItemPosition() >= headerItems.size() - 1;
                binding.tvCeiling.setVisibility(pinned ? View.VISIBLE : View.GONE);
            }
        });
        // First load, without the pull-down animation.
        loadRooms(1);
    }

    /**
     * Reloads the rooms from page 1.
     *
     * @param animate true shows the pull-down header while reloading
     */
    public void refresh(boolean animate) {
        // Callers can reach this while no view exists; without a binding it does nothing.
        if (binding == null) {
            return;
        }
        if (animate) {
            // autoRefresh shows the header and fires the OnRefreshListener set in onViewCreated,
            // which calls loadRooms(1).
            binding.refreshLayoutRoom.autoRefresh();
        } else {
            loadRooms(1);
        }
    }

    /**
     * Sends request 1066 for requestPage. requestPage is captured so the reply knows whether to
     * replace the list or append to it.
     */
    private void loadRooms(final int requestPage) {
        SocketInstance.getInstance().sendRequest(CmdGenerator.sendPage1066(requestPage), null, new CmdListener<CMD_1066_HomeRecommendRoom>() {
            @Override
            public boolean onCommand(CommandIn in, CMD_1066_HomeRecommendRoom body, CmdInError inError) {
                // The reply can arrive after the view is gone; it then returns false without
                // touching any view.
                if (binding == null || isDestroyed()) {
                    return false;
                }
                if (inError != null || body == null) {
                    // Both states are closed as failed, since either a refresh or a load-more may
                    // be open. The return is true only when an error object came with the reply.
                    binding.refreshLayoutRoom.finishRefresh(false);
                    binding.refreshLayoutRoom.finishLoadMore(false);
                    return inError != null;
                }
                // A null roomList counts as empty, which marks no more data below.
                List<CMD_1066_HomeRecommendRoom.RoomItem> rooms = body.roomList == null ? new ArrayList<>() : body.roomList;
                if (requestPage == 1) {
                    // Page 1 drops all earlier pages. setNoMoreData(false) reopens load-more after
                    // an earlier page had ended it.
                    List<CMD_1066_HomeRecommendRoom.RoomItem> items = new ArrayList<>(headerItems);
                    items.addAll(rooms);
                    adapter.setItems(items);
                    binding.refreshLayoutRoom.finishRefresh();
                    binding.refreshLayoutRoom.setNoMoreData(false);
                } else {
                    // A room already listed (same rid) is not added twice.
                    List<CMD_1066_HomeRecommendRoom.RoomItem> newRooms = new ArrayList<>();
                    for (CMD_1066_HomeRecommendRoom.RoomItem room : rooms) {
                        // Only the adapter's current list is checked, so a room repeated inside
                        // this one reply is added each time.
                        if (!adapter.getItems().contains(room)) {
                            newRooms.add(room);
                        }
                    }
                    adapter.addItems(newRooms);
                }
                // page is set for page 1 too, so the next load-more after a refresh asks for page
                // 2.
                page = requestPage;
                // An empty page ends loading: for example, if page 3 has no rooms, load-more stops
                // until a page-1 load reopens it. A page whose rooms were all duplicates is not
                // empty, so loading goes on.
                if (CollectionUtil.isEmpty(rooms)) {
                    binding.refreshLayoutRoom.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayoutRoom.finishLoadMore();
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null binding is what tells refresh() and the socket callback that the view is gone.
        binding = null;
    }
}
