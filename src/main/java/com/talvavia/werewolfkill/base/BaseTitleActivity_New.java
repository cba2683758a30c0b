/*
 * Title-bar base activity with an image background, overridable hooks and an optional back-press
 * message. onCreate makes the status bar translucent, inflates the title layout and sets up the
 * background and navigation bar colour. It then sets the content view and asks the subclass for
 * its content, attaching it below the bar and offsetting it through applyTitleBarInset. Back
 * clicks finish the page unless setBackPressToast has stored non-empty text, in which case the
 * text is shown as a toast and the page stays open.
 */
package com.talvavia.werewolfkill.base;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.BaseTitleActivityNewBinding;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.widget.TitleBar_New;

/**
 * BaseActivity的增强，自带标题栏的activity
 */
public abstract class BaseTitleActivity_New<T extends ViewBinding> extends BaseActivity {
    protected TitleBar_New titleBar;
    protected BaseTitleActivityNewBinding titleBinding;
    @NonNull protected T contentBinding;
    /**
     * While empty, back finishes normally; any non-empty text blocks back and is shown instead.
     */
    private String backPressToast = "";

    /**
     * Hook whose default pushes the content down by the title bar height; subclasses whose content
     * should sit under the bar can override it to change or skip the margin.
     */
    protected void applyTitleBarInset() {
        ViewUtil.setMargins(contentBinding.getRoot(), 0, titleBar.getTitleBarHeightImmersive(), 0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QMUIStatusBarHelper.translucent(this);

        titleBinding = BaseTitleActivityNewBinding.inflate(LayoutInflater.from(this));
        // Runs before setContentView, so the scaling work inside is posted and waits until the
        // image view has been measured.
        initBackground();
        titleBar = titleBinding.titleBar;
        setContentView(titleBinding.getRoot());

        contentBinding = createContentBinding(titleBinding.baseTitleContainer);
        // Only a detached root is added, because adding a view that already has a parent throws.
        if (contentBinding != null && contentBinding.getRoot().getParent() == null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleBinding.baseTitleContainer.addView(contentBinding.getRoot(), lp);
        }

        applyTitleBarInset();
        titleBinding.titleBar.setOnBackClickListener(backClickListener);
    }

    protected void initBackground() {
        Drawable background = titleBinding.ivBg.getDrawable();
        // Skips drawables without a positive intrinsic width, such as colour drawables reporting
        // -1, so the width ratio below never divides by zero or a negative.
        if (background != null && background.getIntrinsicWidth() > 0) {
            // Posting defers the work until after layout, since getMeasuredWidth returns 0 before
            // the first measure pass.
            titleBinding.ivBg.post(new Runnable() {
                @Override
                public void run() {
                    // 背景图按宽度缩放铺满
                    Matrix matrix = new Matrix();
                    // The same factor on both axes keeps the aspect ratio; for example, a
                    // 540-pixel-wide image in a 1080-pixel view gives 1080 / 540 = 2.0, and its
                    // height is doubled too.
                    float scaleW = titleBinding.ivBg.getMeasuredWidth() * 1f / background.getIntrinsicWidth();
                    matrix.setScale(scaleW, scaleW);
                    titleBinding.ivBg.setImageMatrix(matrix);
                }
            });
        }
        applyNavigationBarColor();
    }

    /**
     * 创建页面正文的 view binding
     *
     * @param parent 填充创建出来的的容器
     * @return 创建出来的ViewBinding
     */
    public abstract T createContentBinding(ViewGroup parent);

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (titleBinding.titleBar.isBackButton(v)) {
                if (backPressToast.isEmpty()) {
                    finish();
                } else {
                    ToastUtil.show2(backPressToast);
                }
            }
        }
    };

    @Override
    public void setTitle(@StringRes int id) {
        titleBinding.titleBar.setTitle(ResUtil.getString(id));
    }

    /**
     * Plain-string counterpart of setTitle(int), for text that is not a resource.
     */
    public void setTitleText(String title) {
        titleBinding.titleBar.setTitle(title);
    }

    /**
     * Colours only the bar view, not the image background behind it.
     */
    public void setTitleBarColor(@ColorInt int color) {
        titleBinding.titleBar.setBackgroundColor(color);
    }

    public void setHelpVisible(boolean visible) {
        titleBinding.titleBar.setHelpVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the base hook with a fixed colour resource; it is reached from initBackground
     * during onCreate.
     */
    @Override
    public void applyNavigationBarColor() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.group_chat_setting_activity_iv_bg));
    }

    /**
     * A non-empty message makes back show it instead of closing the page; passing an empty string
     * restores finishing.
     */
    public void setBackPressToast(String toast) {
        backPressToast = toast;
    }
}
