/*
 * Compact row view for one care ranking entry, inflated from layout XML through its two-argument
 * constructor. The avatar starts hidden and is shown only once setCareData supplies a user.
 * Tapping the avatar opens that user's profile.
 */
package com.talvavia.werewolfkill.view.giftrecord.carerank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.databinding.CareRankItemViewBinding;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class CareRankItemView extends LinearLayout {
    private CareRankItemViewBinding binding;

    private UserInfoMini careData;

    public CareRankItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    /**
     * defStyle is passed as 0 by the only constructor and is not read here.
     */
    private void initViews(Context context, AttributeSet attrs, int defStyle) {

        binding = CareRankItemViewBinding.inflate(LayoutInflater.from(context),this,true);

        // Hiding the avatar until setCareData runs means the click listener below cannot fire
        // while careData is still null.
        binding.avatar.setVisibility(GONE);
        binding.avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // careData is read at click time, so it follows the latest setCareData call.
                UserProfileActivity.start(getContext(),careData.uid);
            }
        });
    }

    public void setCareData(UserInfoMini careData) {
        this.careData = careData;

        binding.avatar.setAvatar(careData.avatar,careData.current_avatar);
        binding.avatar.setVisibility(VISIBLE);
        binding.nickname.setText(careData.nickname);
        // Charm is formatted through the real_charm string resource instead of being shown as a
        // raw number.
        binding.charm.setText(ResUtil.getFormattedString(R.string.real_charm, careData.charm));
    }

}
