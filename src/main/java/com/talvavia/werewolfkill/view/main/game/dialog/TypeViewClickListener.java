/*
 * Click handler for the two sub-type tiles. A locked tile is ignored; otherwise the selected tab
 * and the tile index are combined into a two-digit code, which is looked up to find the GameType
 * passed to onTypeChosen.
 */
package com.talvavia.werewolfkill.view.main.game.dialog;

import android.view.View;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;

class TypeViewClickListener implements View.OnClickListener {

    GameTypeChooseDialog dialog;

    @Override
    public void onClick(View view) {
        // The index is used to pick from a two-element array, so tags must be 0 or 1.
        int curIndex = (int) view.getTag(R.id.tag_key_index);
        View[] lockViews = {
                dialog.binding.layoutLock1,
                dialog.binding.layoutLock2
        };
        if (lockViews[curIndex].getVisibility() == View.VISIBLE) {
            return;
        }
        // Example: tab 1 and tile 1 give (1+1)*10+1 = 21, matching typeArray[3] and so SHERIFF_10;
        // tab 2 and tile 0 give 30, which maps to GUARD_12.
        int realType = (dialog.selectedType + 1) * 10 +  curIndex;
        int[] typeArray = new int[] {10, 11, 20, 21, 30, 31};
        GameType[] gameTypes = new GameType[] {
                GameType.NEW_6,
                GameType.NEW_9_MIX_MIC,
                GameType.NORMAL_9,
                GameType.SHERIFF_10,
                GameType.GUARD_12,
                GameType.KNIGHT_12
        };
        // A code with no entry in the table, for example from a tab index above 2, matches nothing
        // and the click does nothing.
        for (int i = 0; i< 6; i++) {
            if (realType == typeArray[i]) {
                GameType gameType = gameTypes[i];
                dialog.onTypeChosen(gameType, dialog.tipText);
            }
        }
    }
}
