/*
 * Binds TorviNo room hall entries to list rows in the same way as the Avalon list, with three
 * differences. It writes one combined info text instead of two, and its type badge label and
 * gradient come from the mode config looked up by game type. It also has an owner section that is
 * cleared on bind and filled later by an asynchronous user fetch, which writes to the row only if
 * the holder still shows the same item. Tapping a row enters the room with the source "blood_list"
 * and reports a click event with the 1-based position and a head count.
 */
package com.talvavia.werewolfkill.view.roomhall;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ContextHolder;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.config.TorviNoConfig;
import com.talvavia.werewolfkill.common.manager.IUserProvider;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.databinding.RoomListItemTorviNoBinding;
import com.talvavia.werewolfkill.provider.BTConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1055_RoomHallBtItem;
import com.talvavia.werewolfkill.util.QiNiuImageUtil;
import com.talvavia.werewolfkill.util.StoryTellerHelper;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;

import java.util.HashMap;
import java.util.Map;

/**
 * ClassName:RoomListRvAdapterTorviNo
 * Description:TorviNo 房间列表 Recycler 的适配器
 */
public class RoomListRvAdapterTorviNo extends BaseRecyclerAdapter<CMD_1055_RoomHallBtItem.RoomItem, RoomListRvHolderTorviNo> {

    /**
     * 上报房间列表项的点击行为
     *
     * @param index     位置信息
     * @param isInGame  房间状态是 游戏中/房间中
     * @param playerNum 房间人数
     * @param roomId    房间号
     */
    private void reportTorviNoListClick(int index, boolean isInGame, int playerNum, long roomId) {
        // These are the same parameters as the Avalon report, but they are sent under the event
        // name "clickBloodList".
        Map<String, Object> params = new HashMap<>();
        params.put("list_order", index);
        params.put("state", isInGame);
        params.put("number", playerNum);
        params.put("rid", roomId);
        StatInst.trackEvent("clickBloodList", params);
    }

    @NonNull
    @Override
    public RoomListRvHolderTorviNo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RoomListItemTorviNoBinding binding = RoomListItemTorviNoBinding.inflate(inflater, parent, false);
        return new RoomListRvHolderTorviNo(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomListRvHolderTorviNo holder, int position) {
        RoomListItemTorviNoBinding binding = holder.binding;

        CMD_1055_RoomHallBtItem.RoomItem roomItem = this.items.get(position);

        // 封面
        QiNiuImageUtil.INSTANCE.showRoundImageForWebp(roomItem.cover,
                "Webp80", binding.ivCover, 8, R.mipmap.room_list_rv_adapter_torvi_no_companion, null);

        // 房间标题
        binding.tvRoomName.setText(roomItem.roomName);

        // 游戏模式
        TorviNoConfig.Mode mode = BTConfigProvider.getInstance().getValue().getMode(roomItem.gameType);
        // The mode is looked up by gameType in the TorviNo config. When there is no mode for
        // that type, the type label is hidden.
        if (mode != null) {
            binding.tvRoomType.setText(mode.name);
            if (mode.fontBgColors != null && mode.fontBgColors.size() > 0) {
                // Only the first and last configured colors form the gradient, so with three
                // colors the middle one is not used. A single color gives a flat fill because
                // first and last are the same. Color.parseColor throws IllegalArgumentException
                // for a string it cannot parse.
                int firstColor = Color.parseColor(CollectionUtil.getFirst(mode.fontBgColors));
                int lastColor = Color.parseColor(CollectionUtil.getLast(mode.fontBgColors));
                int[] gradientColors = new int[]{
                        firstColor,
                        lastColor
                };
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
                // The corner radius is 8 dp converted to pixels for the current screen density.
                gradientDrawable.setCornerRadius(DimenUtil.dp2px(8.0F));
                binding.tvRoomType.setBackground(gradientDrawable);
            }
            // The badge is made visible here explicitly because a recycled row may have hidden it
            // for an earlier room that had no mode. When the mode has no colors, no background is
            // set above, so the view keeps the one it already has.
            binding.tvRoomType.setVisibility(View.VISIBLE);
        } else {
            binding.tvRoomType.setVisibility(View.GONE);
        }

        // 房间是否有密码
        if (roomItem.hasPassword) {
            binding.ivLock.setVisibility(View.VISIBLE);
        } else {
            binding.ivLock.setVisibility(View.GONE);
        }

        // 房间信息描述
        Resources resources = binding.tvRoomInfo.getResources();
        // Each state writes a single string into tvRoomInfo and picks the two-argument format
        // whenever a second count applies.
        if (roomItem.isInGame()) {
            // 游戏中房间
            binding.tvState.setText(R.string.room_state_in_game);
            binding.tvState.setTextColor(Color.parseColor("#11BB55"));
            String infoStr;
            if (roomItem.onlookerNum > 0) {
                // For example, 6 players and 3 onlookers fill the combined format with "6" and
                // "3". With no onlookers, only the player count is formatted.
                infoStr = resources.getString(R.string.room_info_players_onlookers, String.valueOf(roomItem.playerNum), String.valueOf(roomItem.onlookerNum));
            } else {
                infoStr = resources.getString(R.string.room_info_players, String.valueOf(roomItem.playerNum));
            }
            binding.tvRoomInfo.setText(infoStr);
        } else {
            // 房间中房间
            binding.tvState.setText(R.string.room_state_waiting);
            binding.tvState.setTextColor(Color.parseColor("#FF945B"));
            int seatNum = roomItem.seatNum;
            // For example, 10 seats and 7 players give lack 3, which fills seats_missing with "10"
            // and "3". A full room shows only the seat count.
            int lack = seatNum - roomItem.playerNum;
            String infoStr;
            if (lack > 0) {
                infoStr = resources.getString(R.string.room_info_seats_missing, String.valueOf(seatNum), String.valueOf(lack));
            } else {
                infoStr = resources.getString(R.string.room_info_seats, String.valueOf(seatNum));
            }
            binding.tvRoomInfo.setText(infoStr);
        }

        // 进入房间
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoomType.enterRoom(EnterRoomBuilder.create(view.getContext())
                        .withFromPage(roomItem.gameType)
                        .withRoomId(roomItem.roomId)
                        .withSource("blood_list"));

                // The head count follows the same rule as the Avalon list: seats while waiting and
                // players once the game has started.
                int playerNum = roomItem.seatNum;
                if (roomItem.isInGame()) {
                    playerNum = roomItem.playerNum;
                }
                // The position comes from bind time and is made 1-based for the report.
                reportTorviNoListClick(position + 1, roomItem.isInGame(), playerNum, roomItem.roomId);
            }
        });

        // 房主信息
        IUserProvider provider = ContextHolder.get(binding.tvState.getContext(), IUserProvider.class);
        // The owner fields are reset before the fetch so a recycled row shows no earlier owner
        // while the new one loads. The avatar is made INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        binding.tvOwnerName.setText("");
        binding.ivOwnerAvatar.setVisibility(View.INVISIBLE);
        binding.tvStoryLevel.setVisibility(View.GONE);
        // The result can arrive after the row has scrolled away and been rebound, which is why the
        // callback checks the item before writing.
        provider.fetchUser(roomItem.ownerId, new DataCallback<IUser>() {
            @Override
            public void onSuccess(IUser user) {
                // The item now at the holder's adapter position is compared by reference with the
                // item captured at bind time. If the holder shows a different item, the fetched
                // user is dropped.
                if (CollectionUtil.getAt(items, holder.getAdapterPosition()) != roomItem) {
                    return;
                }
                // 房主名字
                binding.tvOwnerName.setText(user.getNickname());
                binding.ivOwnerAvatar.setVisibility(View.VISIBLE);

                // 房主头像
                holder.binding.ivOwnerAvatar.showAvatar(user.getAvatar(), user.getCurrentAvatar());

                // 房主讲书等级
                boolean result = StoryTellerHelper.bindStoryTellerIcon(user.getStoryTellerLevel(), binding.storyLevelIcon);
                // When bindStoryTellerIcon returns true the text label stays hidden, and when it
                // returns false the text label is shown.
                if (result) {
                    binding.tvStoryLevel.setVisibility(View.GONE);
                } else {
                    binding.tvStoryLevel.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
