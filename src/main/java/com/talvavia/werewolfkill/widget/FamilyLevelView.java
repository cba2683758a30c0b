package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.databinding.WidgetFamilyLevelViewBinding;

/**
 * 家族等级标识
 */
public class FamilyLevelView extends FrameLayout {
    private WidgetFamilyLevelViewBinding binding;
    // 等级对应的图标，下标为等级-1
    private int[] levelIcons = new int[]{
            2131624209,
            2131624220,
            2131624223,
            2131624224,
            2131624225,
            2131624226,
            2131624227,
            2131624228,
            2131624229,
            2131624210,
            2131624211,
            2131624212,
            2131624213,
            2131624214,
            2131624215,
            2131624216,
            2131624217,
            2131624218,
            2131624219,
            2131624221,
            2131624222,
    };

    public FamilyLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = WidgetFamilyLevelViewBinding.inflate(LayoutInflater.from(context),this);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setLevel(int level) {
        // Levels outside 1 to 21 keep whatever icon was set before, yet the view is still made
        // visible.
        if (level >= 1 && level <= levelIcons.length) {
            binding.imgLevel.setImageResource(levelIcons[level - 1]);
        }
        setVisibility(VISIBLE);
    }
}
