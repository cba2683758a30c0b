/*
 * Shows a bottom dialog listing room players to pick from, either one with immediate close or
 * several confirmed with Done. setPlayerData shows a list supplied by the caller.
 * requestAudienceList instead asks the socket for the audience, puts seated players first, drops
 * the current user and loads user details in pages of ten. Loaded players are sorted seated-first
 * and appended to allPlayers, which the keyword filter searches. Taps update selectedPlayers,
 * which the adapter shares to draw check marks and which is handed to the listener. Both entry
 * methods use binding, so they must be called after onCreate.
 */
package com.talvavia.werewolfkill.view.voiceroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.common.manager.UserCacheManager;
import com.talvavia.werewolfkill.databinding.FriendListItemBinding;
import com.talvavia.werewolfkill.databinding.PlayerListDialogBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4014_AudienceList;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PlayerListDialog extends BaseAppCompatDialog implements OnItemClickListener<UserInfoMini>, OnLoadMoreListener {
    private final SelectPlayerListener selectListener;
    /**
     * Only matters when multiSelect is true: at most one player stays selected, and the dialog
     * still waits for Done.
     */
    private final boolean singleSelect;
    private PlayerListDialogBinding binding;
    private PlayerAdapter adapter;
    /**
     * When false, a tap picks one player and closes the dialog. When true, taps toggle selection
     * and the Done bar is shown.
     */
    private final boolean multiSelect;
    /**
     * Zero-based index of the next page of uids to load. It advances only after a full page of ten
     * arrives.
     */
    private int page = 0;
    /**
     * Uids to page through, with seated players before the audience and the current user removed.
     */
    private List<Long> uids;
    /**
     * Every player loaded or supplied so far. The keyword filter searches this list, not the
     * adapter's items.
     */
    private List<UserInfoMini> allPlayers;
    /**
     * Shared by reference with the adapter, so changes here appear on the next bind.
     */
    private List<UserInfoMini> selectedPlayers;

    public PlayerListDialog(Context context, boolean multiSelect, boolean singleSelect, SelectPlayerListener selectPlayerListener) {
        super(context);
        this.multiSelect = multiSelect;
        this.singleSelect = singleSelect;
        this.selectListener = selectPlayerListener;
        this.selectedPlayers = new ArrayList<>();
    }

    private void loadNextPage() {
        // Page p covers uids from p*10 up to min((p+1)*10, size). For example, 23 uids load as
        // 0–9, 10–19 and 20–22.
        int endIndex = Math.min((page + 1) * 10, CollectionUtil.listSize(uids));
        List<Long> requestUids = CollectionUtil.subListSafe(uids, page * 10, endIndex);
        UserCacheManager.loadVoiceRoomUsers(disposables, requestUids, new UserCacheManager.OnRequestDoneListener() {
            @Override
            public void onFailed() {
                // The page is not advanced on failure, so the next load-more retries the same
                // slice.
                binding.loadingView.hide();
                binding.layoutRefresh.finishLoadMore(false);
            }

            @Override
            public void onLoaded(List<UserInfoMini> userInfoMinis) {
                onPlayersLoaded(userInfoMinis);
            }
        });
    }

    private void handleAudienceList(List<Long> audienceUids) {
        this.uids = new ArrayList<>();
        // Seated uids go in before the audience uids, which gives the first pages the seated
        // players.
        Map<Integer, Player> map = VoiceRoomEngine.instance().seatPlayers.getValue();
        if (CollectionUtil.isMapNotEmpty(map)) {
            for (Player player : map.values()) {
                uids.add(player.uid);
            }
        }
        uids.addAll(audienceUids);
        uids = CollectionUtil.filterList(uids, new Filter<Long>() {
            @Override
            public boolean accept(Long uid) {
                return !UserInfoProvider.getInstance().isCurrentUser(uid);
            }
        });
        // With nobody left, the list, the Done button and load-more are hidden and the empty view
        // is shown instead.
        if (CollectionUtil.isEmpty(uids)) {
            binding.layoutRefresh.setVisibility(View.GONE);
            binding.noFriend.setVisibility(View.VISIBLE);
            binding.layoutRefresh.setEnableLoadMore(false);
            binding.btnDone.setVisibility(View.GONE);
            binding.loadingView.hide();
        } else {
            // Starting at page 0 makes the first response replace the adapter items and hide the
            // loading view.
            this.page = 0;
            loadNextPage();
        }
    }

    private void setupAdapter() {
        // A fresh adapter is created on every call. Bottom padding is enabled only in multi-select
        // mode, where the Done bar is shown.
        this.adapter = new PlayerAdapter(multiSelect, this);
        adapter.setSelectedPlayers(selectedPlayers);
        // A zero change duration lets notifyItemChanged flip the check mark without a cross-fade.
        binding.recyclerView.getItemAnimator().setChangeDuration(0L);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    private void showPlayers() {
        setupAdapter();
        adapter.setItems(allPlayers);
        // The caller's list is complete, so paging is turned off.
        binding.layoutRefresh.setEnableLoadMore(false);
        binding.layoutRefresh.setVisibility(View.VISIBLE);
        binding.noFriend.setVisibility(View.GONE);
    }

    private void onPlayersLoaded(List<UserInfoMini> items) {

        if (CollectionUtil.isNotEmpty(items)) {
            // Seated players come before unseated ones, and seated players are ordered by
            // ascending seat. Unseated players compare equal and keep their order. For example,
            // seats 3, none, 0 sort to 0, 3, none. Sorting is per page only.
            Collections.sort(items, new Comparator<UserInfoMini>() {
                @Override
                public int compare(UserInfoMini o1, UserInfoMini o2) {
                    int seat1 = VoiceRoomEngine.instance().getSeatByUid(o1.uid);
                    int seat2 = VoiceRoomEngine.instance().getSeatByUid(o2.uid);
                    if (seat1 >= 0 && seat2 >= 0) {
                        // 都在座位上 从上到下
                        return seat1 - seat2;
                    } else if (seat1 < 0 && seat2 >= 0) {
                        // 1不在 2在 2前
                        return 1;
                    } else if (seat1 >= 0) {
                        // 1在 2不在 1前
                        return -1;
                    }
                    return 0;
                }
            });
        }

        // Page 0 replaces the items and ends the initial loading. Later pages append.
        if (page == 0) {
            adapter.setItems(items);
            binding.loadingView.hide();
        } else {
            adapter.addItems(items);
        }
        allPlayers.addAll(items);

        int itemNum = CollectionUtil.listSize(items);
        // A page shorter than ten marks the end. For example, 23 uids arrive as 10, 10, 3, so the
        // third response finishes with no more data. On page 0, load-more is simply disabled.
        if (itemNum < 10) {
            if (page == 0) {
                binding.layoutRefresh.setEnableLoadMore(false);
            } else {
                binding.layoutRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            binding.layoutRefresh.finishLoadMore(true);
            page++;
        }
    }

    public void requestAudienceList() {
        this.allPlayers = new ArrayList<>();
        this.selectedPlayers = new ArrayList<>();
        // The keyword search box is hidden in this mode.
        binding.layoutKeywords.setVisibility(View.GONE);
        binding.layoutRefresh.setOnLoadMoreListener(this);
        binding.loadingView.show();
        setupAdapter();

        CommandOut sendCommand4014 = CmdGenerator.sendCommand4014();
        SocketInstance.getInstance().sendRequest(sendCommand4014, "REQUEST_TAG_VOICE", new CmdListener<CMD_4014_AudienceList>() {
            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }

            @Override
            public boolean onCommand(CommandIn commandIn, CMD_4014_AudienceList audienceList, CmdInError cmdInError) {
                // An error reply shows the message and the empty view in place of the list.
                if (cmdInError != null) {
                    ToastUtil.show2(cmdInError.errStr);
                    binding.loadingView.hide();
                    binding.layoutRefresh.setVisibility(View.GONE);
                    binding.noFriend.setVisibility(View.VISIBLE);
                } else {
                    handleAudienceList(audienceList.getBody());
                }
                return true;
            }
        });
    }

    /**
     * Both lists are kept by reference, so selection changes mutate the caller's selectedPlayers
     * list.
     */
    public void setPlayerData(List<UserInfoMini> userInfoMinis, List<UserInfoMini> selectedPlayers) {
        this.allPlayers = userInfoMinis;
        this.selectedPlayers = selectedPlayers;
        showPlayers();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadNextPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = PlayerListDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.keywordsInput.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                super.onTextChanged(text, start, lengthBefore, lengthAfter);

                // String.contains with empty text matches every nickname, so clearing the box
                // restores the full loaded list.
                List<UserInfoMini> userInfoMinis = CollectionUtil.filterList(allPlayers, new Filter<UserInfoMini>() {
                    @Override
                    public boolean accept(UserInfoMini userInfoMini) {
                        return userInfoMini.nickname.contains(text.toString());
                    }
                });

                if (CollectionUtil.isNotEmpty(userInfoMinis)) {
                    adapter.setItems(userInfoMinis);
                    binding.layoutRefresh.setVisibility(View.VISIBLE);
                    binding.noFriend.setVisibility(View.GONE);
                } else {
                    binding.layoutRefresh.setVisibility(View.GONE);
                    binding.noFriend.setText(R.string.no_search_result_friend_list);
                    binding.noFriend.setVisibility(View.VISIBLE);
                }
            }
        });


        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the same selectedPlayers list the dialog has been
                // changing.
                dismiss();
                if (selectListener != null) {
                    selectListener.onPlayersSelected(selectedPlayers);
                }
            }
        });

        binding.layoutDone.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(int resId) {
        // Writes to the custom title view, so binding must already exist.
        binding.tvTitle.setText(resId);
    }

    @Override
    public void onItemClick(int pos, UserInfoMini item, View v) {
        // In single mode the tapped player replaces any previous selection, the dialog closes and
        // the list is reported.
        if (!multiSelect) {
            selectedPlayers.clear();
            selectedPlayers.add(item);
            dismiss();
            if (selectListener != null) {
                selectListener.onPlayersSelected(selectedPlayers);
            }
        } else {
            // Membership is decided by uid, not by object identity.
            boolean hasSelect = CollectionUtil.containsMatch(selectedPlayers, item, new Comparator2<UserInfoMini, UserInfoMini>() {
                @Override
                public int compare(UserInfoMini item1, UserInfoMini item2) {
                    return (int) (item1.uid - item2.uid);
                }
            });
            // In free multi-select mode a tap toggles the player and the Done label shows the
            // count. For example, three selected gives done_count_format with 3, and zero falls
            // back to the plain label.
            if (!singleSelect) {
                if (!hasSelect) {
                    selectedPlayers.add(item);
                } else {
                    selectedPlayers.remove(item);
                }
                int selectNum = CollectionUtil.listSize(selectedPlayers);
                if (selectNum > 0) {
                    binding.btnDone.setText(ResUtil.getFormattedString(R.string.done_count_format, selectNum));
                } else {
                    binding.btnDone.setText(R.string.done);
                }

                adapter.notifyItemChanged(pos);
            } else if (!hasSelect) {
                selectedPlayers.clear();
                selectedPlayers.add(item);
                adapter.notifyDataSetChanged();
            } else {
                selectedPlayers.remove(item);
                adapter.notifyItemChanged(pos);
            }
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    public interface SelectPlayerListener {
        void onPlayersSelected(List<UserInfoMini> playerList);
    }

    public static class PlayerAdapter extends BaseRecyclerAdapter<UserInfoMini, PlayerVH> {
        private List<UserInfoMini> selectedPlayers;
        /**
         * Set from the dialog's multiSelect flag. It adds bottom padding to every row.
         */
        private boolean bottomPadding;

        public PlayerAdapter(boolean bottomPadding, OnItemClickListener<UserInfoMini> mOnItemClickListener) {
            super(mOnItemClickListener);
            this.bottomPadding = bottomPadding;
        }

        @Override
        public void onBindViewHolder(@NonNull PlayerVH holder, int position) {
            UserInfoMini item = CollectionUtil.getAt(items, position);
            holder.binding.friendAvatar.loadAvatar(item.avatar);
            holder.binding.userTagView.bindUser(item.charm, item.noble_level, item.nickname, item.gender);
            if (StringUtil.isNotBlank(item.signature)) {
                holder.binding.userSignature.setText(item.signature);
                holder.binding.userSignature.setVisibility(View.VISIBLE);
            } else {
                holder.binding.userSignature.setVisibility(View.GONE);
            }

            // A row is checked when its uid matches a selected player's uid.
            boolean hasSelect = (CollectionUtil.isNotEmpty(selectedPlayers) && CollectionUtil.containsMatch(selectedPlayers, item, new Comparator2<UserInfoMini, UserInfoMini>() {
                @Override
                public int compare(UserInfoMini userInfoMini, UserInfoMini userInfoMini2) {
                    return (int) (userInfoMini.uid - userInfoMini2.uid);
                }
            }));

            // Both image and background are set in each branch, because recycled rows keep the
            // state of their last bind.
            if (hasSelect) {
                holder.binding.iconSelected.setImageResource(R.mipmap.selected);
                holder.binding.iconSelected.setBackgroundResource(0);
            } else {
                holder.binding.iconSelected.setImageResource(0);
                holder.binding.iconSelected.setBackgroundResource(R.drawable.shape_voice_player_unselected);
            }
            holder.binding.iconSelected.setVisibility(View.VISIBLE);

            if (bottomPadding) {
                // The last row gets 70 dp of bottom padding and every other row gets 10 dp.
                holder.binding.getRoot().setPadding(0, 0, 0, DimenUtil.dp2px(position == getItemCount() - 1 ? 70 : 10));
            }
            holder.bind(item, position, itemClickListener);
        }

        @NonNull
        @Override
        public PlayerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FriendListItemBinding friendListItemBinding = FriendListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PlayerVH(friendListItemBinding);
        }

        public void setSelectedPlayers(List<UserInfoMini> selectedPlayers) {
            this.selectedPlayers = selectedPlayers;
        }
    }

    public static class PlayerVH extends BaseRecyclerAdapter.BaseViewHolder<UserInfoMini> {
        /**
         * Exposes the item binding so onBindViewHolder can fill the row views.
         */
        public FriendListItemBinding binding;

        public PlayerVH(FriendListItemBinding friendListItemBinding) {
            super(friendListItemBinding.getRoot());
            this.binding = friendListItemBinding;
        }
    }
}
