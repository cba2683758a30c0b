/*
 * Stand-in for SVGAPlayer's SVGAImageView: the ImageView that plays an SVGADrawable. The stand-in
 * parser decodes empty animations (no frames), so a started animation ends at once: on the main
 * thread it reports its start (onStep at 0%), a repeat for each loop it passes (one when it loops
 * for ever, as its frames take no time) and onFinished. With no SVGA drawable shown, start does
 * nothing, as in the library; a stop before the end cancels it.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mEnd = new Runnable() {
        @Override
        public void run() {
            SVGACallback callback = mCallback;
            if (callback == null) {
                return;
            }
            callback.onStep(0, 0.0);
            for (int repeats = mLoops > 0 ? mLoops - 1 : 1; repeats > 0; repeats--) {
                callback.onRepeat();
            }
            callback.onFinished();
        }
    };
    private SVGACallback mCallback;
    private int mLoops;
    private boolean mClearsAfterStop = true;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told of the playback events. */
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

    /** Plays the SVGA drawable shown, if any: the empty animation ends at once. */
    public void startAnimation() {
        mHandler.removeCallbacks(mEnd);
        if (getDrawable() instanceof SVGADrawable) {
            mHandler.post(mEnd);
        }
    }

    /** Stops playback before its end; clear would also blank the shown frame, which draws nothing here. */
    public void stopAnimation(boolean clear) {
        mHandler.removeCallbacks(mEnd);
    }

    /** As called (the library's minified name; its real name is not known): stops playback. */
    public void h() {
        stopAnimation(mClearsAfterStop);
    }
}
