/*
 * A chat title bar configured from XML attributes. The constructor reads background, back icon, a
 * flag for the "more" icon and title text from the styleable, inflates the bar, moves its top
 * guideline down by the status bar height and applies those values. Callers attach one click
 * listener to the back icon, the title and the "more" icon, then tell them apart with isBackButton
 * and isMoreButton. The height helpers add the status bar height to a fixed dimension.
 */
package com.talvavia.werewolfkill.widget.chat;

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
import com.talvavia.werewolfkill.databinding.ChatTitleBarBinding;
import com.talvavia.werewolfkill.util.DeviceUtil;

public class ChatTitleBar extends FrameLayout {
    public ChatTitleBarBinding binding;

    private int bgRes;
    private int backIconRes;
    private boolean showMore;
    private String titleText;

    public ChatTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatTitleBar);
        // Attributes are read by their position in the styleable array, so reordering the
        // styleable changes which value lands in which field; absent ones give 0, false or null.
        bgRes = typedArray.getResourceId(1, 0);
        backIconRes = typedArray.getResourceId(0, 0);
        showMore = typedArray.getBoolean(2, false);
        titleText = typedArray.getString(3);
        typedArray.recycle();

        binding = ChatTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.guideLineStatus.getLayoutParams();
        // The guideline begins below the status bar, so the bar's content is laid out beneath it
        // rather than behind it.
        layoutParams.guideBegin = DeviceUtil.getStatusBarHeight(this);

        updateViews();
    }

    private void updateViews() {
        // A resource id of 0 means the attribute was absent, so the layout's default background
        // and icon are kept.
        if (bgRes > 0) {
            binding.container.setBackgroundResource(bgRes);
        }
        if (backIconRes > 0) {
            binding.imgTitleBarBack.setImageResource(backIconRes);
        }

        binding.imgTitleBarMore.setVisibility(showMore ? VISIBLE : GONE);
        // A title attribute that was not set yields null, which shows as empty text.
        binding.tvCenter.setText(titleText);
    }

    public boolean isBackButton(View view) {
        return view == binding.imgTitleBarBack;
    }

    public boolean isMoreButton(View view) {
        return view == binding.imgTitleBarMore;
    }

    /**
     * 标题栏底部缺口的高度，按标题栏高度的固定比例计算
     */
    public int getTitleBarBottomNotchHeight() {
        // Example: a 200 px title bar gives 12.39, truncated to 12 px by the int cast.
        float h = getTitleBarHeight() * 0.061965812F;
        return (int) h;
    }

    public int getTitleBarHeight() {
        return DeviceUtil.getStatusBarHeight(this) + ResUtil.getDimensionPixelSize(R.dimen.chat_title_bar_dimen);
    }

    /**
     * 沉浸式状态栏：去掉底部缺口后的标题栏高度
     */
    public int getTitleBarHeightImmersive() {
        // Same example: 200 - 12 gives 188 px.
        return getTitleBarHeight() - getTitleBarBottomNotchHeight();
    }

    public void setClickListener(View.OnClickListener listener) {
        binding.imgTitleBarBack.setOnClickListener(listener);
        binding.tvCenter.setOnClickListener(listener);
        // The title is clickable too, so a shared listener gets clicks from all three views and
        // has to compare the view to route them.
        binding.imgTitleBarMore.setOnClickListener(listener);
    }

    public void setHelpVisibility(int visibility) {
        // Overrides, after construction, the visibility that came from the "more" attribute.
        binding.imgTitleBarMore.setVisibility(visibility);
    }

    public void setTitle(String title) {
        binding.tvCenter.setText(title);
    }
}
