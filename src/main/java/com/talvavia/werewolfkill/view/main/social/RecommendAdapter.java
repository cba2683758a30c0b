/*
 * Binds recommended users into list rows, showing the avatar, a display name with tag data, a
 * hot-reason text and the kind of room the user is in. Tapping the avatar opens the user's
 * profile. The listener passed to holder.bind enters that user's room and then records a
 * button-click stat under the page name from getPageName. onCreateViewHolder inflates each row and
 * keeps its binding on the holder, and onBindViewHolder reads child views through that binding.
 */
package com.talvavia.werewolfkill.view.main.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.databinding.RecommendItemBinding;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.HotType;
import com.talvavia.werewolfkill.view.main.social.bean.RecommendUser;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class RecommendAdapter extends BaseRecyclerAdapter<RecommendUser, RecommendAdapter.RecommendVH> {
    /**
     * Holds the inflated binding so binding can reach each row's child views directly.
     */
    public static class RecommendVH extends BaseViewHolder<RecommendUser> {
        public RecommendItemBinding binding;

        public RecommendVH(RecommendItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Page name reported with the room-entry click stat.
     */
    public String getPageName(){
        return "message_page";
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendVH holder, int position) {
        RecommendUser item = getItem(position);
        holder.binding.avatarView.showAvatar(item.avatar, item.current_avatar);

        // A non-empty remark overrides the nickname: nickname "Wolf" with remark "Old friend"
        // shows "Old friend", and with an empty remark it shows "Wolf".
        String name = item.nickname;
        if (!StringUtil.isEmpty(item.remark)) {
            name = item.remark;
        }
        holder.binding.userTagView.setData(item.charm, item.noble_level, name, item.gender);

        HotType hotType = HotType.fromCode(item.re_type);
        // An unknown re_type yields null here, and the text view then keeps whatever text it
        // already had; room_type below is handled the same way.
        if (hotType != null) {
            holder.binding.tvDesc.setText(hotType.title);
        }

        RoomType roomType = RoomType.ofCode(item.room_type);
        if (roomType != null) {
            holder.binding.tvNowPlaying.setText(roomType.title);
        }

        holder.setClickListener(holder.binding.avatarView, item, position, new OnItemClickListener<RecommendUser>() {
            @Override
            public void onItemClick(int position, RecommendUser item, View view) {
                UserProfileActivity.start(view.getContext(), item.uid);
            }
        });

        // The room request takes the room id, the from-page value (room_type) and the source uid
        // from this row's item, not from the callback's user parameter, and adds a fixed source
        // label and source type 4; the room is entered before the stat is tracked.
        holder.bind(item, position, new OnItemClickListener<RecommendUser>() {
            @Override
            public void onItemClick(int clickedPosition, RecommendUser user, View view) {
                RoomType.enterRoom(EnterRoomBuilder.create(view.getContext())
                        .withFromPage(item.room_type)
                        .withRoomId(item.rid)
                        .withSource("message_follow")
                        .withSourceUid(item.uid)
                        .withSourceType(4));

                StatInst.trackButtonClick(getPageName(), "followRoomUser");
            }
        });

    }

    @NonNull
    @Override
    public RecommendVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent lets the item layout's layout params resolve, while false leaves adding
        // the view to the RecyclerView.
        RecommendItemBinding binding = RecommendItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new RecommendVH(binding);
    }


}
