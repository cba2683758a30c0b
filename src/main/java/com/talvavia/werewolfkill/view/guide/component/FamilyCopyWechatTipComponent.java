/*
 * Guide component that inflates the family_copy_wechat_tip_component layout and places it next to
 * the highlighted target. It returns fixed anchor, fit position and offset values, which the
 * guideview library reads as its own constants.
 */
package com.talvavia.werewolfkill.view.guide.component;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.talvavia.werewolfkill.R;

public class FamilyCopyWechatTipComponent implements Component {

    public FamilyCopyWechatTipComponent() {
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied.
        return layoutInflater.inflate(R.layout.family_copy_wechat_tip_component, null);
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return -54;
    }

    @Override
    public int getYOffset() {
        return 8;
    }
}
