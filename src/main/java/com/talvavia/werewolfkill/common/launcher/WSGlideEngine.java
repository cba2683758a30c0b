package com.talvavia.werewolfkill.common.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.talvavia.lib.baseutil.ToastUtil;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Image engine for the Matisse picker. Grid thumbnails go through ThumbnailLoader, using the
 * size-aware API on Q and later and the legacy MediaStore thumbnail path before that. GIF
 * thumbnails load through Glide as a still bitmap, center-cropped and square. Full images and GIFs
 * load through Glide at high priority, fitted to the given size, and GIFs load animated.
 */
public class WSGlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, final ImageView imageView, Uri uri) {
        // ThumbnailLoader posts both callbacks to the main thread, so setting the image here needs
        // no further thread switch.
        final ThumbnailLoader.Callback callback = new ThumbnailLoader.Callback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onError(String message) {
                // On failure the cell falls back to the placeholder. The message is only shown as
                // a toast when ToastUtil's debug check allows it.
                imageView.setImageDrawable(placeholder);
                ToastUtil.showIfDebug(message);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The thumbnail is requested as a square of resize by resize pixels.
            ThumbnailLoader.getInstance().loadThumbnailAsync(context.getContentResolver(), uri, new Size(resize, resize), callback);
        } else {
            // The legacy path takes no size, so resize is ignored there.
            ThumbnailLoader.getInstance().loadLegacyThumbnailAsync(context.getContentResolver(), uri, callback);
        }
    }

    @Override
    public boolean supportAnimatedGif() {
        // Tells Matisse that animated GIFs are supported, so it routes GIF items to the two GIF
        // methods below.
        return true;
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Decoding as a bitmap shows a single still frame in the grid rather than an animation.
        Glide.with(context).asBitmap().load(uri).apply(new RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop()).into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).apply(new RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter()).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif makes the request decode an animated GIF drawable, so a non-GIF uri fails to load
        // here.
        Glide.with(context).asGif().load(uri).apply(new RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter()).into(imageView);
    }
}
