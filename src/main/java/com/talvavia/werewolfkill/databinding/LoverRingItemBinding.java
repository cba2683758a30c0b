/*
 * Binds the lover_ring_item layout, a ConstraintLayout root with an image, a FrameLayout and a
 * text view, into one object with three non-null typed fields. Callers get it from inflate or
 * bind, and every path checks all three ids before the private constructor runs.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class LoverRingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRing;

  /**
   * A FrameLayout container that is a separate child of the root; getRoot returns the
   * ConstraintLayout, not this view.
   */
  @NonNull
  public final FrameLayout layoutRing;

  @NonNull
  public final TextView tvHang;

  private LoverRingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgRing,
      @NonNull FrameLayout layoutRing, @NonNull TextView tvHang) {
    this.rootView = rootView;
    this.imgRing = imgRing;
    this.layoutRing = layoutRing;
    this.tvHang = tvHang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoverRingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoverRingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lover_ring_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoverRingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_ring;
      ImageView imgRing = ViewBindings.findChildViewById(rootView, id);
      if (imgRing == null) {
        break missingId;
      }

      id = R.id.layout_ring;
      FrameLayout layoutRing = ViewBindings.findChildViewById(rootView, id);
      if (layoutRing == null) {
        break missingId;
      }

      id = R.id.tv_hang;
      TextView tvHang = ViewBindings.findChildViewById(rootView, id);
      if (tvHang == null) {
        break missingId;
      }

      return new LoverRingItemBinding((ConstraintLayout) rootView, imgRing, layoutRing, tvHang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
