/*
 * A ClickableSpan that runs a given lambda when clicked and can change the link's underline and
 * color.
 */
package com.talvavia.werewolfkill.widget.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * SpannableString使用的点击span
 */
class CustomClickSpan(private val color: Int = 0, private val underlined: Boolean = false,
                      private val clickBlock: () -> Unit) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // The default link style is applied first, so the lines below override it.
        super.updateDrawState(ds)
        ds.isUnderlineText = underlined
        // Zero means no color was given, so the default link color stays.
        if (color != 0) {
            ds.color = color
        }
    }

    override fun onClick(widget: View) {
        clickBlock()
    }
}
