package com.talvavia.werewolfkill.common.imageloader;

import com.opensource.svgaplayer.SVGACallback;
import com.talvavia.werewolfkill.common.imageloader.listener.SvgaDrawableEndListener;

/**
 * Only c() is relayed, as onRepeat. onStep and b() are ignored.
 */
class ImageLoadUtilsX$9 implements SVGACallback {
    SvgaDrawableEndListener listener;

    @Override public void onStep(int i, double v) {

    }

    @Override public void b() {

    }

    @Override public void c() {
        if (listener != null) {
            listener.onRepeat();
        }
    }
}
