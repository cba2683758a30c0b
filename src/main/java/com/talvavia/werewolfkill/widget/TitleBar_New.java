/*
 * Newer variant of the title bar: it uses the same attribute pattern but offsets content by the
 * top inset reported by DeviceUtil. It adds a slot for one extra view, a text help button, and a
 * container that swallows clicks. Its applyDefaultStyle keeps whatever title is shown, and its
 * height has no notch, so the immersive height equals the full height.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.WkTitleBarNewBinding;
import com.talvavia.werewolfkill.util.DeviceUtil;

public class TitleBar_New extends FrameLayout {

    public WkTitleBarNewBinding binding;

    private String title;
    private int backIconResId;
    private int backgroundResId;
    private boolean helpVisible;


    public TitleBar_New(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Indices are positions in the TitleBar_New styleable array; the title is read from
        // position 4, and position 3 is not read here.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar_New);
        backgroundResId = ta.getResourceId(1, 0);
        backIconResId = ta.getResourceId(0, 0);
        helpVisible = ta.getBoolean(2, false);
        title = ta.getString(4);

        ta.recycle();


        binding = WkTitleBarNewBinding.inflate(LayoutInflater.from(context), this, true);
        final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.guideLineStatus.getLayoutParams();
        // The guideline starts at the top inset rather than the status bar height.
        lp.guideBegin = DeviceUtil.getTopInset(this);

        applyAttributes();

    }


    private void applyAttributes() {
        if (backgroundResId > 0) {
            binding.container.setBackgroundResource(backgroundResId);

        }

        if (backIconResId > 0) {
            binding.imgTitleBarBack.setImageResource(backIconResId);
        }
        binding.ivHelp.setVisibility(helpVisible ? VISIBLE : GONE);
        binding.tvCenter.setText(title);
        // 拦截标题栏上的点击, 不向下层传递
        binding.container.setOnClickListener(new OnClickListener() {
            // The empty listener is still needed because setting any click listener makes the
            // container clickable.
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Restores the background, back icon and help button given in the layout; the title shown
     * (the one the activity set before this call) stays.
     */
    public void applyDefaultStyle() {
        // Copying the shown title into the field first makes applyAttributes write back the same
        // text instead of the XML title.
        title = binding.tvCenter.getText().toString();
        applyAttributes();
    }

    public void addTitleExtraView(View view) {
        // Only one extra view is kept at a time; a view that already has a parent makes addView
        // throw IllegalStateException.
        binding.titleExtraLayout.removeAllViews();
        binding.titleExtraLayout.addView(view);
    }

    public boolean isBackButton(View view) {
        return view == binding.imgTitleBarBack;
    }

    public void boldTitle() {
        binding.tvCenter.getPaint().setFakeBoldText(true);
    }

    public void setHelpButton(String text, View.OnClickListener onClickListener) {
        // This is the text help button (tvHelp), separate from the help icon (ivHelp) that
        // setHelpVisibility controls.
        binding.tvHelp.setVisibility(VISIBLE);
        binding.tvHelp.setText(text);
        binding.tvHelp.setOnClickListener(onClickListener);
    }


    /**
     * @return 顶部区域高度 + 标题栏高度
     */
    public int getTitleBarHeight() {
        // For example, a 96 px inset plus a 132 px bar gives 228 px.
        return DeviceUtil.getTopInset(this) + ResUtil.getDimenPixelSize(R.dimen.dimen_body_title_bar_height_new);
    }

    public int getTitleBarHeightImmersive() {
        // This bar has no bottom notch to subtract, so the value equals getTitleBarHeight.
        return getTitleBarHeight();
    }

    public void setHelpVisibility(int visibility) {
        binding.ivHelp.setVisibility(visibility);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        binding.imgTitleBarBack.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        binding.tvCenter.setText(title);
    }
}
