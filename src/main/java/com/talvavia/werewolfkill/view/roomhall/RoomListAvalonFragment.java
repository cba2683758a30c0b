/*
 * Shows a paged, pull-to-refresh list of Avalon hall rooms fetched over the socket.
 * initRecyclerView, run from onViewCreated, attaches the adapter, starts an INIT refresh and wires
 * the pull and load-more gestures. A refresh goes through enqueueRefresh, whose task calls
 * requestRoomList for page 1 and replaces the adapter contents. Load-more calls loadNextPage for
 * page + 1 and appends only rooms not already listed. Both responses feed updateFooterState, which
 * sets the footer's no-more-data state and the empty view. page is shared state: refreshes reset
 * it to 1, and it advances only when a next-page response carries a room list.
 */
package com.talvavia.werewolfkill.view.roomhall;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.databinding.RoomListFragmentBinding;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1055_RoomHallBtItem;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RoomListAvalonFragment extends BaseFragment {
    private RoomListFragmentBinding binding;
    /**
     * Last page loaded into the adapter. loadNextPage asks for page + 1, and only a successful
     * response with a non-null room list moves it, so a failed load-more asks for the same page
     * again next time.
     */
    private int page = 1;
    private final RoomListRvAdapterAvalon adapter = new RoomListRvAdapterAvalon();
    /**
     * Used as a stack: push adds at the head and runNextTask's pollFirst takes from the head, so
     * the newest task runs first.
     */
    private LinkedList<RefreshTask> taskQueue = new LinkedList<>();
    private RoomHallType hallType;

    public RoomListAvalonFragment() {

    }

    /**
     * The request methods read hallType.serverType, and only this constructor sets hallType.
     */
    public RoomListAvalonFragment(RoomHallType hallType) {
        this.hallType = hallType;
    }

    /**
     * 条件改变时调用
     */
    public void onConditionChanged() {
        // Ends any running pull or load-more animation before the CONDITION_CHANGE reload. binding
        // must already exist, so this can only be called once onCreateView has run.
        if (binding.refreshLayoutRoom.isRefreshing()) {
            binding.refreshLayoutRoom.finishRefresh();
        }
        if (binding.refreshLayoutRoom.isLoading()) {
            binding.refreshLayoutRoom.finishLoadMore();
        }
        enqueueRefresh(RefreshTaskType.CONDITION_CHANGE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RoomListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initRecyclerView also sends the INIT request, so the list starts loading before the
        // footer text below is set.
        initRecyclerView();
        String noMore = ResUtil.getString(R.string.room_list_no_more);
        String noMoreTip = ResUtil.getString(R.string.room_list_no_more_tip);
        String footerTip = ResUtil.getString(R.string.room_list_footer_tip);
        SpannableString spannableString = new SpannableString(noMore + noMoreTip + footerTip);
        // The span starts at the offset StringUtil.length2(noMore) returns and covers
        // noMoreTip.length() characters. It tints that segment with ARGB 0x4dffffff, a translucent
        // white. SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span's start take the colour,
        // but not text inserted at its end.
        spannableString.setSpan(new ForegroundColorSpan(0x4dffffff), StringUtil.length2(noMore),
                StringUtil.length2(noMore) + noMoreTip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.customFooter.setRefreshFooterNothing(spannableString);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout 下拉刷新layout
     */
    private void pullRefresh(RefreshLayout refreshLayout) {
        enqueueRefresh(RefreshTaskType.PULL_REFRESH);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        int tabId = getAvalonTabId();
        // Example: with page 1 loaded, this requests page 2 for the current server type and the
        // tab index read from the host activity.
        CommandOut command = CmdGenerator.requestRoomList(page + 1, hallType.serverType, tabId);
        SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_ROOM_HALL", new CmdListener<CMD_1055_RoomHallBtItem>() {
            @Override
            public boolean onCommand(CommandIn commandIn, CMD_1055_RoomHallBtItem cmd_1055_roomHallItem, CmdInError cmdInError) {
                if (cmdInError != null) {
                    ToastUtil.show2(cmdInError.errStr);
                } else {
                    if (cmd_1055_roomHallItem.roomList != null) {
                        page++;
                        // Copies the response list so that removeAll, which drops rooms equal to
                        // ones already shown, leaves the response object unchanged. Only the new
                        // rooms are appended.
                        List<CMD_1055_RoomHallBtItem.RoomItem> list = new ArrayList<>(cmd_1055_roomHallItem.roomList);
                        list.removeAll(adapter.getItems());
                        adapter.addItems(list);
                    }
                }

                // An empty or null room list shows a toast in addition to the footer change below.
                if (CollectionUtil.isEmpty(cmd_1055_roomHallItem.roomList)) {
                    //提示 没有了
                    ToastUtil.showById(R.string.voice_room_list_empty_toast);
                }
                // After page++ this is the next page number, e.g. 3 once page 2 is loaded. nextNum
                // is therefore at least 2 here, and smoothScrollToPosition(0) is not called.
                updateFooterState(page + 1, cmd_1055_roomHallItem.roomList, cmd_1055_roomHallItem.nextPage);
                return false;
            }

            @Override
            public void onDone() {
                // Closes load-more as unsuccessful. If the adapter is still empty, it shows the
                // empty layout with the generic empty text.
                binding.refreshLayoutRoom.finishLoadMore(false);
                if (adapter.getItems().isEmpty()) {
                    binding.tvEmpty.setText(R.string.voice_room_list_empty);
                    binding.tvEmptyDesc.setVisibility(View.GONE);
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 将刷新任务加入队列并执行
     *
     * @param refreshType 刷新类型
     */
    private void enqueueRefresh(RefreshTaskType refreshType) {
        // The anonymous task captures refreshType as type. INIT and CONDITION_CHANGE show the
        // full-screen loading view, while PULL_REFRESH is started by the pull gesture and has the
        // layout's own header.
        final RefreshTask refreshTask = new RefreshTask(refreshType, binding.refreshLayoutRoom) {
            @Override
            public void doRefresh() {
                if (type == RefreshTaskType.INIT || type == RefreshTaskType.CONDITION_CHANGE) {
                    binding.loadingView.showLoading();
                }
                requestRoomList(this.type);
            }
        };
        // The task just pushed is the head, so runNextTask executes it at once.
        taskQueue.push(refreshTask);
        runNextTask();
    }

    private void requestRoomList(RefreshTaskType refreshType) {
        int tabId = getAvalonTabId();
        // Always requests page 1. On success page is reset to 1, so the next load-more asks for
        // page 2.
        CommandOut command = CmdGenerator.requestRoomList(1, hallType.serverType, tabId);
        SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_ROOM_HALL", new CmdListener<CMD_1055_RoomHallBtItem>() {
            @Override
            public boolean onCommand(CommandIn commandIn, CMD_1055_RoomHallBtItem cmd_1055_roomHallItem, CmdInError cmdInError) {
                if (cmdInError != null) {
                    ToastUtil.show2(cmdInError.errStr);
                } else {
                    if (cmd_1055_roomHallItem.roomList != null) {
                        page = 1;
                        // setItems replaces the whole list, dropping any pages that earlier
                        // load-mores appended.
                        adapter.setItems(cmd_1055_roomHallItem.roomList);
                    }
                }
                binding.loadingView.hideLoading();
                if (refreshType == RefreshTaskType.PULL_REFRESH) {
                    // Only PULL_REFRESH has a header animation to close. INIT and CONDITION_CHANGE
                    // used the loading view hidden just above.
                    binding.refreshLayoutRoom.finishRefresh(true);
                }
                // nextNum 1 marks a first-page load, so a non-empty list scrolls back to the top.
                updateFooterState(1, cmd_1055_roomHallItem.roomList, cmd_1055_roomHallItem.nextPage);
                return false;
            }

            @Override
            public void onDone() {
                binding.loadingView.hideLoading();
                if (refreshType == RefreshTaskType.PULL_REFRESH) {
                    binding.refreshLayoutRoom.finishRefresh(true);
                }
                if (adapter.getItems().isEmpty()) {
                    binding.tvEmpty.setText(R.string.voice_room_list_empty);
                    binding.tvEmptyDesc.setVisibility(View.GONE);
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 执行刷新任务
     */
    private void runNextTask() {
        // pollFirst returns null on an empty queue, so a call with nothing queued does nothing.
        RefreshTask task = taskQueue.pollFirst();
        if (task != null) {
            task.execute();
        }
    }

    private void updateFooterState(int nextNum, List<CMD_1055_RoomHallBtItem.RoomItem> roomItems, boolean nextPage) {
        // Example: a page with rooms but nextPage false still switches the footer to no-more-data,
        // so the layout stops offering load-more.
        if (CollectionUtil.isEmpty(roomItems) || !nextPage) {
            //Nothing状态 暂无新房间
            binding.refreshLayoutRoom.finishLoadMoreWithNoMoreData();
        } else {
            //Finish状态 还有新房间
            binding.refreshLayoutRoom.finishLoadMore(true);
        }
        // Reads the adapter after it has been updated. An empty result with no earlier rooms shows
        // the empty layout; otherwise the empty layout is hidden.
        if (adapter.getItems().isEmpty()) {
            //房间列表为空的状态
            binding.tvEmpty.setText(R.string.voice_room_list_empty_friends);
            binding.tvEmptyDesc.setVisibility(View.GONE);
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEmpty.setVisibility(View.GONE);
            if (nextNum == 1) {
                binding.recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    //获取bloodRoom的tab
    private int getAvalonTabId() {
        int tabId;
        // Precondition: the fragment must be attached to a RoomHallAvalonActivity, because the
        // cast fails for any other host.
        RoomHallAvalonActivity activity = (RoomHallAvalonActivity) getActivity();
        tabId = activity.getBloodRoomStateIndex();

        return tabId;
    }

    private void initRecyclerView() {
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The INIT refresh is queued before the listeners are set, so it does not pass through the
        // pull-refresh callback.
        enqueueRefresh(RefreshTaskType.INIT);
        binding.refreshLayoutRoom.setOnRefreshListener(layout -> this.pullRefresh(layout));
        binding.refreshLayoutRoom.setOnLoadMoreListener(layout -> this.loadMore(layout));
    }
}
