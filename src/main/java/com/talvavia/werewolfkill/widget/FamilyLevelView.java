/*
 * Badge that shows one of 21 level icons. setLevel maps a level from 1 to 21 to its icon and
 * always makes the view visible, while hide sets it to GONE.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.WidgetFamilyLevelViewBinding;

/**
 * 家族等级标识
 */
public class FamilyLevelView extends FrameLayout {
    private WidgetFamilyLevelViewBinding binding;
    // 等级对应的图标，下标为等级-1
    private int[] levelIcons = new int[]{
            R.mipmap.family_level_view_level_icons_1,
            R.mipmap.family_level_view_level_icons_2,
            R.mipmap.family_level_view_level_icons_3,
            R.mipmap.family_level_view_level_icons_4,
            R.mipmap.family_level_view_level_icons_5,
            R.mipmap.family_level_view_level_icons_6,
            R.mipmap.family_level_view_level_icons_7,
            R.mipmap.family_level_view_level_icons_8,
            R.mipmap.family_level_view_level_icons_9,
            R.mipmap.family_level_view_level_icons_10,
            R.mipmap.family_level_view_level_icons_11,
            R.mipmap.family_level_view_level_icons_12,
            R.mipmap.family_level_view_level_icons_13,
            R.mipmap.family_level_view_level_icons_14,
            R.mipmap.family_level_view_level_icons_15,
            R.mipmap.family_level_view_level_icons_16,
            R.mipmap.family_level_view_level_icons_17,
            R.mipmap.family_level_view_level_icons_18,
            R.mipmap.family_level_view_level_icons_19,
            R.mipmap.family_level_view_level_icons_20,
            R.mipmap.family_level_view_level_icons_21,
    };

    public FamilyLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The two-argument inflate attaches the layout to this view, with no attach flag.
        binding = WidgetFamilyLevelViewBinding.inflate(LayoutInflater.from(context),this);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setLevel(int level) {
        // A level outside 1 to 21, such as 0 or 22, leaves whatever icon was set before but still
        // shows the view.
        if (level >= 1 && level <= levelIcons.length) {
            binding.imgLevel.setImageResource(levelIcons[level - 1]);
        }
        setVisibility(VISIBLE);
    }
}
