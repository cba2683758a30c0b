/*
 * Stand-in for SVGAPlayer's SVGAImageView: the ImageView that plays an SVGADrawable. The stand-in
 * parser decodes empty animations (no frames), so each loop plays for LOOP_MS on the app's clock
 * (posted to the main Looper): on the main thread it reports its start (onStep at 0%), a repeat at
 * the end of each loop but the last and onFinished at the end of the last; one that loops for ever
 * (loops 0) repeats until stopped. With no SVGA drawable shown, start does nothing, as in the
 * library; a stop before the end cancels it.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** How long one loop of an animation plays, on the app's clock. */
    static final long LOOP_MS = 3000;
    private final Runnable mStart = new Runnable() {
        @Override
        public void run() {
            if (mCallback != null) {
                mCallback.onStep(0, 0.0);
            }
            mHandler.postDelayed(mLoopEnd, LOOP_MS);
        }
    };
    private final Runnable mLoopEnd = new Runnable() {
        @Override
        public void run() {
            mPlayed++;
            if (mLoops > 0 && mPlayed >= mLoops) {
                if (mCallback != null) {
                    mCallback.onFinished();
                }
                return;
            }
            if (mCallback != null) {
                mCallback.onRepeat();
            }
            mHandler.postDelayed(this, LOOP_MS);
        }
    };
    private SVGACallback mCallback;
    private int mLoops;
    /** Loops played since the start */
    private int mPlayed;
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

    /** Plays the SVGA drawable shown, if any, LOOP_MS a loop. */
    public void startAnimation() {
        stopAnimation(false);
        if (getDrawable() instanceof SVGADrawable) {
            mPlayed = 0;
            mHandler.post(mStart);
        }
    }

    /** Stops playback before its end; clear would also blank the shown frame, which draws nothing here. */
    public void stopAnimation(boolean clear) {
        mHandler.removeCallbacks(mStart);
        mHandler.removeCallbacks(mLoopEnd);
    }

    /** As called (the library's minified name; its real name is not known): stops playback. */
    public void h() {
        stopAnimation(mClearsAfterStop);
    }
}
