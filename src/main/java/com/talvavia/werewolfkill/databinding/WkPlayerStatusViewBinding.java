/*
 * Binds a FrameLayout-rooted layout containing the ImageViews img_death, img_offline and
 * img_shadow. Each inflate variant produces a detached tree and attaches it only when asked. It
 * then passes the root to bind, which finds the three images in order and builds the binding.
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

public final class WkPlayerStatusViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDeath;

  @NonNull
  public final ImageView imgOffline;

  @NonNull
  public final ImageView imgShadow;

  private WkPlayerStatusViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgDeath,
      @NonNull ImageView imgOffline, @NonNull ImageView imgShadow) {
    this.rootView = rootView;
    this.imgDeath = imgDeath;
    this.imgOffline = imgOffline;
    this.imgShadow = imgShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkPlayerStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut passes no parent and does not attach, so the returned root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkPlayerStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wk_player_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkPlayerStatusViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookup order is img_death, img_offline, img_shadow. With img_death present and img_offline
    // missing, the break leaves id at R.id.img_offline, so that name is reported and img_shadow is
    // not searched.
    missingId: {
      id = R.id.img_death;
      ImageView imgDeath = ViewBindings.findChildViewById(rootView, id);
      if (imgDeath == null) {
        break missingId;
      }

      id = R.id.img_offline;
      ImageView imgOffline = ViewBindings.findChildViewById(rootView, id);
      if (imgOffline == null) {
        break missingId;
      }

      id = R.id.img_shadow;
      ImageView imgShadow = ViewBindings.findChildViewById(rootView, id);
      if (imgShadow == null) {
        break missingId;
      }

      // A root that is not a FrameLayout gets through every lookup and then fails here with
      // ClassCastException.
      return new WkPlayerStatusViewBinding((FrameLayout) rootView, imgDeath, imgOffline, imgShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
