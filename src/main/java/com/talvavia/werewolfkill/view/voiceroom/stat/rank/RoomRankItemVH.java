/*
 * Renders one row of the room rank list, choosing the rank marker and background from the row's
 * position, and opens the listed user's profile when the row is tapped.
 */
package com.talvavia.werewolfkill.view.voiceroom.stat.rank;

import android.view.View;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.databinding.RoomRankItemBinding;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class RoomRankItemVH extends BaseRecyclerAdapter.BaseViewHolder<UserInfoMini> {

    /**
     * Medal icons for ranks 1 to 3, indexed by rank minus one. RoomRankFragment reuses them for
     * the current user's pinned row.
     */
    public static final int[] RANK_ICONS = {
            R.drawable.icon_room_gift_rank_1,
            R.drawable.icon_room_gift_rank_2,
            R.drawable.icon_room_gift_rank_3
    };

    private RoomRankItemBinding binding;

    public RoomRankItemVH(RoomRankItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(UserInfoMini data) {
        super.setData(data);

        // Only the first row gets the highlight background; passing 0 clears any background a
        // recycled row still held.
        binding.getRoot().setBackgroundResource(this.position == 0 ? R.drawable.selector_bg_room_rank_item : 0);

        if (this.position < 3) {
            binding.imgRankNo.setImageResource(RANK_ICONS[this.position]);
            binding.imgRankNo.setVisibility(View.VISIBLE);
            binding.tvRankNo.setVisibility(View.GONE);
        } else {
            // Positions are zero-based, so from position 3 on the row shows position plus one; for
            // example, position 4 reads "5".
            binding.tvRankNo.setText(String.valueOf(this.position + 1));
            binding.imgRankNo.setVisibility(View.GONE);
            binding.tvRankNo.setVisibility(View.VISIBLE);
        }

        binding.playerAvatar.setAvatar(data.avatar, data.current_avatar);
        binding.playerTag.setData(data.charm, data.noble_level, data.nickname, data.gender);
        binding.playerSignature.setVisibility(StringUtil.isNotEmpty(data.signature) ? View.VISIBLE : View.GONE);
        binding.playerSignature.setText(data.signature);
        binding.playerScore.setText(String.valueOf(data.score));

        // A new listener is set on each bind, so a recycled row opens the uid of the user it now
        // shows.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileActivity.start(view.getContext(), data.uid);
            }
        });
    }
}
