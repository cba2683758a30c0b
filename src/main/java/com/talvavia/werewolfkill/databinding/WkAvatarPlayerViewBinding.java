/*
 * Binds the wk_avatar_player_view layout, whose root must be a FrameLayout, to its six image
 * views. Both inflate methods create the layout without attaching it, optionally add it to parent,
 * and pass the new root to bind. bind looks up each child in a fixed order: border, PNG box, SVGA
 * box, gradient border, holder, inner. The first one absent ends the search and is named in the
 * thrown exception. getRoot returns the inflated layout's own root, not any parent.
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
import com.talvavia.werewolfkill.widget.GradientBorderImageView;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

public final class WkAvatarPlayerViewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgAvatarBorder;

  @NonNull
  public final ImageView imgAvatarBoxPng;

  @NonNull
  public final WKSVGAImageView imgAvatarBoxSvga;

  @NonNull
  public final GradientBorderImageView imgAvatarGradientBorder;

  @NonNull
  public final ImageView imgAvatarHolder;

  @NonNull
  public final ImageView imgAvatarInner;

  private WkAvatarPlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgAvatarBorder, @NonNull ImageView imgAvatarBoxPng,
      @NonNull WKSVGAImageView imgAvatarBoxSvga,
      @NonNull GradientBorderImageView imgAvatarGradientBorder, @NonNull ImageView imgAvatarHolder,
      @NonNull ImageView imgAvatarInner) {
    this.rootView = rootView;
    this.imgAvatarBorder = imgAvatarBorder;
    this.imgAvatarBoxPng = imgAvatarBoxPng;
    this.imgAvatarBoxSvga = imgAvatarBoxSvga;
    this.imgAvatarGradientBorder = imgAvatarGradientBorder;
    this.imgAvatarHolder = imgAvatarHolder;
    this.imgAvatarInner = imgAvatarInner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkAvatarPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkAvatarPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root itself; attaching, if asked
    // for, is done separately below.
    View root = inflater.inflate(R.layout.wk_avatar_player_view, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkAvatarPlayerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id is reported when several views are missing. With all
    // six present, control reaches the constructor.
    missingId: {
      id = R.id.img_avatar_border;
      ImageView imgAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarBorder == null) {
        break missingId;
      }

      id = R.id.img_avatar_box_png;
      ImageView imgAvatarBoxPng = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarBoxPng == null) {
        break missingId;
      }

      id = R.id.img_avatar_box_svga;
      WKSVGAImageView imgAvatarBoxSvga = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarBoxSvga == null) {
        break missingId;
      }

      id = R.id.img_avatar_gradient_border;
      GradientBorderImageView imgAvatarGradientBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarGradientBorder == null) {
        break missingId;
      }

      id = R.id.img_avatar_holder;
      ImageView imgAvatarHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarHolder == null) {
        break missingId;
      }

      id = R.id.img_avatar_inner;
      ImageView imgAvatarInner = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarInner == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, so a root that is not a FrameLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new WkAvatarPlayerViewBinding((FrameLayout) rootView, imgAvatarBorder, imgAvatarBoxPng,
          imgAvatarBoxSvga, imgAvatarGradientBorder, imgAvatarHolder, imgAvatarInner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
