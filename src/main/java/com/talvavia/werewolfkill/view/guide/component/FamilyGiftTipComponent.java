/*
 * Guide component that inflates the family_give_gift_tip_component layout and places it by anchor
 * 2 and fit position 48. It is shifted 24 to the left and has no vertical offset. The guideview
 * library interprets all of these values.
 */
package com.talvavia.werewolfkill.view.guide.component;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.talvavia.werewolfkill.R;

public class FamilyGiftTipComponent implements Component {
    public FamilyGiftTipComponent() {
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        int layout = R.layout.family_give_gift_tip_component;
        // Inflated without a parent, so the root's layout_ attributes are dropped.
        return layoutInflater.inflate(layout, null);
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return -24;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
