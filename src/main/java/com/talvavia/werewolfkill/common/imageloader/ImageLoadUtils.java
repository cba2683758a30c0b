/*
 * Wraps Glide behind static helpers that load images into ImageViews or decode Bitmaps. The plain
 * loaders funnel into loadImageWithOptions, which chooses a GIF request when the url looks like a
 * GIF and otherwise applies a clone of the shared defaultOptions. The rounded loaders funnel into
 * loadRoundedImageFull, and the object loaders into loadObjectImageWithSize. The async helpers run
 * the blocking decode methods on an RxJava io thread and report to an ImageLoaderListener on the
 * main thread, while the decode methods turn any failure into null.
 */
package com.talvavia.werewolfkill.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.common.imageloader.listener.GlideRequestListener;
import com.talvavia.werewolfkill.common.imageloader.listener.ImageLoaderListener;
import com.talvavia.werewolfkill.common.imageloader.transform.CenterCropRoundCornerTransform;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ImageLoadUtils {

    /**
     * Shared base: AT_MOST downsampling and RGB_565 decoding, which has no alpha and takes two
     * bytes per pixel instead of four. The primary_1 color shows when the model is null (fallback)
     * or when the load fails. Callers clone it before changing anything, because RequestOptions
     * setters change the instance in place and would otherwise alter every later load.
     */
    private static RequestOptions defaultOptions = new RequestOptions()
            .downsample(DownsampleStrategy.AT_MOST)
            .format(DecodeFormat.PREFER_RGB_565)
            .fallback(new ColorDrawable(ResUtil.getColorById(R.color.primary_1)))
            .error(new ColorDrawable(ResUtil.getColorById(R.color.primary_1)));

    /**
     * 异步解码压缩Bitmap
     */
    public static void loadSizedBitmapAsync(final String url, final int defaultPlaceholderRes, final int width,
                                            final int height, final ImageLoaderListener listener) {
        // The decode blocks, so subscribeOn moves it to an io thread and observeOn brings the
        // result back to the main thread before the listener runs.
        Observable.just(url)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull String url) throws Exception {
                        // A null result (empty url or failed decode) makes map emit an error, so
                        // the listener gets onFailed instead of onSuccess.
                        return decodeBitmapWithPlaceholder(url, width, height, defaultPlaceholderRes);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        if (listener != null) {
                            listener.onSuccess(url, bitmap, bitmap);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (listener != null) {
                            // Only the url is reported; the throwable is dropped.
                            listener.onFailed(url);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 异步加载图片
     */
    public static void loadBitmapAsync(final String url, final ImageLoaderListener listener) {
        // Uses the same threading as loadSizedBitmapAsync, but width and height 0 send
        // decodeBitmapSync down its unsized branch, so the bitmap is not circle-cropped and is
        // decoded without a target size.
        Observable.just(url)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull String url) throws Exception {
                        return decodeBitmapSync(url, 0, 0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        if (listener != null) {
                            listener.onSuccess(url, bitmap, bitmap);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (listener != null) {
                            listener.onFailed(url);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 构造圆角占位Drawable
     */
    private static RequestBuilder<Drawable> buildRoundedThumbnail(Context context, @DrawableRes int resourceId,
                                                                  int cornerDp, boolean[] corners) {
        // Loads a drawable resource through the same corner transform as the main image, so the
        // thumbnail or error image matches its rounded shape; cornerDp is converted to pixels
        // here.
        return Glide.with(context)
                .load(resourceId)
                .apply(new RequestOptions().centerCrop()
                        .transform(new CenterCropRoundCornerTransform(DimenUtil.dpToPx(cornerDp), corners)));
    }

    /**
     * 基础网络图片加载（最基础的方法）
     */
    public static void loadImage(String url, ImageView target) {
        // Goes through loadImageWithListener, loadImageWithFormat and
        // loadImageWithFormatAndOptions with RGB_565, no transformation, no placeholder and no
        // listener.
        loadImageWithListener(url, target, null);
    }

    public static void loadImageWithPlaceholder(String url, ImageView target, int placeholderRes) {
        loadImageWithCallback(url, target, placeholderRes, null);
    }

    public static void loadImageWithCallback(String url, ImageView target, int placeholderRes, ImageLoaderListener callback) {
        // showAlpha false keeps RGB_565; placeholderRes goes on to loadImageWithOptions, which
        // uses it as both the loading and the error image.
        loadImageWithFormat(url, target, false, placeholderRes, callback);
    }

    /**
     * A url that counts as a GIF gets a GIF request that ignores both options and placeholderRes.
     * Any other url loads with options.
     */
    public static void loadImageWithOptions(String url, ImageView target, RequestOptions options, int placeholderRes,
                                            ImageLoaderListener callback) {
        RequestBuilder request = null;
        // A null url throws inside createGifRequest; any exception while building leaves request
        // null, and the placeholder path below runs.
        try {
            request = createGifRequest(target.getContext(), url);
            if (request == null) {
                if (placeholderRes != 0) {
                    // These calls change the passed options object itself, so the caller's
                    // instance ends up holding the placeholder too.
                    options.placeholder(placeholderRes);
                    options.error(placeholderRes);
                }
                request = Glide.with(target.getContext())
                        .load(url)
                        .apply(options);
            }
        } catch (Exception e) {
            // 异常时下面回退为占位图
        }
        if (request == null) {
            // With placeholderRes 0, setImageResource(0) leaves the view with no image.
            target.setImageResource(placeholderRes);
            return;
        }
        if (callback != null) {
            // Attached before into(), because the load starts there and must already carry its
            // listener.
            request.listener(new GlideRequestListener(url, callback));
        }
        request.into(target);
    }

    public static void loadImageWithListener(String url, ImageView target, ImageLoaderListener callback) {
        loadImageWithFormat(url, target, false, 0, callback);
    }

    public static void loadImageWithFormat(String url, ImageView target, boolean showAlpha,
                                           int placeholderRes, ImageLoaderListener callback) {
        loadImageWithFormatAndOptions(url, target, showAlpha, false, placeholderRes, callback);
    }

    public static void loadImageWithFormatAndOptions(String url, ImageView target, boolean showAlpha,
                                                     boolean maintainRatio, int errorDrawableRes, ImageLoaderListener imageLoaderListener) {
        // Cloning comes first because frame() below is called without reassignment and changes the
        // instance in place, which must not reach the shared defaultOptions.
        RequestOptions options = defaultOptions.clone();
        // Frame time in microseconds for video sources: 1000000 picks the frame one second in.
        options.frame(1000000L);
        if (!maintainRatio) {
            // With maintainRatio false, dontTransform stops Glide from adding the crop it would
            // otherwise choose from the ImageView's scale type.
            options = options.dontTransform();
        }
        // Alpha needs ARGB_8888; otherwise RGB_565 halves the memory per pixel.
        options = options.format(showAlpha ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565);
        loadImageWithOptions(url, target, options, errorDrawableRes, imageLoaderListener);
    }

    /**
     * A bare Glide load that skips the default options; any exception while starting the load,
     * such as from Glide.with, is swallowed and the view is left unchanged.
     */
    public static void loadImageQuietly(String url, ImageView target) {
        try {
            Glide.with(target.getContext()).load(url).into(target);
        } catch (Exception e) {
            // 忽略加载异常
        }
    }

    /**
     * 圆角加载（最灵活）
     */
    public static void loadRoundedImageFull(Object source, ImageView target, int cornerRadius,
                                            @DrawableRes int loadingPlaceholder, @DrawableRes int errorPlaceholder, boolean[] corners) {
        // source can be any model Glide accepts, and resource ids of 0 or less are skipped.
        Context context = target.getContext();
        RequestBuilder request = Glide.with(context).load(source);
        if (loadingPlaceholder > 0) {
            // The loading resource is sent as a thumbnail request rather than a placeholder, so
            // Glide loads and rounds it and shows it until the main image arrives.
            request = request.thumbnail(buildRoundedThumbnail(context, loadingPlaceholder, cornerRadius, corners));
        }
        if (errorPlaceholder > 0) {
            // A separate rounded request that Glide runs only if the main load fails.
            request = request.error(buildRoundedThumbnail(context, errorPlaceholder, cornerRadius, corners));
        }
        // cornerRadius is in dp and is converted here; corners goes to the transform unchanged,
        // and every wrapper in this class passes null.
        RequestOptions options = RequestOptions.bitmapTransform(
                new CenterCropRoundCornerTransform(DimenUtil.dpToPx(cornerRadius), corners));
        request.apply(options).into(target);
    }

    public static void loadRoundedImage(String url, ImageView target, int cornerRadius) {
        loadRoundedImageFull(url, target, cornerRadius, 0, 0, null);
    }

    public static void loadRoundImage(String url, ImageView target, int cornerRadius) {
        // Same behaviour as loadRoundedImage, under another name.
        loadRoundedImage(url, target, cornerRadius);
    }

    /**
     * 圆形头像
     */
    public static void loadAvatar(String url, ImageView target) {
        // circleCropTransform takes the place of the default options, so avatars get no RGB_565
        // format and no color fallback, and a GIF url still skips the crop.
        loadImageWithOptions(url, target, RequestOptions.circleCropTransform(), 0, null);
    }

    public static void loadRoundedImageWithLoading(String url, ImageView target, int cornerRadius,
                                                   @DrawableRes int placeholder) {
        // The one resource serves as both the loading thumbnail and the error image.
        loadRoundedImageFull(url, target, cornerRadius, placeholder, placeholder, null);
    }

    public static void loadRoundedImageWithPlaceholders(String url, ImageView target, int cornerRadius,
                                                        @DrawableRes int loadingPlaceholder, @DrawableRes int errorPlaceholder) {
        loadRoundedImageFull(url, target, cornerRadius, loadingPlaceholder, errorPlaceholder, null);
    }

    /**
     * 无图片预处理直接加载
     */
    public static void loadImageDirect(String url, ImageView target, ImageLoaderListener imageLoaderListener) {
        // Uses Glide's own defaults and, unlike loadImageQuietly, catches nothing, so exceptions
        // from Glide.with reach the caller.
        RequestBuilder request = Glide.with(target.getContext()).load(url);
        if (imageLoaderListener != null) {
            request.listener(new GlideRequestListener(url, imageLoaderListener));
        }
        request.into(target);
    }

    /**
     * 多功能加载方法（支持对象类型图片加载）
     */
    public static void loadObjectImageWithSize(Object source, ImageView target, int placeholderDrawable,
                                         int errorDrawable, ImageLoaderListener imageLoaderListener) {
        // ARGB_8888 keeps alpha, and centerInside scales the image down to fit without cropping.
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .centerInside();
        // Ids of 0 or less leave the placeholder and the error image unset.
        if (placeholderDrawable > 0) {
            options.placeholder(placeholderDrawable);
        }
        if (errorDrawable > 0) {
            options.error(errorDrawable);
        }
        try {
            RequestBuilder request = Glide.with(target.getContext())
                    .load(source)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            request = request.apply(options);
            if (imageLoaderListener != null) {
                request.listener(new GlideRequestListener(source.toString(), imageLoaderListener));
            }
            request.into(target);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void loadObjectImageWithPlaceholder(Object source, ImageView target, @DrawableRes int errorDrawable,
                                                      ImageLoaderListener imageLoaderListener) {
        loadObjectImageWithSize(source, target, errorDrawable, 0, imageLoaderListener);
    }

    public static void loadImageDefault(String url, ImageView target) {
        // Goes through loadObjectImageDefault and loadObjectImageWithPlaceholder with id 0, so no
        // placeholder is set.
        loadObjectImageDefault(url, target, 0);
    }

    public static void loadObjectImageDefault(String url, ImageView target, int errorDrawable) {
        loadObjectImageWithPlaceholder(url, target, errorDrawable, null);
    }

    /**
     * Gif加载
     */
    private static RequestBuilder createGifRequest(Context context, String url) {
        // Case-sensitive match: "a.gif" or "a.gif!x" count as a GIF, "a.GIF" does not. Any other
        // url returns null so the caller builds a normal request.
        if (url.endsWith(".gif") || url.contains(".gif!")) {
            return Glide.with(context)
                    .asGif()
                    .load(url);
        }
        return null;
    }

    /**
     * Loads a drawable resource and, when it decodes as a GifDrawable, makes it loop forever.
     */
    public static void loadGifImage(final ImageView target, @DrawableRes int resource) {
        Glide.with(target.getContext())
                .load(resource)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide still set the error drawable on the view
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            // -1：无限循环
                            ((GifDrawable) resource).setLoopCount(-1);
                        }
                        // Returning false lets Glide still set the resource on the view after the
                        // loop count is changed.
                        return false;
                    }
                })
                .into(target);
    }

    /**
     * 原尺寸加载
     */
    public static void loadOriginalSizeImage(String url, ImageView target, boolean showAlpha,
                                             boolean maintainRatio, int errorDrawableRes, ImageLoaderListener callback) {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image is requested at its
        // source size instead of the view's; the rest matches loadImageWithFormatAndOptions.
        RequestOptions options = defaultOptions.clone().override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        options.frame(1000000L);
        if (!maintainRatio) {
            options = options.dontTransform();
        }
        options = options.format(showAlpha ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565);
        loadImageWithOptions(url, target, options, errorDrawableRes, callback);
    }

    /**
     * 解码Url为图片
     */
    public static Bitmap decodeBitmap(final String url) {
        return decodeBitmapSync(url, 0, 0);
    }

    /**
     * Blocks on get(), so callers must be off the main thread: Glide throws there, and the catch
     * turns that into null.
     */
    public static Bitmap decodeBitmapSync(String url, int width, int height) {
        // Null or empty urls return null without touching Glide.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // The bitmap is circle-cropped to width x height only when both are positive; for
            // example, 0x100 falls through to the uncropped decode without a target size.
            if (width > 0 && height > 0) {
                // The application context keeps the request out of any screen's lifecycle.
                return Glide.with(WKApplication.getInstance())
                        .asBitmap()
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .submit(width, height)
                        .get();
            }
            return Glide.with(WKApplication.getInstance())
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();
        } catch (Exception e) {
            // Load failures, interruption and timeouts all come back as null, which the async
            // callers report as onFailed.
            return null;
        }
    }

    /**
     * Same branching as decodeBitmapSync, with placeholderRes also set on the request;
     * loadSizedBitmapAsync uses this variant.
     */
    public static Bitmap decodeBitmapWithPlaceholder(String url, int width, int height, int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            if (width > 0 && height > 0) {
                return Glide.with(WKApplication.getInstance())
                        .asBitmap()
                        .load(url)
                        .placeholder(placeholderRes)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .submit(width, height)
                        .get();
            }
            return Glide.with(WKApplication.getInstance())
                    .asBitmap()
                    .load(url)
                    .placeholder(placeholderRes)
                    .submit()
                    .get();
        } catch (Exception e) {
            return null;
        }
    }
}
