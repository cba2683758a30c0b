/*
 * Image span that centres its drawable on the middle of the text's ascent and descent, not on the
 * baseline.
 */
package com.talvavia.werewolfkill.common.lang;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import io.reactivex.annotations.NonNull;

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of the glyph box around baseline y, minus half of bounds.bottom (the height
        // when bounds start at 0). Example: y=100, ascent=-30, descent=8 gives (108+70)/2=89, so a
        // drawable 20 high is drawn from 79.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
