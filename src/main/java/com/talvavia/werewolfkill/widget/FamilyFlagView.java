/*
 * Simpler family flag: inflates a layout holding an avatar and a level badge. setFamilyInfo fills
 * both, with no reset or background control.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.databinding.WidgetFamilyFlagBinding;

public class FamilyFlagView extends FrameLayout {
    private WidgetFamilyFlagBinding binding;

    public FamilyFlagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = WidgetFamilyFlagBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 设置家族信息
     */
    public void setFamilyInfo(String avatar, int avatarBoxId, int level) {
        binding.avatarView.setAvatar(avatar, avatarBoxId);
        // FamilyLevelView.setLevel also makes the badge visible.
        binding.familyLevel.setLevel(level);
    }
}
