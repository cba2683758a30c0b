package com.talvavia.ui.dialog.listener;

/**
 * Fired when the extra text is tapped. It passes no state.
 */
public interface OnExtraClickListener {
    /**
     * 点击 extra 文案
     */
    void onExtraClick();
}
