/*
 * Callback interface with one no-argument method, onConfirm, that returns nothing.
 */
package com.talvavia.ui.dialog.listener;

public interface OnConfirmListener {
    void onConfirm();
}
