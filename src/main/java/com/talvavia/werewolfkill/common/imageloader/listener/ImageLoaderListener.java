/*
 * Receives the outcome of an image load keyed by its url: a bitmap plus the raw loaded object, or
 * a failure.
 */
package com.talvavia.werewolfkill.common.imageloader.listener;

import android.graphics.Bitmap;

/**
 * 自定义imageLoader加载监听
 */
public interface ImageLoaderListener {
    void onSuccess(String url, Bitmap bitmap,Object data);

    void onFailed(String url);
}
