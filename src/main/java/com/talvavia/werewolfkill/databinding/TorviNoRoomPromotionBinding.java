/*
 * Binds the promotion layout: inflate creates it, bind looks up the two ImageViews and the
 * LinearLayout page indicator by id, and the private constructor keeps them together with the
 * ConstraintLayout root. A missing child stops binding with a NullPointerException naming the
 * first absent id, so any returned instance holds all three views.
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

public final class TorviNoRoomPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClosePromotion;

  @NonNull
  public final ImageView imgPromotion;

  @NonNull
  public final LinearLayout pageIndicator;

  /**
   * imgClosePromotion and imgPromotion share a type, so passing them in swapped order would
   * compile and silently exchange the two fields.
   */
  private TorviNoRoomPromotionBinding(@NonNull ConstraintLayout rootView,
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
  public static TorviNoRoomPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorviNoRoomPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the promotion layout itself; when attachToParent is true
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.blood_tower_room_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorviNoRoomPromotionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checked as close button, image, then indicator; with both img_promotion and page_indicator
    // absent, id is left at img_promotion and only that name appears in the message.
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

      id = R.id.page_indicator;
      LinearLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TorviNoRoomPromotionBinding((ConstraintLayout) rootView, imgClosePromotion,
          imgPromotion, pageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
