package com.talvavia.werewolfkill.common.imageloader.listener;

/**
 * svgaDrawable每次结束回调
 */
public interface SvgaDrawableEndListener {
    /**
     * Does nothing unless overridden; listeners that only react to the repeat leave it out.
     */
    default void onEnd() {
    }
    /**
     * Kept apart from onEnd so callers can tell a repeat from an end.
     */
    void onRepeat();
}
