/*
 * Binds the gift_animator_profile_video layout, which exposes one GiftVideoView inside a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind resolves the video
 * view by id and returns the holder, or throws naming the missing id.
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

import com.talvavia.giftplayer.GiftVideoView;
import com.talvavia.werewolfkill.R;

public final class GiftAnimatorProfileVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as GiftVideoView from the giftplayer package, so the layout must declare this view with
   * that class or a subclass.
   */
  @NonNull
  public final GiftVideoView giftVideoView;

  private GiftAnimatorProfileVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiftVideoView giftVideoView) {
    this.rootView = rootView;
    this.giftVideoView = giftVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftAnimatorProfileVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAnimatorProfileVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root its layout params without adding
    // it; the addView below handles adding.
    View root = inflater.inflate(R.layout.gift_animator_profile_video, parent, false);
    // When this is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAnimatorProfileVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If giftVideoView cannot be found, control leaves the block and falls through to the throw.
    missingId: {
      id = R.id.giftVideoView;
      GiftVideoView giftVideoView = ViewBindings.findChildViewById(rootView, id);
      if (giftVideoView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type fails with ClassCastException.
      return new GiftAnimatorProfileVideoBinding((ConstraintLayout) rootView, giftVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
