/*
 * Callback interface with one no-argument method, onRevoke, that returns nothing.
 */
package com.talvavia.ui.dialog.listener;

public interface OnRevokeListener {
    void onRevoke();
}
