package com.talvavia.werewolfkill.widget.pop;

import android.content.Context;
import android.view.View;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

/**
 * QMUI popup that also tells on which side of the anchor it was last shown, so a caller can point
 * its own arrow at the anchor.
 */
public class CustomPopup extends QMUINormalPopup<CustomPopup> {

    private View anchor;
    /**
     * DIRECTION_TOP, DIRECTION_BOTTOM or DIRECTION_CENTER_IN_SCREEN of the last show.
     */
    private int direction = DIRECTION_TOP;

    public CustomPopup(Context context, int width, int height) {
        super(context, width, height);
    }

    @Override
    public CustomPopup show(View anchor) {
        this.anchor = anchor;
        return super.show(anchor);
    }

    /**
     * The popup's position is in the anchor window's coordinates; it is compared with the anchor's
     * place there.
     */
    @Override
    protected void showAtLocation(View parent, int x, int y) {
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int anchorTop = location[1];
            int anchorBottom = anchorTop + anchor.getHeight();
            if (y + mInitHeight <= anchorTop) {
                direction = DIRECTION_TOP;
            } else if (y >= anchorBottom) {
                direction = DIRECTION_BOTTOM;
            } else {
                direction = DIRECTION_CENTER_IN_SCREEN;
            }
        }
        super.showAtLocation(parent, x, y);
    }

    /**
     * The side of the anchor the popup was last shown on: DIRECTION_BOTTOM when it sits below the
     * anchor.
     */
    public int getShowDirection() {
        return direction;
    }
}
