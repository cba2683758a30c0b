/*
 * Dismisses its WKTipDialog on any click; the dialog field must be set first.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.view.View;

class WKTipDialogDismissListener implements View.OnClickListener {
    WKTipDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
