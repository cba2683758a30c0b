/*
 * Binds the gift_animator_profile_svga layout, whose one child is a WKSVGAImageView under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up that single
 * view and either constructs the immutable holder or throws a NullPointerException naming the id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

public final class GiftAnimatorProfileSvgaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as WKSVGAImageView, so the layout's imgGiftSvga view must be that class or a subclass of
   * it.
   */
  @NonNull
  public final WKSVGAImageView imgGiftSvga;

  private GiftAnimatorProfileSvgaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WKSVGAImageView imgGiftSvga) {
    this.rootView = rootView;
    this.imgGiftSvga = imgGiftSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftAnimatorProfileSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAnimatorProfileSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; the parent only shapes the root's layout params, and
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.gift_animator_profile_svga, parent, false);
    // This path requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAnimatorProfileSvgaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A single lookup, so a break here always means imgGiftSvga is absent.
    missingId: {
      id = R.id.imgGiftSvga;
      WKSVGAImageView imgGiftSvga = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftSvga == null) {
        break missingId;
      }

      return new GiftAnimatorProfileSvgaBinding((ConstraintLayout) rootView, imgGiftSvga);
    }
    // The id still holds imgGiftSvga's value, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
