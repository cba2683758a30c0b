/*
 * Lists the players who can receive a gift. Each row shows an avatar and a label, and the row is
 * highlighted according to the current range and selected user id. setSelection sets the range,
 * selected id and target type, then rebinds every row. When a player provider is set, each row is
 * first bound from the player alone and then rebound with the user loaded asynchronously.
 * hasSelectedPlayer decides whether sending is possible, and in single-user mode it clears a
 * selection whose player is no longer in the list.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.GiftPlayerSelectItemBinding;
import com.talvavia.werewolfkill.view.chat.bean.GroupMember;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

public class GiftPlayerSelectAdapter extends BaseRecyclerAdapter<IPlayer, GiftPlayerSelectAdapter.PlayerVH> {
    /**
     * -1 means no user is selected.
     */
    private long selectedUserId = -1L;

    private GiftRange range = GiftRange.SINGlE_USER;
    /**
     * Stays null until setSelection is called; only VoiceRoom changes how seats are named.
     */
    private TargetType targetType;
    private IMulPlayerProvider playerProvider;

    public GiftPlayerSelectAdapter(OnItemClickListener<IPlayer> itemClickListener) {
        super(itemClickListener);
    }

    /**
     * Returns zero when the ids are equal, which containsMatch uses as the match test.
     */
    private static int compareUserId(IPlayer item, Long lo) {
        return (int) (item.getUserId() - lo);
    }

    private void bindSeatName(IPlayer player, PlayerVH holder) {
        int mic = player.getSeat();
        boolean isMarry = VoiceRoomEngine.instance().isMarryRoom();
        // In a marry-type voice room, seats have fixed roles: 0 host, 1 groom, 2 to 5 compere, 6
        // bride, 7 to 10 guest; any other seat shows its number.
        if (targetType == TargetType.VoiceRoom && isMarry) {
            String seatName;
            switch (mic) {
                case 0:
                    seatName = ResUtil.getString(R.string.voice_room_host);
                    break;
                case 1:
                    seatName = ResUtil.getString(R.string.voice_marry_groom);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    seatName = ResUtil.getString(R.string.voice_marry_compere);
                    break;
                case 6:
                    seatName = ResUtil.getString(R.string.voice_marry_bride);
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                    seatName = ResUtil.getString(R.string.voice_marry_guest);
                    break;
                default:
                    seatName = String.valueOf(mic);
                    break;
            }
            holder.binding.tvName.setText(seatName);
        } else {
            // Outside that case, seat 0 shows the host label and seat 3 shows "3".
            holder.binding.tvName.setText(mic > 0 ? String.valueOf(mic) : ResUtil.getString(R.string.host));
        }
    }

    private void bindPlayer(@NonNull PlayerVH holder, IUser user,
                            IPlayer player) {
        // With a loaded user, the label is chosen in this priority: seat name, family role for
        // group members, then nickname.
        if (user != null) {
            ImageLoadUtils.loadObjectImageWithSize(user.getAvatar(), holder.binding.ivAvatar, R.mipmap.default_head, R.mipmap.default_head, null);
            if (player.showSeatNum()) {
                bindSeatName(player, holder);
            } else if (player.showRole() && player instanceof GroupMember) {
                GroupMember member = (GroupMember) player;
                FamilyRoleEnum roleEnum = FamilyRoleEnum.fromId(member.getLevel());
                // An unknown role, or one at or below Role_1's level, counts as an ordinary member
                // and shows the nickname instead of a role title.
                if (roleEnum == null || roleEnum.level <= FamilyRoleEnum.Role_1.level) {
                    //普通玩家
                    holder.binding.tvName.setText(user.getNickname());
                } else {
                    holder.binding.tvName.setText(roleEnum.description);
                }
            } else {
                holder.binding.tvName.setText(user.getNickname());
            }

        } else {
            // Without a loaded user, a group member still has its own avatar and nickname to show.
            if (player instanceof GroupMember) {
                GroupMember member = (GroupMember) player;
                ImageLoadUtils.loadImageDefault(member.getAvatar(), holder.binding.ivAvatar);
                holder.binding.tvName.setText(member.getNickname());
            } else if (player.showSeatNum()) {
                bindSeatName(player, holder);
            } else if (player.showRole() && player instanceof GroupMember) {
                GroupMember member = (GroupMember) player;
                FamilyRoleEnum roleEnum = FamilyRoleEnum.fromId(member.getLevel());
                if (roleEnum == null || roleEnum.level <= FamilyRoleEnum.Role_1.level) {
                    //普通玩家
                    holder.binding.tvName.setText(user.getNickname());
                } else {
                    holder.binding.tvName.setText(roleEnum.description);
                }
            } else {
                // Otherwise the row falls back to the default head and an empty name.
                holder.binding.ivAvatar.setImageResource(R.mipmap.default_head);
                holder.binding.tvName.setText("");
            }
        }

        //选择
        if (range == GiftRange.SINGlE_USER) {
            //选中的
            if (player.getUserId() == selectedUserId) {
                holder.binding.ivAvatarSelectedBg.setVisibility(View.VISIBLE);
                holder.binding.tvName.setTextColor(Color.parseColor("#73501B"));
                holder.binding.tvName.setBackgroundResource(R.drawable.gift_user_select_bg);
            } else {
                holder.binding.ivAvatarSelectedBg.setVisibility(View.GONE);
                holder.binding.tvName.setTextColor(Color.parseColor("#80FFFFFF"));
                holder.binding.tvName.setBackgroundResource(R.drawable.gift_user_name_bg);
            }
        } else if (range == GiftRange.ALL_MIC || range == GiftRange.ALL_USER) {
            holder.binding.ivAvatarSelectedBg.setVisibility(View.VISIBLE);
            holder.binding.tvName.setTextColor(Color.parseColor("#73501B"));
            holder.binding.tvName.setBackgroundResource(R.drawable.gift_user_select_bg);
        } else {
            holder.binding.ivAvatarSelectedBg.setVisibility(View.GONE);
            holder.binding.tvName.setTextColor(Color.parseColor("#80FFFFFF"));
            holder.binding.tvName.setBackgroundResource(R.drawable.gift_user_name_bg);
        }
    }

    public long getSelectedUserId() {
        return selectedUserId;
    }


    public boolean hasSelectedPlayer() {
        // Whole-mic and whole-room sends need no individual choice, so they always count as
        // selected.
        if (range == GiftRange.ALL_MIC || range == GiftRange.ALL_USER) {
            return true;
        }
        if (range == GiftRange.SINGlE_USER) {
            //判断是否存在
            boolean exist = CollectionUtil.containsMatch(items, selectedUserId, (item, lo) -> compareUserId(item, lo));
            if (!exist) {
                // Clearing the stale id makes later binds show no highlighted row.
                selectedUserId = -1;
            }
            return exist;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerVH holder, int position) {
        IPlayer player = items.get(position);
        // With a provider, the row is first bound from the player, then rebound inside the loadUser
        // callback on success if the holder still shows that player. Without a provider, it is
        // bound directly from the player.
        holder.boundPlayer = player;
        if (playerProvider != null) {
            // Clearing the recycled holder's avatar and name first stops the previous player's
            // data from showing while the user loads.
            holder.binding.ivAvatar.setImageResource(R.mipmap.default_head);
            holder.binding.tvName.setText("");
            bindPlayer(holder, null, player);
            playerProvider.loadUser(player.getUserId(), new DataCallback<IUser>() {
                @Override
                public void onSuccess(IUser data) {
                    // Compares by reference, so a callback that arrives after the holder has been
                    // rebound to another player is ignored.
                    if (holder.boundPlayer == player) {
                        bindPlayer(holder, data, player);
                    }
                }
            });
        } else {
            bindPlayer(holder, null, player);
        }

        // Passes the player to the base holder so a tap is reported through itemClickListener.
        holder.bind(player, position, itemClickListener);
    }

    @NonNull
    @Override
    public PlayerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GiftPlayerSelectItemBinding binding = GiftPlayerSelectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PlayerVH(binding);
    }

    /**
     * Must be set before rows bind; rows bound earlier show only player data until they are
     * rebound.
     */
    public void setPlayerProvider(IMulPlayerProvider playerProvider) {
        this.playerProvider = playerProvider;
    }

    public void setSelection(long selectedUserId, GiftRange range, TargetType targetType) {
        this.selectedUserId = selectedUserId;
        this.range = range;
        this.targetType = targetType;
        // Every row's highlight depends on these values, so all rows are rebound, not just the old
        // and new selection.
        notifyDataSetChanged();
    }

    public static class PlayerVH extends BaseRecyclerAdapter.BaseViewHolder<IPlayer> {

        public GiftPlayerSelectItemBinding binding;

        /**
         * Records which player this holder currently shows; the async user callback checks it.
         */
        private IPlayer boundPlayer;

        public PlayerVH(GiftPlayerSelectItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
