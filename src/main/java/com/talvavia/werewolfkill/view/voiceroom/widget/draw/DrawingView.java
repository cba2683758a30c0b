/*
 * An empty ConstraintLayout subclass whose only constructor passes a null context to the parent.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.draw;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 你画我传画布
 */
public class DrawingView extends ConstraintLayout {
    protected DrawingView() {
        super(null);
    }
}
