/*
 * Click handler for the type tabs: it stores the view's R.id.tag_key index as the dialog's
 * selectedType and redraws through refreshUi.
 */
package com.talvavia.werewolfkill.view.main.game.dialog;

import android.view.View;

import com.talvavia.werewolfkill.R;

class TypeSelectListener implements View.OnClickListener {

    GameTypeChooseDialog dialog;

    @Override
    public void onClick(View view) {
        // The tag must hold an Integer; a missing tag fails when unboxed.
        int type = (int) view.getTag(R.id.tag_key);
        dialog.selectedType = type;
        dialog.refreshUi();
    }
}
