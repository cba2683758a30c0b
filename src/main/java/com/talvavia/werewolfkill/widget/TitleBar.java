/*
 * Title bar that reads its background, back icon, help-icon visibility and title from XML
 * attributes, inflates its layout, and pushes content below the status bar by moving a guideline.
 * The attributes are kept in fields so applyAttributes can reapply them later. It also reports the
 * total bar height and a bottom notch height, which callers use to lay out content beneath it.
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
import com.talvavia.werewolfkill.databinding.WkTitleBarBinding;
import com.talvavia.werewolfkill.util.DeviceUtil;

public class TitleBar extends FrameLayout {

    /**
     * Public so screens can reach child views directly; titleBarBinding points to the same object.
     */
    public WkTitleBarBinding binding;
    /**
     * The same binding, under the name some screens use.
     */
    public WkTitleBarBinding titleBarBinding;

    private String title;
    private int backIconResId;
    private int backgroundResId;
    private boolean helpVisible;

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // Indices are positions in the TitleBar styleable array; a resource id of 0 means the
        // attribute was not given.
        backgroundResId = ta.getResourceId(1, 0);
        backIconResId = ta.getResourceId(0, 0);
        helpVisible = ta.getBoolean(2, false);
        title = ta.getString(3);
        ta.recycle();

        binding = WkTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
        titleBarBinding = binding;
        final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.guideLineStatus.getLayoutParams();
        // Starting the guideline at the status bar height keeps the bar's content out from under
        // the status bar.
        lp.guideBegin = DeviceUtil.getStatusBarHeight(this);

        applyAttributes();
    }

    private void applyAttributes() {
        // Background and icon are only set when given, so otherwise the layout's own drawables
        // stay, including any change made to them after construction.
        if (backgroundResId > 0) {
            binding.container.setBackgroundResource(backgroundResId);
        }

        if (backIconResId > 0) {
            binding.imgTitleBarBack.setImageResource(backIconResId);
        }
        // Help visibility and title are always written, so applyDefaultStyle also overwrites any
        // title set through setTitle with the XML one (null if none was given).
        binding.ivHelp.setVisibility(helpVisible ? VISIBLE : GONE);
        binding.tvCenter.setText(title);
    }

    /**
     * Restores the background, back icon, help button and title given in the layout.
     */
    public void applyDefaultStyle() {
        applyAttributes();
    }

    public boolean isBackButton(View view) {
        return view == binding.imgTitleBarBack;
    }

    public void boldTitle() {
        binding.tvCenter.getPaint().setFakeBoldText(true);
    }

    /**
     * 标题栏底部凹口高度, 按标题栏高度的固定比例计算
     */
    public int getTitleBarBottomNotchHeight() {
        // For example, a 72 px status bar plus a 168 px bar gives 240 px, and 240 × 0.061965812 ≈
        // 14.87 truncates to a 14 px notch.
        return (int) (getTitleBarHeight() * 0.061965812f);
    }

    /**
     * @return 状态栏高度 + 标题栏高度
     */
    public int getTitleBarHeight() {
        return DeviceUtil.getStatusBarHeight(this) + ResUtil.getDimenPixelSize(R.dimen.dimen_body_title_bar_height);
    }

    /**
     * @return 标题栏高度减去底部凹口高度
     */
    public int getTitleBarHeightImmersive() {
        // With the figures above, 240 - 14 gives 226 px.
        return getTitleBarHeight() - getTitleBarBottomNotchHeight();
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
