/*
 * Adapts Glide's request callbacks to an ImageLoaderListener and passes the url given at
 * construction into every report. A failed load becomes onFailed. A ready resource is reduced to a
 * Bitmap and passed along with the raw resource. Any resource type other than the three handled
 * ones is reported as a failure. Both callbacks return false, so Glide still updates the target
 * itself, and the listener only observes the result.
 */
package com.talvavia.werewolfkill.common.imageloader.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Implements the raw RequestListener type, so resources arrive as Object and are sorted by
 * instanceof below.
 */
public class GlideRequestListener implements RequestListener {
    private String url;
    private ImageLoaderListener listener;

    public GlideRequestListener(String url,ImageLoaderListener listener){
        this.url = url;
        this.listener = listener;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        if (listener != null){
            listener.onFailed(url);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // If the resource or the listener is null, nothing is reported at all, not even a failure.
        if (resource != null && listener != null) {
            if (resource instanceof BitmapDrawable){
                listener.onSuccess(url, ((BitmapDrawable) resource).getBitmap(),resource);
            }else if (resource instanceof Bitmap){
                listener.onSuccess(url, (Bitmap) resource,resource);
            }else if (resource instanceof GifDrawable) { //gif
                // A GIF is reported with its first frame as the bitmap, while the animated
                // drawable itself goes out as the data argument.
                listener.onSuccess(url, ((GifDrawable) resource).getFirstFrame(),resource);
            }else {
                listener.onFailed(url);
            }
        }
        return false;
    }
}
