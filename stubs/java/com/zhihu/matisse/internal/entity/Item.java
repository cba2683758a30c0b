/*
 * Stand-in for Matisse's Item: one media row of the MediaStore.
 */
package com.zhihu.matisse.internal.entity;

import android.database.Cursor;
import android.provider.MediaStore;

public class Item {
    public final long id;

    private Item(long id) {
        this.id = id;
    }

    /** The item at the cursor's current row. */
    public static Item valueOf(Cursor cursor) {
        return new Item(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
    }
}
