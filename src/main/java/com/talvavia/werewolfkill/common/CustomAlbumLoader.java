/*
 * Queries the external MediaStore files table for image and video rows. When capture is requested
 * and the device has a camera, it puts one synthetic row in front of them, so a capture entry
 * appears first in the list. The constructor fixes the query once, and loadInBackground wraps each
 * load's result.
 */
package com.talvavia.werewolfkill.common;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.zhihu.matisse.internal.utils.MediaStoreCompat;

public class CustomAlbumLoader extends CursorLoader {
    private static final Uri filesUri = MediaStore.Files.getContentUri("external");

    private static final String[] projection = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE, "duration"};

    private static final String[] mediaTypeArgs = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};

    private boolean captureEnabled;

    /**
     * An empty override means MediaStore change notifications do not trigger a reload, so the
     * cursor keeps the data as it was at load time.
     */
    @Override
    public void onContentChanged() {
    }

    @Override
    public Cursor loadInBackground() {
        Cursor originalCursor = super.loadInBackground();
        if (captureEnabled && MediaStoreCompat.hasCameraFeature(getContext())) {
            // The synthetic row uses the same projection so MergeCursor sees matching columns, and
            // its id of -1 sets it apart from the real rows that follow.
            MatrixCursor dummy = new MatrixCursor(projection);
            dummy.addRow(new Object[]{-1L, "Capture", "", 0, 0});
            return new MergeCursor(new Cursor[]{dummy, originalCursor});
        }
        return originalCursor;
    }

    /**
     * Loads the image and video rows of the external files table; capture puts the capture entry
     * in front of them.
     */
    public CustomAlbumLoader(Context context, boolean capture) {
        super(context, filesUri, projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?", mediaTypeArgs, null);
        captureEnabled = capture;
    }
}
