/*
 * Binds werewolf room hall entries to list rows. The game type found from the item sets the badge
 * text and background, and party-wolf types take a gradient from the party-wolf mode config.
 * Party-wolf rooms with a positive owner id load the owner's avatar asynchronously, while other
 * rooms use the avatar sent with the item. Each row also shows a chartered-room icon and room
 * number, a state text, and an extra-XP marker. A tap first passes a newbie guide check and then
 * enters the room with the source "wolf_list". No click event is reported here.
 */
package com.talvavia.werewolfkill.view.roomhall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ContextHolder;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.common.manager.IUserProvider;
import com.talvavia.werewolfkill.databinding.RoomListItemBinding;
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomHallItem;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.main.game.dialog.NewbieGuide1Dialog;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;

import java.util.List;

/**
 * ClassName:RoomListRvAdapterWerewolf
 * Description:狼人杀房间列表 Recycler 的适配器
 *
 */
public class RoomListRvAdapterWerewolf extends BaseRecyclerAdapter<RoomHallItem, RoomListRvHolderWerewolf> {

    /**
     * 判断是否能够进入房间
     *
     * @param context 上下文对象
     * @return 是否能够进入房间
     */
    private boolean canEnterRoom(Context context) {
        // 是否需要弹窗引导
        if (NewbieGuide1Dialog.shouldShowGuide()) {
            // When the guide is due, it is shown instead and the tap is consumed, so the room is
            // entered only on a later tap after shouldShowGuide returns false.
            NewbieGuide1Dialog.showIfNeeded(context);
            return false;
        }
        return true;
    }

    @NonNull
    @Override
    public RoomListRvHolderWerewolf onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RoomListItemBinding binding = RoomListItemBinding.inflate(inflater, parent, false);
        return new RoomListRvHolderWerewolf(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomListRvHolderWerewolf holder, int position) {
        // The item's fields are read below without a null check, so an item must be present at
        // every bound position.
        RoomHallItem item = CollectionUtil.getAt(items, position);
        // 房间类型
        GameType gameType = GameType.find(item.game_type);

        // 房间名
        holder.binding.tvRoomName.setText(item.name);

        // 模式
        if (gameType != null) {
            holder.binding.tvRoomType.setVisibility(View.VISIBLE);
            holder.binding.tvRoomType.setText(gameType.type_name);
            if (GameType.isPartyWolf(gameType.server_type_value)) {
                // mode is used directly here, so this path relies on the party-wolf config holding
                // a mode for the item's game_type.
                PartyWolfConfig.Mode mode = PartyWolfConfigProvider.getInstance().getValue().getMode(item.game_type);
                List<String> list = mode.fontBgColors;
                if (list != null && list.size() > 0) {
                    // Only the first and last colors form a left-to-right gradient with 8 dp
                    // corners. An empty or absent list falls back to the game type's own
                    // background resource.
                    int firstColor = Color.parseColor(CollectionUtil.getFirst(mode.fontBgColors));
                    int lastColor = Color.parseColor(CollectionUtil.getLast(mode.fontBgColors));
                    int[] gradientColors = new int[]{
                            firstColor,
                            lastColor
                    };
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
                    gradientDrawable.setCornerRadius(DimenUtil.dp2px(8.0F));
                    holder.binding.tvRoomType.setBackground(gradientDrawable);
                } else {
                    holder.binding.tvRoomType.setBackgroundResource(gameType.typeBgId);
                }
            } else {
                holder.binding.tvRoomType.setBackgroundResource(gameType.typeBgId);
            }
        } else {
            // A game_type that GameType.find does not match gets the generic werewolf label and a
            // fixed default badge.
            holder.binding.tvRoomType.setText(R.string.room_type_werewolf);
            holder.binding.tvRoomType.setBackgroundResource(R.drawable.game_type_normal_9_type_bg);
        }

        // 头像
        if (GameType.isPartyWolf(item.game_type) && item.owner > 0) {
            // The avatar view is reset before the fetch because the result arrives later and the
            // row may be a recycled one.
            holder.binding.avatarView.reset();
            IUserProvider provider = ContextHolder.get(holder.binding.avatarView.getContext(), IUserProvider.class);
            provider.fetchUser(item.owner, new DataCallback<IUser>() {
                @Override
                public void onSuccess(IUser user) {
                    // As in the TorviNo list, the fetched avatar is dropped if the holder no
                    // longer shows the item captured at bind time.
                    if (CollectionUtil.getAt(items, holder.getAdapterPosition()) != item) {
                        return;
                    }
                    holder.binding.avatarView.showAvatar(user.getAvatar(), user.getCurrentAvatar());
                }
            });
        } else {
            holder.binding.avatarView.showAvatar(item.avatar, item.current_avatar);
        }

        // 包房
        int dormType = item.chartered_room_type;
        // A positive chartered_room_type picks an icon through PrivateRoomOwnerType.fromId and
        // switches the room number to its private format. A value of 0 or less hides the icon and
        // uses the plain format.
        if (dormType > 0) {
            holder.binding.tvPrivateRoomOwnerType.setImageResource(PrivateRoomOwnerType.fromId(dormType).iconRes);
            holder.binding.tvPrivateRoomOwnerType.setVisibility(View.VISIBLE);
            holder.binding.tvRoomNum.setText(ResUtil.getFormattedString(R.string.room_number_private, item.rid));
        } else {
            holder.binding.tvPrivateRoomOwnerType.setVisibility(View.GONE);
            holder.binding.tvRoomNum.setText(ResUtil.getFormattedString(R.string.room_number, item.rid));
        }

        // 人数状态
        if (item.state == 2) {
            // 游戏中
            if (item.start_time == -1) {
                // When state is 2 and start_time is -1, the onlooker count is shown instead of a
                // play time.
                holder.binding.tvState.setText(ResUtil.getFormattedString(R.string.room_state_onlookers, item.lookersNum));
            } else {
                // 游戏中
                long playTime = (System.currentTimeMillis() / 1000 - item.start_time) / 60;
                // Results of 0 or less, such as a start under a minute ago or a start_time ahead
                // of the device clock, are shown as 1 minute.
                playTime = (playTime <= 0) ? 1 : playTime;
                holder.binding.tvState.setText(ResUtil.getFormattedString(R.string.room_state_play_time, playTime));
            }
        } else {
            // 等待中
            holder.binding.tvState.setText(ResUtil.getFormattedString(R.string.room_state_members, item.cur_member_num, item.need_member));
        }

        // 额外经验信息
        if (item.show_extra_xp) {
            holder.binding.tvExpAdd.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvExpAdd.setVisibility(View.GONE);
        }

        // 进入房间
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guide check runs on every tap, before any attempt to enter the room.
                if (!canEnterRoom(view.getContext())) {
                    return;
                }
                EnterRoomBuilder builder = EnterRoomBuilder.create(view.getContext())
                        .withFromPage(item.game_type)
                        .withRoomId(item.rid)
                        .withSource("wolf_list");
                RoomType.enterRoom(builder);
            }
        });

        // 房间情况
        if (item.state == 2) {
            // State 2 means in game here, as it does for the state text above; any other value is
            // shown as waiting.
            holder.binding.tvStateNew.setText(R.string.room_state_in_game);
            holder.binding.tvStateNew.setTextColor(Color.parseColor("#11BB55"));
        } else {
            holder.binding.tvStateNew.setText(R.string.room_state_waiting);
            holder.binding.tvStateNew.setTextColor(Color.parseColor("#FF945B"));
        }
    }
}
