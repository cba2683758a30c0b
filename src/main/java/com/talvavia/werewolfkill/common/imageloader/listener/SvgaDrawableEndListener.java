package com.talvavia.werewolfkill.common.imageloader.listener;

/**
 * svgaDrawable每次结束回调
 */
public interface SvgaDrawableEndListener {
    void onEnd();
    /**
     * Kept apart from onEnd so callers can tell a repeat from an end.
     */
    void onRepeat();
}
