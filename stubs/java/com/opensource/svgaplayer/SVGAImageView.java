/*
 * Stand-in for SVGAPlayer's SVGAImageView: the ImageView that plays an SVGADrawable. It keeps the
 * loop count and clear-after-stop flag it is given and ignores the callback; since the stand-in
 * parser decodes no animation, there is never anything to play (so no callback event), and
 * start/stop do nothing, as in the library when the view holds no SVGA drawable.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int mLoops;
    private boolean mClearsAfterStop = true;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ignored: nothing ever plays, so there is no event to tell it of. */
    public void setCallback(SVGACallback callback) {
    }

    /** How many times to play; 0 repeats for ever. */
    public int getLoops() {
        return mLoops;
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public boolean getClearsAfterStop() {
        return mClearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        mClearsAfterStop = clearsAfterStop;
    }

    /** Plays the SVGA drawable shown, if any; the stand-in never holds one. */
    public void startAnimation() {
    }

    /** Stops playback; clear also blanks the shown frame. Nothing plays in the stand-in. */
    public void stopAnimation(boolean clear) {
    }

    /** As called (the library's minified name; its real name is not known): stops playback. */
    public void h() {
        stopAnimation(mClearsAfterStop);
    }
}
