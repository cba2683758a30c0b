/*
 * Loads images into Android views: Glide handles resource ids, URLs and GIFs, and the SVGA player
 * handles SVGA animations. Each SVGA loader first writes its source string into the view's
 * R.id.tag_1 tag and installs a fresh SVGACallback. It then either plays an entity already held in
 * the shared SVGACache or starts an asynchronous parse. That parse's completion compares the tag
 * with its own source and stops if the view has since been given another one. Parsed entities go
 * into SVGACache under the same string, except on the bitmap-substitution path, which neither
 * reads nor fills the cache. Exceptions raised while starting a load are printed or logged, not
 * thrown to the caller.
 */
package com.talvavia.werewolfkill.common.imageloader;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.listener.GifDrawableEndListener;
import com.talvavia.werewolfkill.common.imageloader.listener.SvgaDrawableEndListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

@SuppressLint("CheckResult")
public class ImageLoadUtilsX {
    /**
     * Shared base options: downsample so the decoded image is at most the target size, prefer
     * RGB_565 decoding, and show a transparent drawable for a null model or a failed load. Only
     * loadGif uses them, and only through a clone.
     */
    private static RequestOptions defaultOptions;

    static {
        // Built once at class load, so ResUtil must be able to resolve colours before any method
        // here is first called.
        defaultOptions = new RequestOptions()
                .downsample(DownsampleStrategy.AT_MOST)
                .format(DecodeFormat.PREFER_RGB_565)
                .fallback(new ColorDrawable(ResUtil.getColorById(R.color.transparent)))
                .error(new ColorDrawable(ResUtil.getColorById(R.color.transparent)));
    }

    /**
     * A plain Glide load without defaultOptions. A null imageView or any other exception thrown
     * while starting the request is printed and swallowed.
     */
    public static void loadResId(Integer resId, ImageView imageView) {
        try {
            Glide.with(imageView.getContext()).load(resId).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like loadResId but takes a URL string, with Glide's own defaults rather than
     * defaultOptions.
     */
    public static void loadUrl(String url, ImageView imageView) {
        try {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A placeholderResId of 0 means none: no placeholder is set, and errors show the transparent
     * drawable from defaultOptions. Any other id serves as both placeholder and error image.
     * infinite chooses endless looping over a single play, and listener.onEnd runs when the GIF
     * animation ends.
     */
    public static void loadGif(String url, final ImageView imageView, int placeholderResId, final boolean infinite, final GifDrawableEndListener listener) {
        try {
            // The copy lets the format and placeholder calls below change these options without
            // altering the shared static defaults.
            RequestOptions requestOptions = defaultOptions.clone();
            // Restores Glide's default decode format in place of the RGB_565 preference from
            // defaultOptions.
            requestOptions.format(DecodeFormat.DEFAULT);
            if (placeholderResId != 0) {
                requestOptions.placeholder(placeholderResId);
                requestOptions.error(placeholderResId);
            }
            Glide
                    .with(imageView.getContext())
                    .asGif()
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to show the error drawable on the
                            // target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The loop count is set here, before the target's setResource receives
                            // the drawable.
                            if (infinite) {
                                resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                            } else {
                                resource.setLoopCount(1);
                            }
                            // Returning false lets the resource still reach setResource below.
                            return false;
                        }
                    })
                    .apply(requestOptions)
                    .load(url)
                    .into(new ImageViewTarget<GifDrawable>(imageView) {
                        @Override
                        protected void setResource(@Nullable GifDrawable resource) {
                            // A null resource empties the view, and no animation callback is
                            // registered.
                            if (resource == null) {
                                view.setImageDrawable(null);
                                return;
                            }
                            // A callback is registered on each delivered drawable. With a loop
                            // count of 1 it fires after a single play.
                            resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    if (listener != null) {
                                        listener.onEnd();
                                    }
                                }
                            });
                            view.setImageDrawable(resource);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadSvgaWithListener with no listener, so only the view and the cache are affected.
     */
    public static void loadSvga(final String url, final SVGAImageView imageView) {
        loadSvgaWithListener(url, imageView, null);
    }

    /**
     * The url is both the cache key and the view tag. An empty url clears the view and its tag and
     * returns without touching the callback. listener.onEnd fires when a parse completes for
     * the view's current url, before the drawable is set.
     */
    public static void loadSvgaWithListener(final String url, final SVGAImageView imageView, final SvgaDrawableEndListener listener) {

        if (StringUtil.isEmpty(url)) {
            imageView.setTag(R.id.tag_1, null);
            imageView.setImageDrawable(null);
            return;
        }

        // the tag lets a finished parse detect that the view has since been given another url
        imageView.setTag(R.id.tag_1, url);
        // The callback is replaced on every call, so only the most recent listener receives
        // onRepeat. onStep and onFinished do nothing.
        imageView.setCallback(new SVGACallback() {

            @Override public void onStep(int frame, double percentage) {

            }

            @Override public void onRepeat() {
                if (listener != null) {
                    listener.onRepeat();
                }
            }

            @Override public void onFinished() {

            }
        });

        // A cache hit plays at once and returns. listener.onEnd is not called on this path, only
        // after a fresh parse.
        SVGAVideoEntity videoItem = SVGACache.getInstance().get(url);
        if (videoItem != null) {
            imageView.setImageDrawable(new SVGADrawable(videoItem));
            imageView.startAnimation();
            return;
        }

        // A new parser is created for each call.
        SVGAParser parser = new SVGAParser(imageView.getContext());
        try {
            // A string with no protocol, such as a bare file name, throws here. The exception is
            // logged, and the view keeps whatever drawable it already had.
            URL url1 = new URL(url);
            SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                // Parse errors are ignored: the tag stays set and no listener method runs.
                @Override public void onError() {

                }

                @Override public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    // The entity is cached before the tag check, so a parse that lost the race
                    // still speeds up later loads of the same url.
                    SVGACache.getInstance().put(url, svgaVideoEntity);

                    // Suppose the view was switched from a.svga to b.svga while a.svga was
                    // parsing. The tag now reads b.svga, and this completion returns without
                    // touching the view or the listener.
                    if (StringUtil.notEquals(url, (String) imageView.getTag(R.id.tag_1))) {
                        return;
                    }

                    if (listener != null) {
                        listener.onEnd();
                    }
                    imageView.setImageDrawable(new SVGADrawable(svgaVideoEntity));
                    imageView.startAnimation();

                }
            };
            parser.decodeFromURL(url1, parseCompletion, null);
        } catch (MalformedURLException e) {
            LogUtil.e(e);
        }
    }

    /**
     * Wraps the single key and bitmap in one-element arrays.
     */
    public static void loadSvgaWithBitmap(final String url, final String key, final Bitmap bitmap, final SVGAImageView imageView, final SvgaDrawableEndListener listener) {
        loadSvgaWithBitmaps(url, new String[]{key}, new Bitmap[]{bitmap}, imageView, listener);
    }

    /**
     * Plays the animation once, with bitmaps substituted for the named keys. keys[i] is paired
     * with bitmaps[i], so bitmaps must be at least as long as keys. SVGACache is neither read nor
     * written here, so every call parses again.
     */
    public static void loadSvgaWithBitmaps(final String url, final String[] keys, final Bitmap[] bitmaps, final SVGAImageView imageView, final SvgaDrawableEndListener listener) {

        if (StringUtil.isEmpty(url)) {
            imageView.setTag(R.id.tag_1, null);
            imageView.setImageDrawable(null);
            return;
        }

        imageView.setTag(R.id.tag_1, url);
        // Here onRepeat is relayed from onFinished(), not from onRepeat() as in the other loaders.
        imageView.setCallback(new SVGACallback() {
            @Override public void onStep(int frame, double percentage) {

            }

            @Override public void onRepeat() {

            }

            @Override public void onFinished() {
                if (listener != null) {
                    listener.onRepeat();
                }
            }
        });

        SVGAParser parser = new SVGAParser(imageView.getContext());
        try {
            // The url string is handed to parser.n as is, and any exception thrown while starting
            // it is logged.
            parser.n(url, new SVGAParser.ParseCompletion() {
                @Override public void onError() {
                }

                @Override public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {

                    if (StringUtil.notEquals(url, (String) imageView.getTag(R.id.tag_1))) {
                        return;
                    }

                    if (listener != null) {
                        listener.onEnd();
                    }
                    SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                    // For example, keys {"avatar"} with bitmaps {b} sets one dynamic image, b, for
                    // the key "avatar".
                    for (int i = 0; i < keys.length; i++) {
                        dynamicItem.setDynamicImage(bitmaps[i], keys[i]);
                    }
                    imageView.setImageDrawable(new SVGADrawable(svgaVideoEntity, dynamicItem));
                    // A single loop means onFinished fires after one play, and the callback above
                    // relays it to listener.onRepeat.
                    imageView.setLoops(1);
                    imageView.startAnimation();
                }
            }, null);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Passing false for cacheable forces a fresh parse.
     */
    public static void loadSvgaCacheable(boolean cacheable, final String url, final SVGAImageView imageView) {
        loadSvgaCacheableWithListener(cacheable, url, imageView, null);
    }

    /**
     * Works like loadSvgaWithListener, except that a false cacheable skips the cache lookup. The
     * parsed entity is still stored, so a later cacheable call can reuse it.
     */
    public static void loadSvgaCacheableWithListener(boolean cacheable, final String url, final SVGAImageView imageView, final SvgaDrawableEndListener listener) {
        if (StringUtil.isEmpty(url)) {
            imageView.setTag(R.id.tag_1, null);
            imageView.setImageDrawable(null);
            return;
        }

        imageView.setTag(R.id.tag_1, url);
        imageView.setCallback(new SVGACallback() {
            @Override public void onStep(int frame, double percentage) {

            }

            @Override public void onRepeat() {
                if (listener != null) {
                    listener.onRepeat();
                }
            }

            @Override public void onFinished() {

            }
        });

        SVGAVideoEntity videoItem;
        if (cacheable) {
            videoItem = SVGACache.getInstance().get(url);
            if (videoItem != null) {
                imageView.setImageDrawable(new SVGADrawable(videoItem));
                imageView.startAnimation();
                return;
            }
        }

        SVGAParser parser = new SVGAParser(imageView.getContext());
        try {
            URL url1 = new URL(url);
            SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                @Override public void onError() {

                }

                @Override public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    // The entity is stored even when cacheable is false.
                    SVGACache.getInstance().put(url, svgaVideoEntity);

                    if (StringUtil.notEquals(url, (String) imageView.getTag(R.id.tag_1))) {
                        return;
                    }

                    if (listener != null) {
                        listener.onEnd();
                    }

                    imageView.setImageDrawable(new SVGADrawable(svgaVideoEntity));
                    imageView.startAnimation();

                }
            };
            parser.decodeFromURL(url1, parseCompletion, null);
        } catch (MalformedURLException e) {
            LogUtil.e(e);
        }
    }

    /**
     * Follows the same flow for a local file. The path is both the tag and the cache key, so it
     * shares SVGACache's key space with URLs.
     */
    public static void loadSvgaFromFile(final String path, final SVGAImageView imageView, final SvgaDrawableEndListener listener) {

        if (StringUtil.isEmpty(path)) {
            imageView.setTag(R.id.tag_1, null);
            imageView.setImageDrawable(null);
            return;
        }

        imageView.setTag(R.id.tag_1, path);
        imageView.setCallback(new SVGACallback() {
            @Override public void onStep(int frame, double percentage) {

            }

            @Override public void onRepeat() {
                if (listener != null) {
                    listener.onRepeat();
                }
            }

            @Override public void onFinished() {

            }
        });

        SVGAVideoEntity videoItem = SVGACache.getInstance().get(path);
        if (videoItem != null) {
            imageView.setImageDrawable(new SVGADrawable(videoItem));
            imageView.startAnimation();
            return;
        }

        SVGAParser parser = new SVGAParser(imageView.getContext());
        try {
            // The file is opened before the completion is built. A missing file throws
            // FileNotFoundException here, is logged, and no parse starts, though the tag and
            // callback are already replaced.
            FileInputStream inputStream = new FileInputStream(new File(path));
            SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                @Override public void onError() {

                }

                @Override public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGACache.getInstance().put(path, svgaVideoEntity);

                    if (StringUtil.notEquals(path, (String) imageView.getTag(R.id.tag_1))) {
                        return;
                    }

                    if (listener != null) {
                        listener.onEnd();
                    }

                    imageView.setImageDrawable(new SVGADrawable(svgaVideoEntity));
                    imageView.startAnimation();

                }
            };
            parser.decodeFromInputStream(inputStream, path, parseCompletion, true, null, null);
        } catch (FileNotFoundException e) {
            LogUtil.e(e);
        }
    }

    /**
     * Only onFinished() is relayed, as onRepeat. onStep and onRepeat() are ignored.
     */
    static class FinishedAsRepeatCallback implements SVGACallback {
        /**
         * If this is null, onFinished does nothing.
         */
        SvgaDrawableEndListener listener;

        @Override public void onStep(int frame, double percentage) {

        }

        @Override public void onRepeat() {

        }

        @Override public void onFinished() {
            if (listener != null) {
                listener.onRepeat();
            }
        }
    }

    /**
     * Shows the animation once with one dynamic entry built from two strings. Every field must be
     * assigned before the parser calls back, and url must match the view's R.id.tag_1 for anything
     * to happen.
     */
    static class DynamicImageParseCompletion implements SVGAParser.ParseCompletion {

        String url;
        SVGAImageView imageView;
        SvgaDrawableEndListener listener;
        String dynamicKey;
        String dynamicValue;
        @Override public void onError() {

        }

        /**
         * Unlike the URL loaders, this completion does not store the entity in SVGACache.
         */
        @Override public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {

            if (StringUtil.notEquals(url, (String) imageView.getTag(R.id.tag_1))) {
                return;
            }

            if (listener != null) {
                listener.onEnd();
            }
            SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
            dynamicItem.setDynamicImage(dynamicKey, dynamicValue);
            imageView.setImageDrawable(new SVGADrawable(svgaVideoEntity, dynamicItem));
            imageView.setLoops(1);
            imageView.startAnimation();
        }
    }
}
