package com.talvavia.werewolfkill.view.torvino.dialog.online;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RoomOnlineItemBinding;
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

/**
 * Fills one row of the online list from an IUser: avatar, tag line, signature, owner badge and
 * seat label. The owner badge and seat are looked up by uid in the activity's game info, so they
 * follow the room's current seating. The row is wired to the click listener last.
 */
public class BtRoomOnlineItemVH extends BaseRecyclerAdapter.BaseViewHolder<IUser> {
    private RoomOnlineItemBinding binding;
    private OnItemClickListener<IUser> listener;
    private TorviNoRoomActivity activity;

    public BtRoomOnlineItemVH(OnItemClickListener<IUser> listener, RoomOnlineItemBinding binding, TorviNoRoomActivity activity) {
        super(binding.getRoot());
        this.activity = activity;
        this.listener = listener;
        this.binding = binding;
    }

    @Override
    public void setData(IUser data) {
        super.setData(data);

        binding.playerAvatar.showAvatar(data.getAvatar(), data.getCurrentAvatar());

        binding.playerTag.setData(data.getCharm(), data.getNobleLevel(), data.getNickname(), data.getGender());

        // The text is set even when the view is hidden, so a recycled row never keeps the previous
        // user's signature.
        binding.playerSignature.setVisibility(StringUtil.isNotEmpty(data.getSignature()) ? View.VISIBLE : View.GONE);
        binding.playerSignature.setText(data.getSignature());

        // The owner badge shows only when the game info reports this uid as the first-seat user.
        binding.playerOwner.setVisibility(activity.getGameInfo().isFirstSeatUser(data.getUid()) ? View.VISIBLE : View.GONE);

        // The family role is hidden on every bind, whatever its state before.
        binding.playerFamilyRole.setVisibility(View.GONE);

        // 0 means spectator, a positive value is the seat number
        int seatNumber = activity.getGameInfo().findSeatOfUser(data.getUid());
        // For a spectator the label text is set but the view stays hidden.
        if (seatNumber == 0) {
            binding.playerSeat.setText(R.string.room_desc_spectator);
            binding.playerSeat.setVisibility(View.GONE);
        } else if (seatNumber > 0) {
            // A positive seat, for example 3, is formatted into room_desc_seat and shown.
            binding.playerSeat.setText(ResUtil.getFormattedString(R.string.room_desc_seat, seatNumber));
            binding.playerSeat.setVisibility(View.VISIBLE);
        } else {
            // A negative result leaves the seat label hidden.
            binding.playerSeat.setVisibility(View.GONE);
        }

        bind(data, position, listener);
    }
}
