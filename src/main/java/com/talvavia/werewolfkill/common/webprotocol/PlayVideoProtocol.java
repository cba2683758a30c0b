/*
 * Plays a video over the web page. handle posts playVideo to the main thread and returns null.
 * playVideo adds a full-size VideoView to the web view's parent, starts the URL, and removes the
 * view when playback completes or fails.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.ui.webview.protocol.AbsWebProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayVideoProtocol extends AbsWebProtocol {

    /**
     * Does nothing for an empty videoUrl. The dispatcher's web view must already have a ViewGroup
     * parent, because the cast and addView depend on it.
     */
    private void playVideo(Context context, final String callbackId, JSONObject jsonParams) {
        String videoUrl = getStringParam(jsonParams, "videoUrl");
        if (StringUtil.isEmpty(videoUrl)) {
            return;
        }

        ViewGroup ll = (ViewGroup) dispatcher.getWebView().getParent();
        // The view is built from the parent's context, not from the context passed to handle.
        final VideoView videoView = new VideoView(ll.getContext());
        // 0x0 is a fully transparent color.
        videoView.setBackgroundColor(0x0);
        // Added after the web view, the video is drawn above it and fills the parent.
        ll.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Checking the parent first avoids removing a view that is already detached.
                // Returning false makes MediaPlayer go on to call the completion listener as well.
                if (videoView.getParent() == null) {
                    return false;
                }
                ((ViewGroup) videoView.getParent()).removeView(videoView);
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Completion can also follow an error whose listener has already removed the view,
                // so a null parent just returns.
                if (videoView.getParent() == null) {
                    return;
                }
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
        });
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    @Override
    public String handle(final Context context, final String callbackId, final JSONObject jsonParams) throws JSONException {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                playVideo(context, callbackId, jsonParams);
            }
        });

        return null;
    }

    @Override
    public String getName() {
        return "playVideo";
    }
}
