/*
 * Image span that draws its drawable centered vertically between the font's ascent and descent,
 * instead of using ImageSpan's own alignment.
 */
package com.talvavia.lib.baseutil.lang;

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
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The line's middle minus half the drawable height: with y 100, ascent -30, descent 10 and
        // bounds bottom 40, (110 + 70) / 2 - 20 = 70.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        // save and restore keep the translation from shifting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
