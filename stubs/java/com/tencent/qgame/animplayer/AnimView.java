/*
 * Stand-in for VAP's AnimView: the view that plays a VAP (alpha MP4) animation. The stand-in has
 * no video decoder: it ignores the settings it is given (resource fetcher, scale type, loop count),
 * and each play ends as a failed decode does in VAP, with onFailed and then onVideoComplete on the listener; a file it cannot read gives
 * onFailed only, as in VAP.
 */
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {
    /** VAP's error types and messages for the two failures the stand-in gives. */
    private static final int REPORT_ERROR_TYPE_DECODE_EXC = 10002;
    private static final String ERROR_MSG_DECODE_EXC = "0x2 MediaCodec exception";
    private static final int REPORT_ERROR_TYPE_FILE_ERROR = 10007;
    private static final String ERROR_MSG_FILE_ERROR = "0x7 file can't read";

    private IAnimListener mAnimListener;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener animListener) {
        mAnimListener = animListener;
    }

    public void setFetchResource(IFetchResource fetchResource) {
    }

    public void setScaleType(ScaleType type) {
    }

    /** How many times to play the video. */
    public void setLoop(int playLoop) {
    }

    public void startPlay(File file) {
        if (!file.canRead()) {
            if (mAnimListener != null) {
                mAnimListener.onFailed(REPORT_ERROR_TYPE_FILE_ERROR, ERROR_MSG_FILE_ERROR);
            }
            return;
        }
        final IAnimListener listener = mAnimListener;
        if (listener == null) {
            return;
        }
        // VAP reports from its decoder thread; the stand-in reports after the caller's turn.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(REPORT_ERROR_TYPE_DECODE_EXC, ERROR_MSG_DECODE_EXC + " no video decoder in this build");
                listener.onVideoComplete();
            }
        });
    }

    /** Stops playback; nothing plays in the stand-in. */
    public void stopPlay() {
    }
}
