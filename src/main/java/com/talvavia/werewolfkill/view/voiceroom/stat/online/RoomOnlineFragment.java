/*
 * Lists the people in the voice room page by page inside the statistics dialog's online tab. When
 * its view is created it sends command 4014 over the socket; the reply's audience uids are placed
 * after the uids of seated players in one list, whose size goes into the count view the dialog
 * supplied. loadPage takes ten uids at a time, uses cached user info where present and fetches the
 * rest in one HTTP call, and showEntries sorts each page with seated users first and puts it in
 * the adapter. Each load-more from the refresh layout calls loadPage again.
 */
package com.talvavia.werewolfkill.view.voiceroom.stat.online;

import android.os.Bundle;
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
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Picker;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RoomOnlineFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4014_AudienceList;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.gameroom.dialog.playerData.PlayerDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.playerData.VoicePlayerDialog;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 房间榜单 - 在线
 */
public class RoomOnlineFragment extends BaseFragment implements OnLoadMoreListener, OnItemClickListener<MultiUserSimpleInfo.Entry> {

    /**
     * Set in onCreateView; the socket and HTTP callbacks also use it.
     */
    private RoomOnlineFragmentBinding binding;

    private RoomOnlineAdapter adapter;

    /**
     * Ordered uids, seated players first and then the audience; replaced whole on each
     * setAudienceUids and null until the first reply.
     */
    private CopyOnWriteArrayList<Long> uids;

    /**
     * Zero-based index of the next page of ten; reset in setAudienceUids and advanced only by
     * showEntries after a full page.
     */
    private int page = 0; // 当前页码

    /**
     * Count label owned by the dialog; setAudienceUids writes to it, so it must be set through
     * setOnlineCountView before the first reply.
     */
    public TextView onlineCountView;

    private VoiceRoomActivity activity;

    public RoomOnlineFragment(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = RoomOnlineFragmentBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment itself is the click listener, so row taps arrive in onItemClick.
        this.adapter = new RoomOnlineAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.layoutRefresh.setOnLoadMoreListener(this);
        // The loading indicator stays until the first page is shown or a request fails.
        binding.loadingView.showLoading();
        requestAudienceList();
    }

    /**
     * 请求观众
     */
    public void requestAudienceList() {
        CommandOut commandOut = CmdGenerator.sendCommand4014();

        SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_VOICE", new CmdListener<CMD_4014_AudienceList>() {

            @Override
            public boolean onCommand(CommandIn commandIn, CMD_4014_AudienceList cmd, CmdInError error) {
                // On error the server's message is shown as a toast and the spinner hidden; the
                // current uid list is left unchanged.
                if (error != null) {
                    ToastUtil.show2(error.errStr);
                    binding.loadingView.hideLoading();
                    return true;
                }
                setAudienceUids(cmd.getBody());
                return true;
            }

            @Override
            public void onDone() {
                // Once the request completes, this same listener is registered with
                // CmdListenerRegistry.
                CmdListenerRegistry.register(this);
            }
        });

    }

    /**
     * 设置观众
     *
     * @param uids 在线用户ID
     */
    public void setAudienceUids(List<Long> uids) {
        // 先加入麦上用户
        this.uids = new CopyOnWriteArrayList<>();
        // If the seat map is empty, only the audience uids are listed.
        Map<Integer, Player> players = VoiceRoomEngine.instance().seatPlayers.getValue();
        if (CollectionUtil.isMapNotEmpty(players)) {
            for (Player player : players.values()) {
                this.uids.add(player.uid);
            }
        }
        this.uids.addAll(uids);
        // The shown total is the size of the merged list, seated players included.
        this.onlineCountView.setText(String.valueOf(CollectionUtil.listSize(this.uids)));
        // Restarting at page 0 makes showEntries replace the adapter items instead of appending.
        this.page = 0;
        loadPage();
    }

    /**
     * 加载一页的观众
     */
    private void loadPage() {
        // An empty uid list loads nothing, and no request is made.
        if (CollectionUtil.isEmpty(this.uids)) {
            return;
        }
        // Pages hold ten uids. With 23 uids, page 0 covers 0 to 10, page 1 covers 10 to 20 and
        // page 2 covers 20 to 23; a page 3 would start at 30, which is not below 23, so loading
        // ends with no more data.
        int from = this.page * 10;
        if (from >= CollectionUtil.listSize(this.uids)) {
            binding.layoutRefresh.finishLoadMoreWithNoMoreData();
            return;
        }
        // Clamped to the list size so the last page can be short.
        int to = Math.min((this.page + 1) * 10, CollectionUtil.listSize(this.uids));
        final List<Long> pageUids = CollectionUtil.subListSafe(uids, from, to);
        if (pageUids == null) {
            return;
        }
        // 无缓存的用户需要去请求
        final List<MultiUserSimpleInfo.Entry> statEntries = new ArrayList<>();
        // Cached users become entries at once; uncached uids are gathered for a single batched
        // request.
        final List<Long> toAccquireUids = new ArrayList<>();
        for (Long uid : pageUids) {
            // The cast unboxes the Long for the cache lookup.
            UserInfoMini userInfo = VoiceRoomEngine.instance().userInfoCache.get((long) uid);
            if (userInfo == null) {
                toAccquireUids.add(uid);
            } else {
                MultiUserSimpleInfo.Entry statEntry = new MultiUserSimpleInfo.Entry();
                statEntry.user_info = userInfo;
                statEntries.add(statEntry);
            }
        }
        if (CollectionUtil.isNotEmpty(toAccquireUids)) {
            // Uncached uids are turned into strings and joined by CollectionUtil.joinMapped into
            // the single uid parameter of the batch request.
            String uidsStr = CollectionUtil.joinMapped(toAccquireUids, new Picker<Long, Object>() {
                @Override
                public Object pick(Long item) {
                    return String.valueOf(item);
                }
            });
            ApiHelper.request(
                    WKNetWorkApi.getAccountService().getMultiUserSimpleInfo(uidsStr, 2),
                    new BaseAutoObserver<BaseResponse<com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo>>(this.disposables) {
                        @Override
                        public void onSuccess(BaseResponse<com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo> response) {
                            // Each fetched user is cached, so later pages and reopenings of the
                            // dialog can skip the request for them.
                            for (com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo.Entry entry : response.data.entries) {
                                VoiceRoomEngine.instance().userInfoCache.put(entry.user_info.uid, entry.user_info);
                            }
                            // Cached entries go after the fetched ones; showEntries then moves
                            // seated users to the front.
                            response.data.entries.addAll(statEntries);
                            showEntries(response.data.entries);
                        }

                        @Override
                        public void onFailure(NetworkThrowable t) {
                            // The spinner is hidden and load-more marked failed; page is
                            // unchanged, so the next load-more asks for the same page again.
                            binding.loadingView.hideLoading();
                            binding.layoutRefresh.finishLoadMore(false);
                        }
                    }
            );
        } else {
            // Every uid on the page was cached, so the page is shown without a request.
            showEntries(statEntries);
        }
    }


    /**
     * Sorts one page of entries, places them in the adapter, then updates the load-more state and
     * the page counter.
     */
    private void showEntries(final List<MultiUserSimpleInfo.Entry> entries) {
        if (CollectionUtil.isNotEmpty(entries)) {
            // 麦上用户按座位排在前面
            Collections.sort(entries, new Comparator<MultiUserSimpleInfo.Entry>() {
                @Override
                public int compare(MultiUserSimpleInfo.Entry o1, MultiUserSimpleInfo.Entry o2) {
                    // The comparator treats a negative seat as not seated.
                    int seat1 = VoiceRoomEngine.instance().getSeatByUid(o1.user_info.uid);
                    int seat2 = VoiceRoomEngine.instance().getSeatByUid(o2.user_info.uid);
                    // Seated users are ordered by seat and placed before unseated ones; two
                    // unseated users compare equal, and because Collections.sort is stable they
                    // keep their order. Seats 3, -1 and 0 sort as 0, 3, -1.
                    if (seat1 >= 0 && seat2 >= 0) {
                        return seat1 - seat2;
                    } else if (seat1 < 0 && seat2 >= 0) {
                        return 1;
                    } else if (seat1 >= 0 && seat2 < 0) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
        // Page 0 replaces the list, also after a fresh audience reply; later pages append.
        if (this.page == 0) {
            adapter.setItems(entries);
            binding.loadingView.hideLoading();
        } else {
            adapter.addItems(entries);
        }
        // A page of fewer than ten entries is the last: on page 0 load-more is switched off, on
        // later pages the no-more-data state is shown. With exactly 20 uids both pages are full,
        // page reaches 2, and the next loadPage finds that 20 is not below 20.
        if (CollectionUtil.listSize(entries) < 10) {
            // 不足一页，没有更多数据
            if (this.page == 0) {
                binding.layoutRefresh.setEnableLoadMore(false);
            } else {
                binding.layoutRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            binding.layoutRefresh.finishLoadMore(true);
            this.page++;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadPage();
    }

    @Override
    public void onItemClick(final int position, MultiUserSimpleInfo.Entry entry, View view) {

        // Opens the player card for the tapped user; a kick-out removes the row at the position
        // passed in with the tap.
        VoicePlayerDialog playerDialog = new VoicePlayerDialog(activity, entry.user_info.uid);
        playerDialog.setKickOutListener(new PlayerDialog.OnKickOutListener() {
            @Override
            public void onKickOut() {
                // 移除
                adapter.getItems().remove(position);
                adapter.notifyItemRemoved(position);
            }
        });
        playerDialog.show();
    }

    /**
     * StatDialog calls this when its adapter creates the online page.
     */
    public void setOnlineCountView(TextView onlineCountView) {
        this.onlineCountView = onlineCountView;
    }
}
