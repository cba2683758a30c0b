/*
 * Inflates a progress bar and a percentage label, styled once from XML attributes. initView reads
 * the label visibility, corner size, progress colours and background colours from the
 * ExpProgressView styleable and passes them to the inner progress view. setExp and setExpProgress
 * then store the current and maximum values and give the inner view a 0..1 fraction. When asked,
 * they also write the rounded percentage into the label, overriding the visibility chosen in XML.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.ExpProgressViewBinding;

/**
 * 经验值进度条
 */
public class ExpProgressView extends FrameLayout {
    private ExpProgressViewBinding binding;

    private int currentValue;
    private int maxValue;

    public ExpProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = ExpProgressViewBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpProgressView);
        // 是否显示下方的百分比文本
        boolean showLevelCount = ta.getBoolean(5, true);
        // 圆角
        float processCorner = ta.getDimension(4, 0);
        // 进度条渐变色
        int startColor = ta.getColor(2, Color.parseColor("#606093"));
        int startColorTo = ta.getColor(3, Color.parseColor("#43c16e"));
        // 背景渐变色
        int bgStartColor = ta.getColor(1, ResUtil.getColorById(R.color.exp_progress_view_bg_start_color));
        int bgEndColor = ta.getColor(0, ResUtil.getColorById(R.color.exp_progress_view_bg_start_color));
        // Recycled only after every attribute has been read; the TypedArray must not be touched
        // after this.
        ta.recycle();

        if (showLevelCount) {
            binding.tvLevelCount.setVisibility(VISIBLE);
        } else {
            binding.tvLevelCount.setVisibility(GONE);
        }
        binding.innerProgressView.setProcessCorner(processCorner);
        binding.innerProgressView.setProgressColors(startColor, startColorTo);
        binding.innerProgressView.setBgColors(bgStartColor, bgEndColor);
    }

    public void setExp(int exp, int maxExp) {
        // Always shows the percentage label.
        setExpProgress(exp, maxExp, true);
    }

    /**
     * Despite its name, isGoneLevelCount set to true makes the label visible and false hides it.
     */
    public void setExpProgress(int currentValue, int maxValue, boolean isGoneLevelCount) {
        this.currentValue = currentValue;
        this.maxValue = maxValue;
        requestLayout();

        // Example: 30 of 120 gives 0.25. With maxValue 0 the float division gives Infinity, or NaN
        // when currentValue is also 0.
        float percent = 1.0f * currentValue / maxValue;
        binding.innerProgressView.setProgress(percent);
        if (isGoneLevelCount) {
            float value = (currentValue * 100f) / maxValue;
            // Example: 2 of 3 gives 66.67, shown as 67. Math.round turns NaN into 0.
            int intPercent = Math.round(value);
            String text = ResUtil.getFormattedString(R.string.exp_progress_percent, String.valueOf(intPercent));
            binding.tvLevelCount.setText(text);
            binding.tvLevelCount.setVisibility(VISIBLE);
        } else {
            binding.tvLevelCount.setVisibility(GONE);
        }
    }

    public void setLevelCountColor(int color) {
        binding.tvLevelCount.setTextColor(color);
    }
}
