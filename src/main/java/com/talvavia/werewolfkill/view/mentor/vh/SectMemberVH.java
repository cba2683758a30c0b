/*
 * Fills one member row of the sect list with a user's profile and mentorship figures, opening the
 * profile when the avatar is tapped. The row shows either the date the member left or the days
 * since joining, chosen by whether out_time is set, and the prestige badge appears only when the
 * view model's showTag flag is on.
 */
package com.talvavia.werewolfkill.view.mentor.vh;

import android.view.View;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.databinding.MasterItemMemberBinding;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipBean;
import com.talvavia.werewolfkill.view.mentor.vm.SectMemberVM;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class SectMemberVH extends BaseMasterVh<SectMemberVM, MasterItemMemberBinding> {

    public SectMemberVH(MasterActivity act, MasterItemMemberBinding binding) {
        super(act, binding);
    }

    @Override
    public void bindData(SectMemberVM vm) {
        super.bindData(vm);
        // Both the mentorship and the user must be present; otherwise the row keeps what it last
        // showed.
        if (viewModel.mentorShip == null || viewModel.user == null) {
            return;
        }
        MentorShipBean mentorShip = viewModel.mentorShip;
        UserInfoMini user = viewModel.user;
        binding.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileActivity.start(view.getContext(), user.uid);
            }
        });
        binding.avatarView.setAvatar(user.avatar, user.current_avatar);
        binding.charmView.setCharm(user.charm);
        binding.tvNickname.setText(user.nickname.trim());
        binding.genderView.setGender(user.gender);
        binding.userLevelView.setLevel(user.level);
        binding.tvPractice.setText(String.valueOf(mentorShip.value));
        if (vm.showTag) {
            binding.prestigeLevelView.setPrestige(user.level, mentorShip.prestige);
            binding.prestigeLevelView.setVisibility(View.VISIBLE);
        } else {
            binding.prestigeLevelView.setVisibility(View.GONE);
        }

        // A non-zero out_time is multiplied by 1000 as a long and formatted as a dotted date, and
        // the day unit text is hidden because the value shown is a date rather than a count.
        if (mentorShip.out_time != 0) {
            // 已离开
            binding.tvMentorShipTitle.setText(R.string.leave_time);
            String timeString = TimeUtil.formatDotDate(mentorShip.out_time * 1000L);
            binding.tvLeaveMaster.setText(timeString);
            binding.dayTxt.setVisibility(View.GONE);
        } else {
            // 入门天数
            binding.tvMentorShipTitle.setText(R.string.in_sect);
            // Math.abs keeps the day count shown non-negative.
            int dayCount = TimeUtil.daysSince(mentorShip.create_time * 1000L);
            binding.tvLeaveMaster.setText(String.valueOf(Math.abs(dayCount)));
            binding.dayTxt.setVisibility(View.VISIBLE);
        }
    }
}
