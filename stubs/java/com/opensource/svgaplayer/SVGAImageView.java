/*
 * Stand-in for SVGAPlayer's SVGAImageView: the ImageView that plays an SVGADrawable. It keeps the
 * callback, loop count and clear-after-stop flag it is given; since the stand-in parser decodes
 * no animation, there is never anything to play, and start/stop do nothing, as in the library
 * when the view holds no SVGA drawable.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback mCallback;
    private int mLoops;
    private boolean mClearsAfterStop = true;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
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
