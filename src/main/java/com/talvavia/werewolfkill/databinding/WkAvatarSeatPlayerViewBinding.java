/*
 * Creates and binds a seat avatar layout. inflate builds wk_avatar_seat_player_view detached, adds
 * it to parent only when asked, and passes the new root to bind. bind resolves the children one at
 * a time, starting with the blood_tower_player_status view and ending with the status text. It
 * stops at the first one missing and names its id in a NullPointerException. On success every
 * field is non-null and fixed for the life of the binding, and getRoot returns the inflated root
 * rather than any parent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.torvino.widget.BloodTwPlayerStatusView;
import com.talvavia.werewolfkill.widget.PlayerStatusView;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

/**
 * Binds the eight views of wk_avatar_seat_player_view, and the root must be a FrameLayout. It has
 * no gradient border view but adds torviNoPlayerStatus, imgPlayerStatus and tvAvatarStatus.
 */
public final class WkAvatarSeatPlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with id blood_tower_player_status, so the field name and the id differ;
   * look up that id when editing the layout.
   */
  @NonNull
  public final BloodTwPlayerStatusView torviNoPlayerStatus;

  @NonNull
  public final ImageView imgAvatarBorder;

  @NonNull
  public final ImageView imgAvatarBoxPng;

  @NonNull
  public final WKSVGAImageView imgAvatarBoxSvga;

  @NonNull
  public final ImageView imgAvatarHolder;

  @NonNull
  public final ImageView imgAvatarInner;

  /**
   * Declared as PlayerStatusView, so the view with id img_player_status must be that type or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PlayerStatusView imgPlayerStatus;

  @NonNull
  public final AppCompatTextView tvAvatarStatus;

  private WkAvatarSeatPlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull BloodTwPlayerStatusView torviNoPlayerStatus, @NonNull ImageView imgAvatarBorder,
      @NonNull ImageView imgAvatarBoxPng, @NonNull WKSVGAImageView imgAvatarBoxSvga,
      @NonNull ImageView imgAvatarHolder, @NonNull ImageView imgAvatarInner,
      @NonNull PlayerStatusView imgPlayerStatus, @NonNull AppCompatTextView tvAvatarStatus) {
    this.rootView = rootView;
    this.torviNoPlayerStatus = torviNoPlayerStatus;
    this.imgAvatarBorder = imgAvatarBorder;
    this.imgAvatarBoxPng = imgAvatarBoxPng;
    this.imgAvatarBoxSvga = imgAvatarBoxSvga;
    this.imgAvatarHolder = imgAvatarHolder;
    this.imgAvatarInner = imgAvatarInner;
    this.imgPlayerStatus = imgPlayerStatus;
    this.tvAvatarStatus = tvAvatarStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkAvatarSeatPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater ignores the root's layout_ attributes, so any layout params
    // come from whoever adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkAvatarSeatPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from parent's type
    // without adding the view yet.
    View root = inflater.inflate(R.layout.wk_avatar_seat_player_view, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkAvatarSeatPlayerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so that, on an early break, it names the view not found.
    // For example, if only img_player_status is absent, the first six lookups succeed and the
    // message names that id.
    missingId: {
      id = R.id.blood_tower_player_status;
      BloodTwPlayerStatusView torviNoPlayerStatus = ViewBindings.findChildViewById(rootView, id);
      if (torviNoPlayerStatus == null) {
        break missingId;
      }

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

      id = R.id.img_player_status;
      PlayerStatusView imgPlayerStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerStatus == null) {
        break missingId;
      }

      id = R.id.tv_avatar_status;
      AppCompatTextView tvAvatarStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarStatus == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only with all eight children found, so a wrongly typed
      // root surfaces as ClassCastException rather than a missing-view error.
      return new WkAvatarSeatPlayerViewBinding((FrameLayout) rootView, torviNoPlayerStatus,
          imgAvatarBorder, imgAvatarBoxPng, imgAvatarBoxSvga, imgAvatarHolder, imgAvatarInner,
          imgPlayerStatus, tvAvatarStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
