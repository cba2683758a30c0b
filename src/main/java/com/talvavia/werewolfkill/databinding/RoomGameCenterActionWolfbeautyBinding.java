/*
 * Binds the room_game_center_action_wolfbeauty layout's two images, one frame layout and two text
 * views to typed fields. Both inflate overloads route through bind, which looks up each child by
 * ID in a fixed order. It then either builds the binding with all five views, or throws and names
 * the first one missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomGameCenterActionWolfbeautyBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the incoming view to ConstraintLayout, so a root of a
   * different type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgActionWolfbeauty;

  @NonNull
  public final ImageView imgEnchantPlayer;

  @NonNull
  public final FrameLayout layoutImage;

  /**
   * tv_action_label and tv_give_up also appear in the wolf action layout. Lookups search only
   * beneath the root they are given, so each binding gets its own views even when both layouts sit
   * in one hierarchy.
   */
  @NonNull
  public final TextView tvActionLabel;

  @NonNull
  public final TextView tvGiveUp;

  /**
   * Private, so the only way to get an instance is through bind, after every child has been found.
   */
  private RoomGameCenterActionWolfbeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgActionWolfbeauty, @NonNull ImageView imgEnchantPlayer,
      @NonNull FrameLayout layoutImage, @NonNull TextView tvActionLabel,
      @NonNull TextView tvGiveUp) {
    this.rootView = rootView;
    this.imgActionWolfbeauty = imgActionWolfbeauty;
    this.imgEnchantPlayer = imgEnchantPlayer;
    this.layoutImage = layoutImage;
    this.tvActionLabel = tvActionLabel;
    this.tvGiveUp = tvGiveUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterActionWolfbeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterActionWolfbeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can resolve the root's layout attributes; attachment happens
    // separately below. That way, root is this layout's own view and is what bind receives.
    View root = inflater.inflate(R.layout.room_game_center_action_wolfbeauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameCenterActionWolfbeautyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block, and id keeps the ID of the view that was not
    // found.
    missingId: {
      id = R.id.img_action_wolfbeauty;
      ImageView imgActionWolfbeauty = ViewBindings.findChildViewById(rootView, id);
      if (imgActionWolfbeauty == null) {
        break missingId;
      }

      id = R.id.img_enchant_player;
      ImageView imgEnchantPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgEnchantPlayer == null) {
        break missingId;
      }

      id = R.id.layout_image;
      FrameLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.tv_action_label;
      TextView tvActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvActionLabel == null) {
        break missingId;
      }

      id = R.id.tv_give_up;
      TextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      return new RoomGameCenterActionWolfbeautyBinding((ConstraintLayout) rootView,
          imgActionWolfbeauty, imgEnchantPlayer, layoutImage, tvActionLabel, tvGiveUp);
    }
    // Example: if every view except tv_give_up is present, four lookups pass and the fifth breaks
    // out. id still holds R.id.tv_give_up, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
