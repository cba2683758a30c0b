/*
 * Stand-in for guideview's Component (com.binioter.guideview, not served by any registry): a view
 * shown next to the highlighted target of a guide overlay.
 */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    View getView(LayoutInflater inflater);

    /** Side of the target the view is put on: 2 above it, 4 below it. */
    int getAnchor();

    /** Alignment along that side: 16 start, 32 centre, 48 end. */
    int getFitPosition();

    /** Extra shift in dp, after anchor and alignment. */
    int getXOffset();

    /** Extra shift in dp, after anchor and alignment. */
    int getYOffset();
}
