/*
 * Binds a FrameLayout-rooted layout with four children: PNG and WebP ImageViews, a
 * WKSVGAImageView, and a FrameLayout with id ring_video_view. Inflation makes a detached tree that
 * is attached only when asked. bind finds all four children under the root before constructing the
 * binding, so a caller receives either every view or an exception.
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

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

public final class WkRingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgRingPng;

  @NonNull
  public final WKSVGAImageView imgRingSvga;

  @NonNull
  public final ImageView imgRingWebp;

  @NonNull
  public final FrameLayout ringVideoView;

  private WkRingViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgRingPng,
      @NonNull WKSVGAImageView imgRingSvga, @NonNull ImageView imgRingWebp,
      @NonNull FrameLayout ringVideoView) {
    this.rootView = rootView;
    this.imgRingPng = imgRingPng;
    this.imgRingSvga = imgRingSvga;
    this.imgRingWebp = imgRingWebp;
    this.ringVideoView = ringVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkRingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkRingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take parent's layout parameters without
    // being added. addView below does the adding and needs a non-null parent.
    View root = inflater.inflate(R.layout.wk_ring_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkRingViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Only the first absent id is reported. For example, with img_ring_png found and img_ring_svga
    // missing, id holds R.id.img_ring_svga at the break.
    missingId: {
      id = R.id.img_ring_png;
      ImageView imgRingPng = ViewBindings.findChildViewById(rootView, id);
      if (imgRingPng == null) {
        break missingId;
      }

      id = R.id.img_ring_svga;
      // The lookup is generic, so the found view is cast to WKSVGAImageView on assignment. A view
      // of another class with this id fails here with ClassCastException instead of reaching the
      // break.
      WKSVGAImageView imgRingSvga = ViewBindings.findChildViewById(rootView, id);
      if (imgRingSvga == null) {
        break missingId;
      }

      id = R.id.img_ring_webp;
      ImageView imgRingWebp = ViewBindings.findChildViewById(rootView, id);
      if (imgRingWebp == null) {
        break missingId;
      }

      id = R.id.ring_video_view;
      FrameLayout ringVideoView = ViewBindings.findChildViewById(rootView, id);
      if (ringVideoView == null) {
        break missingId;
      }

      return new WkRingViewBinding((FrameLayout) rootView, imgRingPng, imgRingSvga, imgRingWebp,
          ringVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
