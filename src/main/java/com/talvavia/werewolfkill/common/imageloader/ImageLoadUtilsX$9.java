package com.talvavia.werewolfkill.common.imageloader;

import com.opensource.svgaplayer.SVGACallback;
import com.talvavia.werewolfkill.common.imageloader.listener.SvgaDrawableEndListener;

/**
 * Only onFinished() is relayed, as onRepeat. onStep and onRepeat() are ignored.
 */
class ImageLoadUtilsX$9 implements SVGACallback {
    SvgaDrawableEndListener listener;

    @Override public void onStep(int i, double v) {

    }

    @Override public void onRepeat() {

    }

    @Override public void onFinished() {
        if (listener != null) {
            listener.onRepeat();
        }
    }
}
