/*
 * Guide component for the family_join_tip_component layout, placed by anchor 2 and fit position 32
 * with zero offsets. The guideview library interprets these values.
 */
package com.talvavia.werewolfkill.view.guide.component;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.talvavia.werewolfkill.R;

public class FamilyJoinTipComponent implements Component {
    @Override
    public View getView(LayoutInflater layoutInflater) {
        // No parent is passed, so layout_ attributes on the root do not apply.
        return layoutInflater.inflate(R.layout.family_join_tip_component, null);
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
