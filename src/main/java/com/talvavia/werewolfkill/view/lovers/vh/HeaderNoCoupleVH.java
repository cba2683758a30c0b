/*
 * Binds the header for a zone without a couple, showing the target's avatar and name and a
 * may-love line driven by care_list. For a single zone it chooses between two layouts. When the
 * target is the current user, layoutSelf is shown with the self-love texts; otherwise
 * layoutNotSelf is shown, and loveBtn calls showRingChooser with the activity, the bag in
 * cpPair.second and the target uid.
 */
package com.talvavia.werewolfkill.view.lovers.vh;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.LoversActivityHeaderNoCoupleBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.lovers.LoversActivity;
import com.talvavia.werewolfkill.view.lovers.bean.CpZoneBean;
import com.talvavia.werewolfkill.view.lovers.vm.HeadNoCoupleVM;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class HeaderNoCoupleVH extends LoversUIVH<HeadNoCoupleVM> {

    private LoversActivity activity;

    public LoversActivityHeaderNoCoupleBinding binding;

    public HeaderNoCoupleVH(LoversActivity activity, LoversActivityHeaderNoCoupleBinding binding) {
        super(binding.getRoot());
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void bind(HeadNoCoupleVM vm) {
        super.bind(vm);
        // When this returns early, the views keep whatever the previous binding set.
        if (this.vm == null || this.vm.cpPair == null || this.vm.cpPair.first == null) {
            return;
        }
        // INVISIBLE keeps the layout space; it is set back to visible when the care list has entries.
        if (CollectionUtil.isEmpty(this.vm.cpPair.first.care_list)) {
            binding.tvMayLove.setVisibility(View.INVISIBLE);
        } else {
            binding.tvMayLove.setVisibility(View.VISIBLE);
        }
        final CpZoneBean cpZone = this.vm.cpPair.first;

        binding.avatar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.start(v.getContext(), cpZone.target_uid);
            }
        });

        binding.avatar1.setAvatar(cpZone.target_avatar, cpZone.target_current_avatar);
        binding.tvName1.setText(cpZone.target_nickname.trim());
        // For a zone that is not single, the layouts, the tip texts and avatar2 are left as they
        // were.
        if (cpZone.single) {

            if (UserInfoProvider.getInstance().isCurrentUser(cpZone.target_uid)) {

                binding.tvLoveTip.setText(R.string.lover_self_love);
                binding.tvLoverValue.setText(R.string.lover_set_ring);

                binding.layoutSelf.setVisibility(View.VISIBLE);
                binding.layoutNotSelf.setVisibility(View.GONE);
            } else {

                binding.tvLoveTip.setText(R.string.lover_leave_message);
                binding.tvLoverValue.setText(R.string.lover_love_value);

                binding.loveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads vm when clicked, not when bound, so the chooser gets the bag from
                        // the latest binding.
                        showRingChooser(activity, HeaderNoCoupleVH.this.vm.cpPair.second, cpZone.target_uid);
                    }
                });

                binding.layoutSelf.setVisibility(View.GONE);
                binding.layoutNotSelf.setVisibility(View.VISIBLE);
            }

            binding.avatar2.setBackgroundResource(R.drawable.lover_lover_avatar_heart_icon);

        }
    }
}
