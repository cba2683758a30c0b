/*
 * Binds the pandora_box_view layout by looking up two ImageViews, an inner ConstraintLayout, a
 * TextView and a plain View under the root and storing them in final fields. inflate builds the
 * tree from R.layout.pandora_box_view and delegates to bind. bind constructs the object only when
 * all five lookups succeed; otherwise it throws with the name of the first missing id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class PandoraBoxViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBgFlash;

  @NonNull
  public final ImageView imgBox;

  @NonNull
  public final ConstraintLayout layoutBox;

  @NonNull
  public final TextView tvCoin;

  /**
   * Typed as plain View, so bind accepts any view class that carries R.id.view_null.
   */
  @NonNull
  public final View viewNull;

  private PandoraBoxViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBgFlash, @NonNull ImageView imgBox,
      @NonNull ConstraintLayout layoutBox, @NonNull TextView tvCoin, @NonNull View viewNull) {
    this.rootView = rootView;
    this.imgBgFlash = imgBgFlash;
    this.imgBox = imgBox;
    this.layoutBox = layoutBox;
    this.tvCoin = tvCoin;
    this.viewNull = viewNull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandoraBoxViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root then gets no LayoutParams from the
    // inflater, so the layout's own layout_ width and height are not carried over until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandoraBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pandora_box_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandoraBoxViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_bg_flash;
      ImageView imgBgFlash = ViewBindings.findChildViewById(rootView, id);
      if (imgBgFlash == null) {
        // Leaves the labeled block with id still set to R.id.img_bg_flash, skipping every later
        // lookup and the return.
        break missingId;
      }

      id = R.id.img_box;
      ImageView imgBox = ViewBindings.findChildViewById(rootView, id);
      if (imgBox == null) {
        break missingId;
      }

      id = R.id.layout_box;
      ConstraintLayout layoutBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutBox == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.view_null;
      View viewNull = ViewBindings.findChildViewById(rootView, id);
      if (viewNull == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups have succeeded; a root of another type fails
      // with ClassCastException rather than the missing-view error.
      return new PandoraBoxViewBinding((ConstraintLayout) rootView, imgBgFlash, imgBox, layoutBox,
          tvCoin, viewNull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
