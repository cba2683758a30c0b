/*
 * A character span that makes the text it covers look bold by turning on the paint's fake-bold
 * flag.
 */
package com.talvavia.werewolfkill.widget

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class BoldSpan : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        paint?.isFakeBoldText = true
    }
}
