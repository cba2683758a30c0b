/*
 * Text view that fades to half opacity while pressed and back to full opacity on release, as touch
 * feedback.
 */
package com.talvavia.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class PressTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        this.alpha = if (pressed) 0.5f else 1f
    }
}
