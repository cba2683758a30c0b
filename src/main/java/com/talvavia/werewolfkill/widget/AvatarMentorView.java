/*
 * Avatar with a mentorship badge: setMentorInfo passes the avatar URL and frame id to the inner
 * avatar view and picks the badge icon from the mentor type.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.MentorInfo;
import com.talvavia.werewolfkill.databinding.WkAvatarMentorViewBinding;

/**
 * 师徒关系头像View
 */
public class AvatarMentorView extends FrameLayout {

    /**
     * Indexed by type - 1: type 1 is yellow and type 2 is blue; any other type falls outside the
     * array and throws.
     */
    private static final int[] mentorIcons = new int[]{
           R.mipmap.ic_mentor_name_yellow,
           R.mipmap.ic_mentor_name_blue
    };

    private WkAvatarMentorViewBinding binding;

    public AvatarMentorView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = WkAvatarMentorViewBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setMentorInfo(MentorInfo mentorInfo) {
        binding.avatar.setAvatar(mentorInfo.avatar, mentorInfo.current_avatar);
        binding.mentorShip.setImageResource(mentorIcons[mentorInfo.type - 1]);
    }
}
