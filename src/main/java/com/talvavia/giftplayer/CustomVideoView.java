package com.talvavia.giftplayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Video view for room backgrounds and dress cards. Besides what GiftVideoView does, it tells its
 * resume listener when its window is shown again after being hidden (the screen came back), so
 * the owner can set the video up again.
 */
public class CustomVideoView extends GiftVideoView {
    private onResumeListener resumeListener;
    private boolean shown;
    private boolean hiddenSinceShown;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResumeListener(onResumeListener listener) {
        this.resumeListener = listener;
    }

    /**
     * Only a return to visible after the window was visible once counts as a resume; the first
     * time it shows does not.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            if (hiddenSinceShown && resumeListener != null) {
                resumeListener.onResume();
            }
            hiddenSinceShown = false;
            shown = true;
        } else if (shown) {
            hiddenSinceShown = true;
        }
    }

    public interface onResumeListener {
        void onResume();
    }
}
