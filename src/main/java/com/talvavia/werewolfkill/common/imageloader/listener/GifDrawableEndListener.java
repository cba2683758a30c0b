/*
 * Declares a single no-argument callback, onEnd, for signalling that a GIF drawable has finished.
 */
package com.talvavia.werewolfkill.common.imageloader.listener;

/**
 * gif结束回调
 */
public interface GifDrawableEndListener {

    void onEnd();

}
