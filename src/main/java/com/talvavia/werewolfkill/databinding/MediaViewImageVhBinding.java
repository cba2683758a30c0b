/*
 * Binds the media_view_image_vh layout, a FrameLayout root holding a PhotoView and an ImageView,
 * so callers get typed access to both. Either inflate path ends in bind, which returns an instance
 * only when both views are found.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.talvavia.werewolfkill.R;

public final class MediaViewImageVhBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A PhotoView from the chrisbanes PhotoView library, which is an ImageView that adds zoom and
   * pan gestures.
   */
  @NonNull
  public final PhotoView imgGestureView;

  @NonNull
  public final ImageView imgViewGif;

  private MediaViewImageVhBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView imgGestureView, @NonNull ImageView imgViewGif) {
    this.rootView = rootView;
    this.imgGestureView = imgGestureView;
    this.imgViewGif = imgViewGif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaViewImageVhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaViewImageVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching, if asked for, is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.media_view_image_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaViewImageVhBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return, so reaching the throw means one of the two lookups was null.
    missingId: {
      // img_gesture_view is looked up first, so if both views are missing, the error names this
      // one.
      id = R.id.img_gesture_view;
      PhotoView imgGestureView = ViewBindings.findChildViewById(rootView, id);
      if (imgGestureView == null) {
        break missingId;
      }

      id = R.id.img_view_gif;
      ImageView imgViewGif = ViewBindings.findChildViewById(rootView, id);
      if (imgViewGif == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new MediaViewImageVhBinding((FrameLayout) rootView, imgGestureView, imgViewGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
