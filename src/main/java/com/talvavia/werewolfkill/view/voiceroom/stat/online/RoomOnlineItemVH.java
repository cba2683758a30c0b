/*
 * Binds one entry of the room's online-user list into a row: avatar, name tag, signature, and
 * three badges read from the VoiceRoomEngine singleton at bind time (host marker, family role and
 * seat number). These badges are computed only in setData, so a row shows engine state as of its
 * last bind and changes only when the adapter rebinds it.
 */
package com.talvavia.werewolfkill.view.voiceroom.stat.online;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RoomOnlineItemBinding;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

public class RoomOnlineItemVH extends BaseRecyclerAdapter.BaseViewHolder<MultiUserSimpleInfo.Entry> {

    private RoomOnlineItemBinding binding;
    private OnItemClickListener<MultiUserSimpleInfo.Entry> itemClickListener;

    public RoomOnlineItemVH(OnItemClickListener<MultiUserSimpleInfo.Entry> itemClickListener, RoomOnlineItemBinding binding) {
        super(binding.getRoot());
        this.itemClickListener = itemClickListener;
        this.binding = binding;
    }

    @Override
    public void setData(MultiUserSimpleInfo.Entry data) {
        super.setData(data);

        UserInfoMini u = data.user_info;
        binding.playerAvatar.setAvatar(u.avatar, u.current_avatar);
        binding.playerTag.setData(u.charm, u.noble_level, u.nickname, u.gender);
        // The signature view is hidden when the text is empty, but setText still runs, so a
        // recycled row never keeps the previous user's signature.
        binding.playerSignature.setVisibility(StringUtil.isNotEmpty(u.signature) ? View.VISIBLE : View.GONE);
        binding.playerSignature.setText(u.signature);

        binding.playerOwner.setVisibility((VoiceRoomEngine.instance().hostUid.getValue() == u.uid) ? View.VISIBLE : View.GONE);

        // Family role badge is shown only in family rooms for members of that family
        PrivateRoom privateRoom = VoiceRoomEngine.instance().privateRoom.getValue();
        // All four conditions must hold: a room is loaded, it is family-owned, the user has a role
        // above zero, and the user's family id matches the room's. If any fails, the badge is
        // hidden, so a recycled row does not show a stale one.
        if (privateRoom != null && privateRoom.room_info.owner_type == PrivateRoomOwnerType.FAMILY.id
                && u.role > 0 && privateRoom.family_info.fid == u.fid) {
            FamilyRoleEnum role = FamilyRoleEnum.fromId(u.role);
            binding.playerFamilyRole.setText(role.name);
            binding.playerFamilyRole.setBackgroundResource(role.iconRes);
            binding.playerFamilyRole.setVisibility(View.VISIBLE);
        } else {
            binding.playerFamilyRole.setVisibility(View.GONE);
        }

        int seat = VoiceRoomEngine.instance().getSeatByUid(u.uid);
        // A seat above zero is shown through the formatted seat string; zero or a negative value
        // from getSeatByUid hides the badge.
        if (seat > 0) {
            binding.playerSeat.setText(ResUtil.getFormattedString(R.string.room_seat_format_num, seat));
            binding.playerSeat.setVisibility(View.VISIBLE);
        } else {
            binding.playerSeat.setVisibility(View.GONE);
        }

        setClickListener(itemView, data, position, itemClickListener);
    }
}
