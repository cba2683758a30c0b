/*
 * Loads image thumbnails off the main thread and delivers either a bitmap or an error message back
 * on the main thread. The API-Q path asks the ContentResolver for a thumbnail at the requested
 * size. The legacy path queries MediaStore's thumbnail table, builds a Matisse Item from the first
 * row, and fetches a MICRO_KIND thumbnail by that item's id. Every exception on either path is
 * caught and reported through Callback.onError, so callers always get exactly one callback. A
 * single instance is created lazily by getInstance and shares one static pool of three worker
 * threads.
 */
package com.talvavia.werewolfkill.common.launcher;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Size;

import androidx.annotation.RequiresApi;

import com.bribelor.platform.HWNamedThreadFactory;
import com.zhihu.matisse.internal.entity.Item;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThumbnailLoader {

    /**
     * The pool is static, so at most three thumbnails load at once across every caller. Further
     * requests queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3, new HWNamedThreadFactory("ThumbnailLoader"));
    /**
     * Results are posted through the main looper, so callbacks can touch views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static ThumbnailLoader instance;

    public static ThumbnailLoader getInstance() {
        if (instance == null) {
            instance = new ThumbnailLoader();
        }
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void loadThumbnailAsync(ContentResolver resolver, Uri uri, Size size, final Callback callback) {
        // The returned Future is ignored. Failures are still reported because loadThumbnail
        // catches every exception itself.
        executor.submit(() -> loadThumbnail(resolver, uri, size, callback));
    }

    public void loadLegacyThumbnailAsync(ContentResolver resolver, Uri uri, final Callback callback) {
        executor.submit(() -> loadLegacyThumbnail(resolver, uri, callback));
    }

    //region new api

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void loadThumbnail(ContentResolver resolver, Uri uri, Size size, final Callback callback) {
        try {
            // Throws when no thumbnail can be produced. The exception is caught below and turned
            // into onError.
            Bitmap thumbnail = resolver.loadThumbnail(uri, size, null);
            mainHandler.post(() -> notifySuccess(callback, thumbnail));
        } catch (final Exception e) {
            // The exception's message may be null, in which case onError receives null.
            mainHandler.post(() -> notifyError(callback, e));
        }
    }

    private static void notifyError(final Callback callback, final Exception e) {
        callback.onError(e.getMessage());
    }

    private static void notifySuccess(final Callback callback, final Bitmap thumbnail) {
        callback.onSuccess(thumbnail);
    }

    //endregion

    //region old api

    private void loadLegacyThumbnail(ContentResolver resolver, Uri uri, final Callback callback) {
        // Try-with-resources closes the cursor. Any failure while reading the cursor, including a
        // null cursor or an empty result, falls into the catch and becomes onError.
        try (Cursor cursor = MediaStore.Images.Thumbnails.query(resolver, uri, null)) {
            cursor.moveToFirst();
            Item item = Item.valueOf(cursor);
            // Uses the id of the Item read from the first cursor row, and fetches the MICRO_KIND
            // size rather than a caller-given size.
            final Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(resolver, item.id, MediaStore.Images.Thumbnails.MICRO_KIND, new BitmapFactory.Options());
            mainHandler.post(() -> notifyLegacySuccess(callback, thumbnail));
        } catch (final Exception e) {
            mainHandler.post(() -> notifyLegacyError(callback, e));
        }
    }

    private static void notifyLegacyError(final Callback callback, final Exception e) {
        callback.onError(e.getMessage());
    }

    private static void notifyLegacySuccess(final Callback callback, final Bitmap thumbnail) {
        callback.onSuccess(thumbnail);
    }
    //endregion

    interface Callback {
        /**
         * Always invoked on the main thread.
         */
        void onSuccess(Bitmap bitmap);

        /**
         * Receives the exception message, which may be null.
         */
        void onError(String message);
    }
}
