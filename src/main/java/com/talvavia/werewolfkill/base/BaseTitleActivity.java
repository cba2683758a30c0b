/*
 * Base activity that wraps a page in a shared title-bar layout. onCreate makes the status bar
 * translucent, inflates that layout and sets it as the content view, then asks the subclass for
 * its content binding and places it in the container below the bar. It also wires the bar's back
 * button to finish. Subclasses supply content only through createContentBinding, which runs after
 * setContentView, so titleBar and titleBinding are already usable inside it.
 */
package com.talvavia.werewolfkill.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.BaseTitleActivityBinding;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.widget.TitleBar;

/**
 * BaseActivity的增强，自带标题栏的activity
 */
@Deprecated
public abstract class BaseTitleActivity<T extends ViewBinding> extends BaseActivity {
    protected TitleBar titleBar;
    protected BaseTitleActivityBinding titleBinding;
    @NonNull protected T contentBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar goes translucent so the layout can draw under it, which is why the
        // content is later offset by getTitleBarHeightImmersive.
        QMUIStatusBarHelper.translucent(this);

        titleBinding = BaseTitleActivityBinding.inflate(LayoutInflater.from(this));
        titleBinding.getRoot().setBackgroundColor(getBackgroundColor());
        titleBar = titleBinding.titleBar;
        setContentView(titleBinding.getRoot());

        // The container is passed as parent so the subclass can inflate with matching layout
        // params, and it may either attach the root itself or return it detached.
        contentBinding = createContentBinding(titleBinding.baseTitleContainer);
        // A subclass may already have attached its root. Adding a view that has a parent throws,
        // so the root is added only while detached, filling the container.
        if (contentBinding != null && contentBinding.getRoot().getParent() == null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleBinding.baseTitleContainer.addView(contentBinding.getRoot(), lp);
        }

        // 正文下移标题栏的高度
        ViewUtil.setMargins(contentBinding.getRoot(), 0, titleBar.getTitleBarHeightImmersive(), 0, 0);
        titleBinding.titleBar.setOnBackClickListener(backClickListener);
    }

    /**
     * 创建页面正文的 view binding
     *
     * @param parent 填充创建出来的的容器
     * @return 创建出来的ViewBinding
     */
    public abstract T createContentBinding(ViewGroup parent);

    /**
     * Only a click that the title bar reports as its back button finishes the activity; any other
     * view routed to this listener is ignored.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (titleBinding.titleBar.isBackButton(v)) {
                finish();
            }
        }
    };

    /**
     * Resolves the resource through ResUtil and shows it in the custom bar, without calling super.
     */
    @Override
    public void setTitle(@StringRes int id) {
        titleBinding.titleBar.setTitle(ResUtil.getString(id));
    }

    /**
     * Override to change the page background; the default is a colour resource.
     */
    protected int getBackgroundColor() {
        return ResUtil.getColorById(R.color.base_title_activity_color);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden help button takes no space in the bar.
     */
    public void setHelpVisible(boolean visible) {
        titleBinding.titleBar.setHelpVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
