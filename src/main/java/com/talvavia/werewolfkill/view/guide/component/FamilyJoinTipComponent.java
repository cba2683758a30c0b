package com.talvavia.werewolfkill.view.guide.component;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.talvavia.werewolfkill.R;

/**
 * Inflates its tip layout with no parent, so root layout_* attributes in the XML are not applied.
 */
public class FamilyJoinTipComponent implements Component {
    @Override
    public View b(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.family_join_tip_component, null);
    }

    @Override
    public int a() {
        return 2;
    }

    @Override
    public int c() {
        return 32;
    }

    @Override
    public int d() {
        return 0;
    }

    @Override
    public int e() {
        return 0;
    }
}
