/*
 * RecyclerView that jumps to its last item whenever its height shrinks, unless auto-scroll has
 * been switched off.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MsgRecyclerView extends RecyclerView {
    /**
     * On by default and read only by onSizeChanged.
     */
    private boolean autoScrollToBottom = true;

    public MsgRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAutoScrollToBottom() {
        return autoScrollToBottom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // When the height shrinks and auto-scroll is on, scrollToPosition gets the last item index. With an
        // empty adapter that index is -1.
        if (h < oldh && autoScrollToBottom) {
            Adapter adapter = this.getAdapter();
            if (adapter != null) {
                // scrollToPosition jumps straight to the item without smooth scrolling.
                scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    public void setAutoScrollToBottom(boolean scrollToBottom) {
        this.autoScrollToBottom = scrollToBottom;
    }
}
