/*
 * Binds each broadcast into one list row that shows the author, time, like count and content, plus
 * one extra panel chosen by broadcast_type. RecyclerView calls onCreateViewHolder before any bind,
 * so the Context stored there is ready when onBindViewHolder needs it for the nested supporter
 * list. Each bind resets colour, text and visibility for the row's type because holders are reused
 * across rows of different types. Taps on the avatar, the type panels, btnTop and btnMore, and a
 * long press on the content, all go to the single itemClickListener passed to the constructor.
 */
package com.talvavia.werewolfkill.view.broadcast.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.itemdecoration.ListSpaceItemDecoration;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.BroadcastListItemBinding;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.broadcast.bean.BroadcastInfo;
import com.talvavia.werewolfkill.view.broadcast.bean.BroadcastSupporter;
import com.talvavia.werewolfkill.view.broadcast.model.BroadcastType;
import com.talvavia.werewolfkill.view.broadcast.model.RoleUid;

/**
 * The listener given here is shared by every row and every clickable child view, so it is the one
 * place where row actions are told apart.
 */
public class BroadcastListRecyclerAdapter extends BaseRecyclerAdapter<BroadcastInfo, BroadcastListRecyclerAdapter.BroadcastListVH> {

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder to build the horizontal layout
     * manager for the supporter list.
     */
    private Context context;

    public BroadcastListRecyclerAdapter(OnItemClickListener<BroadcastInfo> itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BroadcastListVH holder, int position) {
        // Looks up the row's BroadcastInfo by adapter position in the base class's items list.
        final BroadcastInfo info = CollectionUtil.getAt(items, position);

        holder.binding.userAvatar.setAvatar(info.user_info.avatar, info.user_info.current_avatar);
        holder.binding.userCharm.setCharm(info.user_info.charm);
        holder.binding.userNoble.setNobleLevel(info.user_info.noble_level);

        holder.binding.userName.setNobleLevel(info.user_info.noble_level);
        // The nickname is trimmed so stray spaces around it do not shift the row layout.
        holder.binding.userName.setText(info.user_info.nickname.trim());

        holder.binding.createTime.setText(TimeUtil.formatRelativeTime(info.create_time));

        // Zero likes hides the counter, while a count such as 3 shows "3"; the text is set either
        // way so a reused row never keeps an old number.
        holder.binding.likeNum.setVisibility(info.like_num > 0 ? View.VISIBLE : View.GONE);
        holder.binding.likeNum.setText(String.valueOf(info.like_num));
        holder.binding.content.setText(info.content);

        // Each branch sets the content colour for its own type, because a reused holder would
        // otherwise keep the colour from the row it last showed.
        if (info.broadcast_type == BroadcastType.NORMAL.code) {
            holder.binding.content.setTextColor(ResUtil.getColorById(R.color.c_333333));

        } else if (info.broadcast_type == BroadcastType.MARRY.code) {

            holder.binding.content.setTextColor(ResUtil.getColorById(R.color.broadcast_content_marry));

            // Sender and receiver are drawn side by side, each with an avatar, a trimmed name and
            // a noble level, and the ring is taken from ring_id.
            holder.binding.marryLeftAvatar.setAvatar(info.marry_info.from_avatar, info.marry_info.from_current_avatar);
            holder.binding.marryLeftName.setText(info.marry_info.from_name.trim());
            holder.binding.marryLeftName.setNobleLevel(info.marry_info.from_uid_noble_level);

            holder.binding.marryRightAvatar.setAvatar(info.marry_info.to_avatar, info.marry_info.to_current_avatar);
            holder.binding.marryRightName.setText(info.marry_info.to_name.trim());
            holder.binding.marryRightName.setNobleLevel(info.marry_info.to_uid_noble_level);

            holder.binding.marryRing.showRing(info.marry_info.ring_id);

        } else if (info.broadcast_type == BroadcastType.FAMILY.code) {

            holder.binding.content.setTextColor(ResUtil.getColorById(R.color.broadcast_content_family));

            // The family avatar is only updated when family_info is present.
            if (info.family_info != null) {
                holder.binding.expressFamilyAvatar.setFamilyInfo(info.family_info.icon,
                        info.family_info.current_accessory,
                        info.family_info.level);
            }

            // A missing family or empty name gives "", which still clears the name a reused row
            // may have held.
            final String familyName = info.family_info != null && !TextUtils.isEmpty(info.family_info.name)
                    ? info.family_info.name.trim() : "";
            holder.binding.expressFamilyName.setText(familyName);

        } else if (info.broadcast_type == BroadcastType.EXPRESS.code) {

            holder.binding.content.setTextColor(ResUtil.getColorById(R.color.broadcast_content_express));

            if (info.express_info != null) {
                holder.binding.expressAvatar.setAvatar(info.express_info.avatar, info.express_info.current_avatar);
            }

            // This follows the same fallback as the family name, so with no express_info the name
            // becomes "" and the noble level is left as it was.
            final String expressName = info.express_info != null && !TextUtils.isEmpty(info.express_info.nickname)
                    ? info.express_info.nickname.trim() : "";
            holder.binding.expressName.setText(expressName);
            if (info.express_info != null) {
                holder.binding.expressName.setNobleLevel(info.express_info.getNobleLevel());
            }

        } else if (info.broadcast_type == BroadcastType.ROOM.code) {

            holder.binding.content.setTextColor(ResUtil.getColorById(R.color.broadcast_content_room));
            // The numeric room id is shown as plain text, so rid 1024 appears as "1024".
            holder.binding.roomId.setText(String.valueOf(info.room_info.rid));

        }

        // The supporter strip appears only when there is at least one supporter; otherwise it is
        // hidden.
        if (CollectionUtil.listSize(info.supporters) > 0) {
            final LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.binding.supporterRecyclerView.setLayoutManager(manager);
            // A reused holder already carries the 8dp spacing decoration, and adding it again on
            // each rebind would stack the gaps.
            if (holder.binding.supporterRecyclerView.getItemDecorationCount() <= 0) {
                final int space = DimenUtil.dp2px(8.0F);
                holder.binding.supporterRecyclerView.addItemDecoration(new ListSpaceItemDecoration(space, 0, 0, true));
            }
            // Each bind gets its own SupporterListRecyclerAdapter filled with this broadcast's
            // supporters, so the strip never shows another row's list.
            final BaseRecyclerAdapter<BroadcastSupporter, SupporterListRecyclerAdapter.SupporterListVH> adapter = new SupporterListRecyclerAdapter();
            holder.binding.supporterRecyclerView.setAdapter(adapter);
            adapter.setItems(info.supporters);
            holder.binding.supporterRecyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.supporterRecyclerView.setVisibility(View.GONE);
        }

        // Only the panel matching broadcast_type is shown, and the other three are hidden; a
        // NORMAL broadcast shows none of the four.
        holder.binding.layoutExpress.setVisibility(info.broadcast_type == BroadcastType.EXPRESS.code ? View.VISIBLE : View.GONE);
        holder.binding.layoutFamily.setVisibility(info.broadcast_type == BroadcastType.FAMILY.code ? View.VISIBLE : View.GONE);
        holder.binding.layoutMarry.setVisibility(info.broadcast_type == BroadcastType.MARRY.code ? View.VISIBLE : View.GONE);
        holder.binding.layoutRoom.setVisibility(info.broadcast_type == BroadcastType.ROOM.code ? View.VISIBLE : View.GONE);
        // The more button is shown only when RoleUid.findByUid finds no entry for the author's
        // uid.
        holder.binding.btnMore.setVisibility(RoleUid.findByUid(info.user_info.uid) == null ? View.VISIBLE : View.GONE);

        // Every clickable view gets the same info and position, so the listener must tell actions
        // apart by the view it receives.
        holder.setClickListener(holder.binding.userAvatar, info, position, this.itemClickListener);
        holder.setClickListener(holder.binding.layoutExpress, info, position, this.itemClickListener);
        holder.setClickListener(holder.binding.layoutFamily, info, position, this.itemClickListener);
        holder.setClickListener(holder.binding.layoutMarry, info, position, this.itemClickListener);
        holder.setClickListener(holder.binding.layoutRoom, info, position, this.itemClickListener);

        holder.setClickListener(holder.binding.btnTop, info, position, this.itemClickListener);
        holder.setClickListener(holder.binding.btnMore, info, position, this.itemClickListener);

        // The content text reacts to a long press rather than a tap.
        holder.setLongClickListener(holder.binding.content, info, position, this.itemClickListener);

    }

    @NonNull
    @Override
    public BroadcastListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored here because onBindViewHolder has no parent view to take a Context from.
        context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final BroadcastListItemBinding binding = BroadcastListItemBinding.inflate(inflater, parent, false);
        return new BroadcastListVH(binding);
    }

    /**
     * Holds the generated binding so the bind step can reach each child view without lookups.
     */
    public static class BroadcastListVH extends BaseViewHolder<BroadcastInfo> {

        public BroadcastListItemBinding binding;

        public BroadcastListVH(BroadcastListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
