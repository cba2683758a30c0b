/*
 * Binds the gift_animator_profile_gif layout, which exposes a single ImageView inside a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which either returns the
 * holder or throws naming the missing view.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class GiftAnimatorProfileGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference; it is set once in the constructor and never reassigned.
   */
  @NonNull
  public final ImageView imgGiftGif;

  private GiftAnimatorProfileGifBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgGiftGif) {
    this.rootView = rootView;
    this.imgGiftGif = imgGiftGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftAnimatorProfileGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAnimatorProfileGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, provides layout params only; attachment happens in the next step, and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.gift_animator_profile_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAnimatorProfileGifBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With just one lookup, the only way to break out of this block is a missing imgGiftGif.
    missingId: {
      id = R.id.imgGiftGif;
      ImageView imgGiftGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftGif == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new GiftAnimatorProfileGifBinding((ConstraintLayout) rootView, imgGiftGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
