/*
 * Fills one mentor card with the master of the mentorship held in the view model. The master's
 * profile is looked up through the fragment's findUserInfo, then avatar, charm, name, gender,
 * level, prestige, mentor value and days since the relationship began are set on the binding.
 * Tapping the avatar opens that master's profile. When the activity reports it is not showing the
 * user's own data, the more and apply buttons are hidden; otherwise their visibility is left as
 * the layout has it.
 */
package com.talvavia.werewolfkill.view.mentor.vh;

import android.view.View;

import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.databinding.MasterItemMyMasterBinding;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipBean;
import com.talvavia.werewolfkill.view.mentor.fragment.MasterFragment;
import com.talvavia.werewolfkill.view.mentor.vm.HisMasterVM;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class HisMasterVH extends BaseMasterVh<HisMasterVM, MasterItemMyMasterBinding> {
    private MasterFragment masterFragment;

    public HisMasterVH(MasterActivity act, MasterFragment fragment, MasterItemMyMasterBinding binding) {
        super(act, binding);
        this.masterFragment = fragment;
    }

    @Override
    public void bindData(HisMasterVM vm) {
        super.bindData(vm);
        MentorShipBean mentorShip = viewModel.mentorShip;
        // The null check on mentorShip comes first so findUserInfo is never reached with a missing
        // bean; if either the bean or the master is absent, the card keeps whatever it last
        // showed.
        UserInfoMini master = mentorShip == null ? null : masterFragment.findUserInfo(mentorShip.master);
        if (master == null || mentorShip == null) {
            return;
        }
        binding.avatarMaster.setAvatar(master.avatar, master.current_avatar);
        binding.avatarMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileActivity.start(view.getContext(), master.uid);
            }
        });
        binding.charmView.setCharm(master.charm);
        binding.tvName.setText(master.nickname.trim());
        binding.genderView.setGender(master.gender);
        binding.userLevelView.setLevel(master.level);
        binding.prestigeLevelView.setPrestige(master.level, mentorShip.prestige);

        binding.tvMentorValue.setText(String.valueOf(mentorShip.value));
        int days = TimeUtil.daysSince(mentorShip.create_time * 1000L);
        binding.tvEnterValue.setText(String.valueOf(Math.abs(days)));

        if (!activity.isSelf()) {
            binding.imgMore.setVisibility(View.GONE);
            binding.tvApplyMaster.setVisibility(View.GONE);
        }
    }
}
