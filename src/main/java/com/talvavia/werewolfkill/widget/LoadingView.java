/*
 * Inflates a loading layout into this FrameLayout and, when a loading size is set in XML, resizes
 * and pads the indicator. show and hide switch between VISIBLE and GONE, and showLoading and
 * hideLoading only call them.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.WidgetLoadingViewBinding;
import com.talvavia.werewolfkill.util.ViewUtil;

public class LoadingView extends FrameLayout {

    private WidgetLoadingViewBinding binding;

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        int defaultSize = DimenUtil.dp2px(20);
        binding = WidgetLoadingViewBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        // Styleable index 1 is the indicator size, defaulting to 0; index 0 is the padding,
        // defaulting to 20 dp. The TypedArray is recycled right after both reads.
        int loadingSize = (int) typedArray.getDimension(1, 0);
        int paddingSize = (int) typedArray.getDimension(0, defaultSize);
        typedArray.recycle();
        // Without a positive size, the layout's own size and padding stay and the padding value
        // read above is unused.
        if (loadingSize > 0) {
            ViewUtil.setSize(binding.qmuiLoading, loadingSize, loadingSize);
            ViewUtil.setPadding(binding.qmuiLoading, paddingSize, paddingSize, paddingSize, paddingSize);
            // Example: a 16 dp size is at most the 20 dp default, so the container also gets the
            // rounded background; a 30 dp size does not.
            if (loadingSize <= defaultSize) {
                binding.loadingContainer.setBackgroundResource(R.drawable.bg_corners15_64242b40);
            }
        }
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        hide();
    }

}
