package com.talvavia.werewolfkill.view.main.home.gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 首页游戏画廊：一个使用 CoverFlowLayoutManager 的 RecyclerView。
 */
public class RecyclerCoverFlow extends RecyclerView {

    private final CoverFlowLayoutManager layoutManager = new CoverFlowLayoutManager();

    public RecyclerCoverFlow(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(layoutManager);
        // Side items overlap the centre one; the layout manager adds the centre item last so that
        // it is drawn on top.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Distance between two item centres as a fraction of the item width; the side items are
     * scaled down to the same fraction.
     */
    public void setIntervalRatio(float intervalRatio) {
        layoutManager.setIntervalRatio(intervalRatio);
    }

    /**
     * Side items are drawn half transparent.
     */
    public void setAlphaItem(boolean alphaItem) {
        layoutManager.setAlphaItem(alphaItem);
    }

    /**
     * Scrolls endlessly: after the last item comes the first again.
     */
    public void setLoop() {
        layoutManager.setLoop(true);
    }

    public int getSelectedPos() {
        return layoutManager.getSelectedPos();
    }

    /**
     * Told the index of the centre item each time scrolling settles on a new one, and once after
     * the first layout.
     */
    public void setOnItemSelectedListener(CoverFlowLayoutManager.OnSelected listener) {
        layoutManager.setOnSelectedListener(listener);
    }
}
