/*
 * Shows family power as a bar plus a "power/threshold" label. setPowerProgress clamps the level to
 * the threshold table. It then divides power by that level's threshold and caps the fraction below
 * 1. Finally it sizes the bar image with a percent-width ConstraintSet applied to the progress
 * layout.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.FamilyPowerProgressViewBinding;

public class FamilyPowerProgressView extends FrameLayout {
    /**
     * 18 entries, indexed by level 0 to 17.
     */
    private static final int[] levelThresholds = {0, 150, 600, 1750, 4500, 10500, 24000, 54000, 98000, 164000, 256000, 425000, 756000,
            985000, 1320000, 1750000, 2250000, 2850000}; // 家族势力升级到下一阶段所需点数
    private FamilyPowerProgressViewBinding binding;

    public FamilyPowerProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = FamilyPowerProgressViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 设置家族点数
     *
     * @param power 当前家族势力
     * @param level 显示对应等级的阈值
     */
    public void setPowerProgress(int power, int level) {
        this.requestLayout();
        // Levels above 17 use the last threshold: level 20 reads 2850000. A negative level is not
        // clamped, and indexing throws.
        if (level >= levelThresholds.length) level = levelThresholds.length - 1;
        // Example: power 300 at level 2 gives 300/600 = 0.5. At level 0 the threshold is 0, so the
        // bar is shown full.
        float progress = levelThresholds[level] == 0 ? 1 : (power * 1.0f) / levelThresholds[level];
        // Example: power 700 at level 2 gives 700/600, about 1.17, which is drawn as 0.999. The
        // exact full value 1.0 is kept.
        if (progress > 1) progress = 0.999f;

        // A fresh set carrying only the bar's constraints: top and bottom pinned to view264, with
        // the width as a fraction of its parent.
        ConstraintSet set = new ConstraintSet();
        set.connect(R.id.imageview285, ConstraintSet.TOP, R.id.view264, ConstraintSet.TOP);
        set.connect(R.id.imageview285, ConstraintSet.BOTTOM, R.id.view264, ConstraintSet.BOTTOM);
        set.constrainPercentWidth(R.id.imageview285, progress);
        set.applyTo(binding.layoutProgress);
        // Example: "300/600". The label shows raw power even when the bar is capped.
        binding.tvLevelCount.setText(StringUtil.format("%d/%d", power, levelThresholds[level]));
        this.setVisibility(VISIBLE);
    }
}
