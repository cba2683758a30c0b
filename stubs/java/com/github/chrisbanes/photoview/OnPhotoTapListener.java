/*
 * Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes.photoview, not served by any
 * registry): told of a tap on the shown photo.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's place in the photo, from 0 to 1 across its shown width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
