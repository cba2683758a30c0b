/*
 * Binds the avalon_room_promotion layout into typed, non-null fields. inflate builds the tree,
 * bind finds three required children by ID, and the private constructor keeps them with the
 * ConstraintLayout root.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AvalonRoomPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClosePromotion;

  @NonNull
  public final ImageView imgPromotion;

  /**
   * A plain LinearLayout, so callers get no compat-specific methods on it.
   */
  @NonNull
  public final LinearLayout pageIndicator;

  private AvalonRoomPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClosePromotion, @NonNull ImageView imgPromotion,
      @NonNull LinearLayout pageIndicator) {
    this.rootView = rootView;
    this.imgClosePromotion = imgClosePromotion;
    this.imgPromotion = imgPromotion;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonRoomPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonRoomPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for LayoutParams; attaching is done below so that bind gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.avalon_room_promotion, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonRoomPromotionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id set. Example: if pageIndicator is absent, the two image
    // lookups pass, and the message names R.id.pageIndicator.
    missingId: {
      id = R.id.img_close_promotion;
      ImageView imgClosePromotion = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePromotion == null) {
        break missingId;
      }

      id = R.id.img_promotion;
      ImageView imgPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotion == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      LinearLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new AvalonRoomPromotionBinding((ConstraintLayout) rootView, imgClosePromotion,
          imgPromotion, pageIndicator);
    }
    // The resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
