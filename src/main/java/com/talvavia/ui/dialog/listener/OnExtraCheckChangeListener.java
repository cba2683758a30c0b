/*
 * Callback that receives the new boolean selected state whenever it changes.
 */
package com.talvavia.ui.dialog.listener;

public interface OnExtraCheckChangeListener {
    /**
     * 选择状态
     */
    void onCheckChanged(boolean isSelected);
}
