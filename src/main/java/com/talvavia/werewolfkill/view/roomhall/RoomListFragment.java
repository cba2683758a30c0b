/*
 * Lists the rooms of one hall in pages. The list is refreshed on first show, on a pull or on a
 * condition change, and extended by load-more. Every refresh goes through enqueueRefresh and a
 * RefreshTask, whose doRefresh calls requestRoomList or requestRefreshPage depending on isTorviNo;
 * load-more chooses loadNextRoomPage or loadTorviNoPage the same way. On the non-TorviNo paths,
 * server type 1000 uses the paged room-list request and wraps each RoomItem as a RoomHallItem
 * through the shared roomHallItems buffer, while other types use the recommend-rooms request with
 * the current item count. showRoomItems and updateFooterState choose between the list and the
 * empty view.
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.databinding.RoomListFragmentBinding;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1039_RoomHallItem;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1055_RoomHallBtItem;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomHallItem;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Room list for the non-Avalon halls. isTorviNo picks both the adapter and the request path.
 * When true, torviNoAdapter is filled by requestRoomList pages. When false, werewolfAdapter is
 * filled by requestRefreshPage. isAvalon picks which activity supplies the tab id.
 */
public class RoomListFragment extends BaseFragment {
    private RoomListFragmentBinding binding;
    /**
     * Last page fetched by the paged room-list requests. Refreshes set it to 1, and each load-more
     * response with a non-null room list increments it. The recommend-rooms path ignores it and
     * uses the item count instead.
     */
    private int page = 1;
    /**
     * Filled through showRoomItems on the requestRefreshPage and loadTorviNoPage paths.
     */
    private final RoomListRvAdapterWerewolf werewolfAdapter = new RoomListRvAdapterWerewolf();
    /**
     * Filled by requestRoomList and loadNextRoomPage, which also use it for their empty checks.
     */
    private final RoomListRvAdapterTorviNo torviNoAdapter = new RoomListRvAdapterTorviNo();

    /**
     * push adds at the head and pollFirst takes from the head, so queued tasks run newest first.
     */
    private LinkedList<RefreshTask> taskQueue = new LinkedList<>();
    private RoomHallType hallType;
    private boolean isTorviNo;
    private boolean isAvalon;

    public RoomListFragment() {

    }

    /**
     * hallType is read by every request and by the choice of empty message. Only this constructor
     * sets it; the no-arg constructor leaves hallType null and both flags false.
     */
    public RoomListFragment(RoomHallType hallType, boolean isTorviNo, boolean isAvalon) {
        this.hallType = hallType;
        this.isTorviNo = isTorviNo;
        this.isAvalon = isAvalon;
    }

    /**
     * 条件改变时调用
     */
    public void onConditionChanged() {
        // Ends any running refresh or load-more animation before queuing CONDITION_CHANGE. This
        // needs the binding created in onCreateView.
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
        initRecyclerView();
        String noMore = ResUtil.getString(R.string.room_list_no_more);
        String noMoreTip = ResUtil.getString(R.string.room_list_no_more_tip);
        String footerTip = ResUtil.getString(R.string.room_list_footer_tip);
        SpannableString spannableString = new SpannableString(noMore + noMoreTip + footerTip);
        // Tints the noMoreTip segment a translucent white, ARGB 0x4dffffff, starting at the offset
        // StringUtil.length2(noMore) returns and running for noMoreTip.length() characters.
        spannableString.setSpan(new ForegroundColorSpan(0x4dffffff), StringUtil.length2(noMore),
                StringUtil.length2(noMore) + noMoreTip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.customFooter.setRefreshFooterNothing(spannableString);
    }

    private void updateFooterState(int nextNum, List<CMD_1055_RoomHallBtItem.RoomItem> roomItems, boolean nextPage) {
        // An empty or null roomItems, or nextPage false, switches the footer to no-more-data;
        // otherwise load-more stays available.
        if (CollectionUtil.isEmpty(roomItems) || !nextPage) {
            //Nothing状态 暂无新房间
            binding.refreshLayoutRoom.finishLoadMoreWithNoMoreData();
        } else {
            //Finish状态 还有新房间
            binding.refreshLayoutRoom.finishLoadMore(true);
        }
        // Reads torviNoAdapter, the adapter the requestRoomList paths fill.
        if (torviNoAdapter.getItems().isEmpty()) {
            //房间列表为空的状态
            if (hallType.serverType == 998) {
                // Server type 998 shows a title plus a visible description. The isFriend branch
                // and the default branch hide the description.
                binding.tvEmpty.setText(R.string.room_list_empty_following);
                binding.tvEmptyDesc.setText(R.string.room_list_empty_following_desc);
                binding.tvEmptyDesc.setVisibility(View.VISIBLE);
            } else if (hallType.isFriend) {
                binding.tvEmpty.setText(R.string.room_list_empty_friends);
                binding.tvEmptyDesc.setVisibility(View.GONE);
            } else {
                binding.tvEmpty.setText(R.string.voice_room_list_empty_friends);
                binding.tvEmptyDesc.setVisibility(View.GONE);
            }
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEmpty.setVisibility(View.GONE);
            // nextNum is 1 only for requestRoomList's first-page response, which scrolls to the
            // top. loadNextRoomPage passes page + 1, which is at least 2.
            if (nextNum == 1) {
                binding.recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    //获取bloodRoom的tab
    private int getAvalonTabId() {
        int tabId;
        // Called when isAvalon is true. The host must then be a RoomHallAvalonActivity, or the
        // cast fails.
        RoomHallAvalonActivity activity = (RoomHallAvalonActivity) getActivity();
        tabId = activity.getBloodRoomStateIndex();

        return tabId;
    }

    //获取bloodRoom的tab
    private int getHallTabId() {
        int tabId;
        // Called when isAvalon is false. The host must then be a RoomHallActivity, or the cast
        // fails.
        RoomHallActivity activity = (RoomHallActivity) getActivity();
        tabId = activity.getBloodRoomStateIndex();

        return tabId;
    }

    private void initRecyclerView() {
        // The adapter attached here must match the isTorviNo checks in enqueueRefresh and in the
        // load-more listener, since each request path writes to only one adapter.
        if (isTorviNo) {
            binding.recyclerView.setAdapter(torviNoAdapter);
        } else {
            binding.recyclerView.setAdapter(werewolfAdapter);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // INIT is queued before the listeners exist, so the first load shows the full-screen
        // loading view rather than the pull header.
        enqueueRefresh(RefreshTaskType.INIT);
        binding.refreshLayoutRoom.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                enqueueRefresh(RefreshTaskType.PULL_REFRESH);
            }
        });
        binding.refreshLayoutRoom.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isTorviNo true calls loadNextRoomPage, which appends to torviNoAdapter.
                // false calls loadTorviNoPage, which appends to werewolfAdapter.
                if (isTorviNo) {
                    loadNextRoomPage();
                } else {
                    loadTorviNoPage();
                }

            }
        });
    }

    /**
     * Example: with page 1 loaded, this requests page 2. A non-null list moves page to 2, and
     * updateFooterState then gets 3, so there is no scroll to the top. On an error the footer is
     * closed and the method returns early, skipping the empty-list toast.
     */
    private void loadNextRoomPage() {
        int tabId;
        if (isAvalon) {
            tabId = getAvalonTabId();
        } else {
            tabId = getHallTabId();
        }
        CommandOut command = CmdGenerator.requestRoomList(page + 1, hallType.serverType, tabId);
        SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_ROOM_HALL", new CmdListener<CMD_1055_RoomHallBtItem>() {
            @Override
            public boolean onCommand(CommandIn commandIn, CMD_1055_RoomHallBtItem cmd_1055_roomHallItem, CmdInError cmdInError) {
                if (cmdInError != null) {
                    ToastUtil.show2(cmdInError.errStr);
                    binding.refreshLayoutRoom.finishLoadMore(false);
                    return false;
                } else {
                    if (cmd_1055_roomHallItem.roomList != null) {
                        page++;
                        // Copies the list first; removeAll then drops rooms equal to ones
                        // torviNoAdapter already holds, so overlapping pages do not list a room
                        // twice.
                        List<CMD_1055_RoomHallBtItem.RoomItem> list = new ArrayList<>(cmd_1055_roomHallItem.roomList);
                        list.removeAll(torviNoAdapter.getItems());
                        torviNoAdapter.addItems(list);
                    }
                }

                if (CollectionUtil.isEmpty(cmd_1055_roomHallItem.roomList)) {
                    //提示 没有了
                    ToastUtil.showById(R.string.voice_room_list_empty_toast);
                }
                updateFooterState(page + 1, cmd_1055_roomHallItem.roomList, cmd_1055_roomHallItem.nextPage);
                return false;
            }

            @Override
            public void onDone() {
                // Closes load-more as failed. If torviNoAdapter is empty, it shows the generic
                // empty text.
                binding.refreshLayoutRoom.finishLoadMore(false);
                if (torviNoAdapter.getItems().isEmpty()) {
                    binding.tvEmpty.setText(R.string.voice_room_list_empty);
                    binding.tvEmptyDesc.setVisibility(View.GONE);
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadTorviNoPage() {
        int tabId;
        if (isAvalon) {
            tabId = getAvalonTabId();
        } else {
            tabId = getHallTabId();
        }

        // Item count taken before the request is sent. The recommend path sends it with the
        // request, and showRoomItems appends when it is non-zero and replaces when it is 0.
        int count = werewolfAdapter.getItemCount();
        if (hallType.serverType == 1000) {
            // Server type 1000 pages by number like the TorviNo path, but converts each RoomItem
            // into a RoomHallItem for werewolfAdapter.
            CommandOut command = CmdGenerator.requestRoomList(page + 1, hallType.serverType, tabId);
            SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_ROOM_HALL", new CmdListener<CMD_1055_RoomHallBtItem>() {
                @Override
                public boolean onCommand(CommandIn commandIn, CMD_1055_RoomHallBtItem cmd_1055_roomHallItem, CmdInError cmdInError) {
                    if (cmdInError != null) {
                        ToastUtil.show2(cmdInError.errStr);
                        binding.refreshLayoutRoom.finishLoadMore(false);
                        return true;
                    } else {
                        List<CMD_1055_RoomHallBtItem.RoomItem> roomList = cmd_1055_roomHallItem.roomList;
                        if (roomList != null) {
                            page++;
                            for (int i = 0; i < roomList.size(); i++) {
                                // roomHallItems is a field shared with requestRefreshPage. It is
                                // cleared after each response and in onDone, so converted items
                                // are never carried over.
                                roomHallItems.add(new RoomHallItem(roomList.get(i)));
                            }
                            showRoomItems(count, roomHallItems);
                        }
                    }
                    if (CollectionUtil.isEmpty(cmd_1055_roomHallItem.roomList)) {
                        // Unlike updateFooterState, only an empty list ends load-more here;
                        // nextPage is not read.
                        binding.refreshLayoutRoom.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.refreshLayoutRoom.finishLoadMore(true);
                    }
                    roomHallItems.clear();
                    return true;
                }

                @Override
                public void onDone() {
                    binding.refreshLayoutRoom.finishLoadMore(false);
                    roomHallItems.clear();
                }
            });
        } else {
            // count goes in as the second argument, so the request carries the number of rooms
            // already listed. page is neither used nor changed on this path.
            CommandOut command = CmdGenerator.requestRecommendRooms(tabId, count, hallType.serverType);
            SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_ROOM_HALL", new CmdListener<CMD_1039_RoomHallItem>() {
                @Override
                public boolean onCommand(CommandIn commandIn, CMD_1039_RoomHallItem cmd_2022_thisRoomHallItem, CmdInError cmdInError) {
                    // A null response changes neither the list nor the footer in this callback.
                    if (cmd_2022_thisRoomHallItem != null) {
                        List<RoomHallItem> list = cmd_2022_thisRoomHallItem.getBody();
                        showRoomItems(count, list);
                        if (CollectionUtil.isEmpty(list)) {
                            binding.refreshLayoutRoom.finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayoutRoom.finishLoadMore(true);
                        }
                    }
                    return true;
                }

                @Override
                public void onDone() {
                    binding.refreshLayoutRoom.finishLoadMore(false);
                }
            });
        }

    }


    /**
     * 将刷新任务加入队列并执行
     *
     * @param refreshType 刷新类型
     */
    private void enqueueRefresh(RefreshTaskType refreshType) {
        // INIT and CONDITION_CHANGE also show the full-screen loading view before the first-page
        // request starts.
        final RefreshTask refreshTask = new RefreshTask(refreshType, binding.refreshLayoutRoom) {
            @Override
            public void doRefresh() {
                if (type == RefreshTaskType.INIT || type == RefreshTaskType.CONDITION_CHANGE) {
                    binding.loadingView.showLoading();
                }
                if (isTorviNo) {
                    requestRoomList(this.type);
                } else {
                    requestRefreshPage(this.type);
                }
            }
        };
        // The pushed task is the head, so runNextTask runs it at once.
        taskQueue.push(refreshTask);
        runNextTask();
    }

    private void requestRoomList(RefreshTaskType refreshType) {
        int tabId;
        if (isAvalon) {
            tabId = getAvalonTabId();
        } else {
            tabId = getHallTabId();
        }

        // Always asks for page 1. A non-null list resets page to 1 and replaces all of
        // torviNoAdapter's items.
        CommandOut command = CmdGenerator.requestRoomList(1, hallType.serverType, tabId);
        SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_ROOM_HALL", new CmdListener<CMD_1055_RoomHallBtItem>() {
            @Override
            public boolean onCommand(CommandIn commandIn, CMD_1055_RoomHallBtItem cmd_1055_roomHallItem, CmdInError cmdInError) {
                if (cmdInError != null) {
                    ToastUtil.show2(cmdInError.errStr);
                } else {
                    if (cmd_1055_roomHallItem.roomList != null) {
                        page = 1;
                        torviNoAdapter.setItems(cmd_1055_roomHallItem.roomList);
                    }
                }
                binding.loadingView.hideLoading();
                if (refreshType == RefreshTaskType.PULL_REFRESH) {
                    binding.refreshLayoutRoom.finishRefresh(true);
                }
                // nextNum 1 marks a first-page load, so a non-empty list scrolls to the top.
                updateFooterState(1, cmd_1055_roomHallItem.roomList, cmd_1055_roomHallItem.nextPage);
                return false;
            }

            @Override
            public void onDone() {
                binding.loadingView.hideLoading();
                if (refreshType == RefreshTaskType.PULL_REFRESH) {
                    binding.refreshLayoutRoom.finishRefresh(true);
                }
                if (torviNoAdapter.getItems().isEmpty()) {
                    binding.tvEmpty.setText(R.string.voice_room_list_empty);
                    binding.tvEmptyDesc.setVisibility(View.GONE);
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reusable buffer for converting RoomItem to RoomHallItem on the server type 1000 paths. Each
     * user clears it after handing the converted list to showRoomItems.
     */
    List<RoomHallItem> roomHallItems = new ArrayList<>();

    private void showRoomItems(int count, List<RoomHallItem> list) {
        // count 0 means a first page: the list is replaced, and the method chooses between the
        // list and the empty view. A non-zero count appends and leaves the empty view and scroll
        // position alone.
        if (count == 0) {
            //第一页 替换列表
            werewolfAdapter.setItems(list);
            if (CollectionUtil.isEmpty(list)) {
                // Server type 9 gets a title and a visible description; any other type gets only
                // the title.
                if (hallType.serverType == 9) {
                    binding.tvEmpty.setText(R.string.room_list_empty_following);
                    binding.tvEmptyDesc.setText(R.string.room_list_empty_following_desc);
                    binding.tvEmptyDesc.setVisibility(View.VISIBLE);
                } else {
                    binding.tvEmpty.setText(R.string.voice_room_list_empty_friends);
                    binding.tvEmptyDesc.setVisibility(View.GONE);
                }
                binding.layoutEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.layoutEmpty.setVisibility(View.GONE);
                // The list scrolls to the top only here, after a replace that has rooms.
                binding.recyclerView.smoothScrollToPosition(0);
            }
        } else {
            werewolfAdapter.addItems(list);
        }
    }

    /**
     * 刷新房间列表
     *
     * @param refreshType 刷新类型
     */
    private void requestRefreshPage(RefreshTaskType refreshType) {
        int tabId;
        if (isAvalon) {
            tabId = getAvalonTabId();
        } else {
            tabId = getHallTabId();
        }

        int serverType = hallType.serverType;
        // Clears any no-more-data state left by an earlier load-more, so load-more works again on
        // the refreshed list.
        binding.refreshLayoutRoom.setNoMoreData(false);
        if (serverType == 1000) {
            CommandOut command = CmdGenerator.requestRoomList(1, hallType.serverType, tabId);
            SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_ROOM_HALL", new CmdListener<CMD_1055_RoomHallBtItem>() {
                @Override
                public boolean onCommand(CommandIn commandIn, CMD_1055_RoomHallBtItem cmd_1055_roomHallItem, CmdInError cmdInError) {
                    if (cmdInError != null) {
                        ToastUtil.show2(cmdInError.errStr);
                    } else {
                        List<CMD_1055_RoomHallBtItem.RoomItem> roomList = cmd_1055_roomHallItem.roomList;
                        if (roomList != null) {
                            // Resets page so the next loadTorviNoPage asks for page 2. The items
                            // pass through roomHallItems to showRoomItems with count 0, which
                            // replaces werewolfAdapter's list.
                            page = 1;
                            for (int i = 0; i < roomList.size(); i++) {
                                roomHallItems.add(new RoomHallItem(roomList.get(i)));
                            }
                            showRoomItems(0, roomHallItems);
                        }
                    }
                    binding.loadingView.hideLoading();
                    if (refreshType == RefreshTaskType.PULL_REFRESH) {
                        binding.refreshLayoutRoom.finishRefresh(true);
                    }
                    // Runs the next queued refresh task, if any, once this response has been
                    // handled.
                    runNextTask();
                    roomHallItems.clear();
                    return true;
                }

                @Override
                public void onDone() {
                    // Does the same cleanup as onCommand: hides the loading view, closes a pull
                    // header, runs the next queued task and clears the buffer. It also shows the
                    // empty layout with the generic text.
                    binding.loadingView.hideLoading();
                    if (refreshType == RefreshTaskType.PULL_REFRESH) {
                        binding.refreshLayoutRoom.finishRefresh(true);
                    }
                    binding.tvEmpty.setText(R.string.voice_room_list_empty);
                    binding.tvEmptyDesc.setVisibility(View.GONE);
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                    runNextTask();
                    roomHallItems.clear();
                }
            });
        } else {
            // Passes 0 where load-more passes the current item count, to match showRoomItems(0,
            // ...) below, which replaces the list.
            CommandOut command = CmdGenerator.requestRecommendRooms(tabId, 0, serverType);
            SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_ROOM_HALL", new CmdListener<CMD_1039_RoomHallItem>() {
                @Override
                public boolean onCommand(CommandIn commandIn, CMD_1039_RoomHallItem cmd_2022_thisRoomHallItem, CmdInError cmdInError) {
                    // A null response skips showRoomItems and keeps the previous list, but the
                    // loading view and the pull header are still closed.
                    if (cmd_2022_thisRoomHallItem != null) {
                        List<RoomHallItem> list = cmd_2022_thisRoomHallItem.getBody();
                        showRoomItems(0, list);
                    }
                    binding.loadingView.hideLoading();
                    if (refreshType == RefreshTaskType.PULL_REFRESH) {
                        binding.refreshLayoutRoom.finishRefresh(true);
                    }
                    runNextTask();
                    return true;
                }

                @Override
                public void onDone() {
                    binding.loadingView.hideLoading();
                    if (refreshType == RefreshTaskType.PULL_REFRESH) {
                        binding.refreshLayoutRoom.finishRefresh(true);
                    }
                    binding.tvEmpty.setText(R.string.voice_room_list_empty);
                    binding.tvEmptyDesc.setVisibility(View.GONE);
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                    runNextTask();
                }
            });
        }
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

}
