/*
 * Shows a prestige badge for players at level 25 or above, choosing one of six icons from the
 * prestige value. A styled boolean decides once whether the badge uses the name icons or the plain
 * level icons. getLevelIndex turns prestige into a 1-based tier that indexes either table.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.WidgetPrestigeLevelViewBinding;

/**
 * @description: 声望控件
 */
public class PrestigeLevelView extends FrameLayout {
    private static final int[] levelNameIcons = new int[]{
            R.mipmap.prestige_level_view_level_name_icons_1,
            R.mipmap.prestige_level_view_level_name_icons_2,
            R.mipmap.prestige_level_view_level_name_icons_3,
            R.mipmap.prestige_level_view_level_name_icons_4,
            R.mipmap.prestige_level_view_level_name_icons_5,
            R.mipmap.prestige_level_view_level_name_icons_6,
    };

    private static final int[] levelIcons = new int[]{
            R.mipmap.prestige_level_view_level_icons_1,
            R.mipmap.prestige_level_view_level_icons_2,
            R.mipmap.prestige_level_view_level_icons_3,
            R.mipmap.prestige_level_view_level_icons_4,
            R.mipmap.prestige_level_view_level_icons_5,
            R.mipmap.prestige_level_view_level_icons_6,
    };

    private WidgetPrestigeLevelViewBinding binding;

    private boolean showLevelName;

    public PrestigeLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrestigeLevelView);
        // Index 0 of the styleable chooses name icons over level icons and defaults to level
        // icons.
        showLevelName = typedArray.getBoolean(0, false);
        typedArray.recycle();

        binding = WidgetPrestigeLevelViewBinding.inflate(LayoutInflater.from(context), this, true);

        // Hidden until setPrestige sees a qualifying level. The editor preview forces name icons
        // at level 25 with prestige 300, which is tier 3.
        setVisibility(GONE);
        if (isInEditMode()) {
            showLevelName = true;
            setVisibility(VISIBLE);
            setPrestige(25, 300);
        }
    }


    /**
     * 等级达到 25 才展示
     * @param level 等级
     * @param prestige  声望值
     */
    public void setPrestige(int level, int prestige) {
        // Below level 25 nothing changes, so a badge shown earlier stays visible with its old
        // icon.
        if (level >= 25) {
            setVisibility(VISIBLE);
            if (showLevelName) {
                binding.imgLevel.setVisibility(GONE);
                binding.imgLevelName.setVisibility(VISIBLE);
                // getLevelIndex returns 1..6, so subtracting one always lands inside the six-entry
                // tables.
                binding.imgLevelName.setImageResource(levelNameIcons[getLevelIndex(prestige) - 1]);
            } else {
                binding.imgLevel.setVisibility(VISIBLE);
                binding.imgLevelName.setVisibility(GONE);
                binding.imgLevel.setImageResource(levelIcons[getLevelIndex(prestige) - 1]);
            }
        }
    }

    /**
     * Each threshold is an exclusive upper bound: 99 gives tier 1, 200 gives 3 and 1999 gives 5.
     * Anything from 2000 up gives 6, and negative values give 1.
     */
    private int getLevelIndex(int prestige) {
        if (prestige < 100) {
            return 1;
        } else if (prestige < 200) {
            return 2;
        } else if (prestige < 500) {
            return 3;
        } else if (prestige < 1000) {
            return 4;
        } else if (prestige < 2000) {
            return 5;
        } else {
            return 6;
        }
    }
}
