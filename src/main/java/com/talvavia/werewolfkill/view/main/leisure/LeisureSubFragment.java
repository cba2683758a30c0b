/*
 * Shows one tab's voice rooms in a two-column grid, fetched over the socket by the tab's room type
 * code and rendered by LeisureRoomListRecyclerAdapter. When the view is created it loads only if
 * the last response is more than five minutes old, while pull-to-refresh always reloads. Tapping a
 * room does one of three things: it reopens a hung-up engine session on that same room, asks for a
 * password through VoicePasswordDialog, or enters the room directly. The dialog reports back
 * through onPasswordEntered. setTabItem has to run before the view is created, because loadRooms
 * reads tabItem.code with no null check.
 */
package com.talvavia.werewolfkill.view.main.leisure;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.LeisureSubFragmentBinding;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4010_RoomList;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.VoiceRoomBean;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.main.leisure.dialog.VoicePasswordDialog;
import com.talvavia.werewolfkill.view.main.leisure.model.LeisureTabItem;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;
import com.talvavia.werewolfkill.view.roomhall.RefreshTaskType;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomLauncher;
import com.talvavia.werewolfkill.view.voiceroom.engine.EngineState;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.util.List;

public class LeisureSubFragment extends BaseFragment implements OnItemClickListener<VoiceRoomBean>, VoicePasswordDialog.InputPasswordListener {
    private LeisureSubFragmentBinding binding;
    private LeisureTabItem tabItem;
    private LeisureRoomListRecyclerAdapter adapter;
    /**
     * Written only in onCommand, so it tracks the last socket response rather than the last
     * request. Its start value of 0 makes the first refreshIfStale always load.
     */
    private long lastRefreshTime = 0L;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LeisureSubFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new LeisureRoomListRecyclerAdapter(this);
        // Spacing of 10dp both ways, for a span count of 2 that matches the GridLayoutManager
        // below.
        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DimenUtil.dp2px(10.0F), DimenUtil.dp2px(10.0F)));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recyclerView.setAdapter(adapter);

        // Initial load, gated by the five-minute staleness check.
        refreshIfStale();

        binding.refreshLayoutRoom.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh skips the staleness check and keeps the loading spinner hidden;
                // the refresh header is closed in the listener.
                loadRooms(RefreshTaskType.PULL_REFRESH);
            }
        });
    }

    @Override
    public void onItemClick(int position, VoiceRoomBean item, View view) {
        if (item.has_password) {
            // A password room the voice engine is already hung up in is reopened straight away,
            // with no password asked again.
            if (VoiceRoomEngine.instance().getEngineState() == EngineState.On_HungUp && VoiceRoomEngine.instance().getRoomId() == item.rid) {
                VoiceRoomLauncher.enterVoiceRoomActivity(view.getContext());
            } else {
                VoicePasswordDialog pwdDialog = new VoicePasswordDialog(view.getContext(), item.rid, this);
                pwdDialog.show();
            }
        } else {
            // Rooms without a password go through the general room entry path, tagged with source
            // page 21.
            RoomType.enterRoom(EnterRoomBuilder.create(view.getContext()).withFromPage(21).withRoomId(item.rid));
        }
    }


    @Override
    public void onPasswordEntered(long roomId, int password) {
        // The dialog can still call back after the fragment has lost its context; in that case the
        // join is dropped.
        if (getContext() != null) {
            VoiceRoomLauncher.joinVoiceRoom(EnterRoomBuilder.create(getContext()).withRoomId(roomId).withPassword(password));
        }
    }

    /**
     * Loads with INIT only when more than 300000 ms have passed since the last response. For
     * example, with lastRefreshTime 0 the difference is the whole clock value, so a load always
     * happens.
     */
    public void refreshIfStale() {
        if (System.currentTimeMillis() - lastRefreshTime > DateUtils.MINUTE_IN_MILLIS * 5) {
            loadRooms(RefreshTaskType.INIT);
        }
    }

    private void loadRooms(RefreshTaskType refreshType) {
        // Only the initial load shows the full-screen spinner; a pull refresh has its own header.
        if (refreshType == RefreshTaskType.INIT) {
            binding.loadingView.show();
        }
        // Clears any no-more-data state on the refresh layout before each reload.
        binding.refreshLayoutRoom.setNoMoreData(false);
        CommandOut commandOut = CmdGenerator.sendRoomTypeOnly(tabItem.code);
        // Both onDone and onCommand hide the spinner and close a pull refresh, so either callback
        // releases the UI.
        SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_VOICE", new CmdListener<CMD_4010_RoomList>() {
            @Override
            public void onDone() {
                binding.loadingView.hide();
                if (refreshType == RefreshTaskType.PULL_REFRESH) {
                    binding.refreshLayoutRoom.finishRefresh(true);
                }
            }

            @Override
            public boolean onCommand(CommandIn cmdIn, CMD_4010_RoomList cmd, CmdInError cmdInError) {
                // A null command leaves the list and empty view untouched, but the cleanup and the
                // timestamp below still run.
                if (cmd != null) {
                    List<VoiceRoomBean> roomList = cmd.getBody();
                    adapter.setItems(roomList);
                    // An empty list keeps the grid empty and shows the empty layout. The FOLLOW
                    // tab adds a description line, and every other tab hides it.
                    if (CollectionUtil.isEmpty(roomList)) {
                        if (tabItem == LeisureTabItem.FOLLOW) {
                            binding.tvEmpty.setText(R.string.leisure_empty_follow);
                            binding.tvEmptyDesc.setText(R.string.leisure_empty_follow_desc);
                            binding.tvEmptyDesc.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvEmpty.setText(R.string.leisure_empty_default);
                            binding.tvEmptyDesc.setVisibility(View.GONE);
                        }
                        binding.layoutEmpty.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutEmpty.setVisibility(View.GONE);
                    }
                }
                binding.loadingView.hide();
                if (refreshType == RefreshTaskType.PULL_REFRESH) {
                    binding.refreshLayoutRoom.finishRefresh(true);
                }
                // Set even when cmd is null, so that case also postpones the next stale reload by
                // five minutes.
                lastRefreshTime = System.currentTimeMillis();
                return true;
            }
        });
    }

    /**
     * Must be called before the view is created; loadRooms reads tabItem.code.
     */
    public void setTabItem(LeisureTabItem tabItem) {
        this.tabItem = tabItem;
    }

}
