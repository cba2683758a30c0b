/*
 * Binds one recommended user into a list row: avatar, charm, nickname, gender, level and
 * declaration. The isMine flag selects whether the prestige view is bound and which declaration
 * title and button text appear. Tapping the avatar opens that user's profile, and taps on the
 * button go to the item click listener along with the row's data and position.
 */
package com.talvavia.werewolfkill.view.rmdMaster.vh;

import android.view.View;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RmdMasterItemBinding;
import com.talvavia.werewolfkill.view.main.social.bean.RecommendUser;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class RMDMasterVH extends BaseRecyclerAdapter.BaseViewHolder<RecommendUser> {
    private boolean isMine;
    private RmdMasterItemBinding binding;
    private OnItemClickListener<RecommendUser> itemClickListener;

    public RMDMasterVH(boolean isMine, OnItemClickListener<RecommendUser> itemClickListener, RmdMasterItemBinding binding) {
        super(binding.getRoot());
        this.isMine = isMine;
        this.itemClickListener = itemClickListener;
        this.binding = binding;
    }

    @Override
    public void setData(RecommendUser data) {
        super.setData(data);
        binding.avatarView.setAvatar(data.avatar, data.current_avatar);
        binding.charmView.setCharm(data.charm);
        binding.tvNickname.setText(data.nickname);
        binding.genderView.setGender(data.gender);
        binding.userLevelView.setLevel(data.level);

        if (isMine) {
            // The prestige view is bound only when isMine is set, from the user's level and tag.
            binding.prestigeLevelView.setPrestige(data.level, data.tag);
        }

        // The declaration block is hidden when the text is null or empty.
        binding.layoutDeclaration.setVisibility(StringUtil.isNotEmpty(data.declaration) ? View.VISIBLE : View.GONE);
        binding.tvDeclaration.setText(data.declaration);

        if (isMine) {
            binding.tvDeclarationTitle.setText(R.string.rmd_declaration_title_apprentice);
            binding.tvBtn.setText(R.string.rmd_master_btn_invited);
        } else {
            binding.tvDeclarationTitle.setText(R.string.rmd_declaration_title_master);
            binding.tvBtn.setText(R.string.rmd_master_btn_invite);
        }

        binding.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.start(v.getContext(), data.uid);
            }
        });

        // Hands the button tap, with this row's data and current position, to the base holder's
        // click wiring.
        setClickListener(binding.tvBtn, data, position, itemClickListener);
    }
}
