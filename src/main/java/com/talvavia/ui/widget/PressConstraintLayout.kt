/*
 * Constraint layout that drops to half opacity while pressed and returns to full opacity on
 * release, as touch feedback.
 */
package com.talvavia.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class PressConstraintLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        this.alpha = if (pressed) 0.5f else 1f
    }
}
