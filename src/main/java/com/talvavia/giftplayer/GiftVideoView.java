package com.talvavia.giftplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plays a gift, ring or dress video from a local file or a URL through Android's VideoView, and
 * tells its listeners when playback starts and ends. Playback starts as soon as the video is
 * prepared.
 */
public class GiftVideoView extends VideoView {
    /**
     * Keeps the video's aspect ratio inside the view (VideoView's own measuring).
     */
    public static final int SCALE_TYPE_FIT = 0;
    /**
     * Fills the whole space the parent offers, whatever the video's aspect ratio.
     */
    public static final int SCALE_TYPE_FILL = 1;

    private boolean looping;
    private int scaleType = SCALE_TYPE_FIT;
    private boolean released;
    private OnVideoStartedListener onVideoStartedListener;
    private OnVideoEndedListener onVideoEndedListener;

    public GiftVideoView(Context context) {
        this(context, null);
    }

    public GiftVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }

    /**
     * Makes a released view usable again and sets up the player callbacks. A failed video counts
     * as ended, so whoever waits for the end can remove the view.
     */
    public void initPlayer() {
        released = false;
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(looping);
                start();
                if (onVideoStartedListener != null) {
                    onVideoStartedListener.onVideoStarted();
                }
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyEnded();
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                notifyEnded();
                return true;
            }
        });
    }

    private void notifyEnded() {
        if (onVideoEndedListener != null) {
            onVideoEndedListener.onVideoEnded();
        }
    }

    /**
     * Applies to the next prepared video. A looping video never ends, so the end listener is not
     * called for it.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }

    /**
     * Ignored once the view is released.
     */
    public void setVideoFromLocalFile(String filePath) {
        if (released) {
            return;
        }
        setVideoPath(filePath);
    }

    /**
     * The path is a file on storage, the same as for setVideoFromLocalFile.
     */
    public void setVideoFromSD(String filePath) {
        setVideoFromLocalFile(filePath);
    }

    /**
     * VideoView plays only paths and URIs, so the asset is copied into the cache folder once and
     * played from there. An asset that cannot be copied counts as an ended video.
     */
    public void setVideoFromAssets(String assetName) {
        if (released) {
            return;
        }
        File file = new File(getContext().getCacheDir(), assetName);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = getContext().getAssets().open(assetName);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                file.delete();
                notifyEnded();
                return;
            }
        }
        setVideoPath(file.getAbsolutePath());
    }

    public void setVideoByUrl(String url) {
        if (released) {
            return;
        }
        setVideoURI(Uri.parse(url));
    }

    /**
     * Stops playback and frees the player. Later videos are ignored until initPlayer is called
     * again.
     */
    public void release() {
        released = true;
        stopPlayback();
    }

    public boolean isReleased() {
        return released;
    }

    public void setOnVideoStartedListener(OnVideoStartedListener listener) {
        this.onVideoStartedListener = listener;
    }

    public void setOnVideoEndedListener(OnVideoEndedListener listener) {
        this.onVideoEndedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scaleType == SCALE_TYPE_FILL) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public interface OnVideoStartedListener {
        void onVideoStarted();
    }

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }
}
