/*
 * Binds the gift_animator_profile layout: a ConstraintLayout root holding a count label, a gift
 * image and a LinearLayout container. inflate creates the tree and passes its root to bind. bind
 * finds the three children in a fixed order, builds the immutable holder, or throws naming the
 * first absent view.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class GiftAnimatorProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this field is typed TextView, so the layout must declare imgCount as a
   * TextView (or subclass) for callers using text methods.
   */
  @NonNull
  public final TextView imgCount;

  @NonNull
  public final ImageView imgGiftPng;

  @NonNull
  public final LinearLayout layoutGift;

  private GiftAnimatorProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imgCount,
      @NonNull ImageView imgGiftPng, @NonNull LinearLayout layoutGift) {
    this.rootView = rootView;
    this.imgCount = imgCount;
    this.imgGiftPng = imgGiftPng;
    this.layoutGift = layoutGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftAnimatorProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAnimatorProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater itself; the following addView does it, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gift_animator_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAnimatorProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is imgCount, imgGiftPng, layoutGift. If imgCount and layoutGift were both
    // missing, id would stop at imgCount and the exception would name it.
    missingId: {
      id = R.id.imgCount;
      TextView imgCount = ViewBindings.findChildViewById(rootView, id);
      if (imgCount == null) {
        break missingId;
      }

      id = R.id.imgGiftPng;
      ImageView imgGiftPng = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftPng == null) {
        break missingId;
      }

      id = R.id.layoutGift;
      LinearLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      // All three references are now known non-null, which is what lets the fields carry @NonNull.
      return new GiftAnimatorProfileBinding((ConstraintLayout) rootView, imgCount, imgGiftPng,
          layoutGift);
    }
    // Resolves the integer id to its resource name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
