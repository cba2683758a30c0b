/*
 * Binds the views of the room_game_center_action_wolf layout to typed fields, so callers reach its
 * four images, four linear layouts and five text views without repeated lookups. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated root to
 * bind. Both paths end in bind, which resolves every child by ID and hands them all to the private
 * constructor. The result is all or nothing: either every field is set, or bind throws and names
 * the first child it could not find.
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

public final class RoomGameCenterActionWolfBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. The cast in bind fixes its type as
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBtnGiveUp;

  @NonNull
  public final ImageView imgFinger;

  @NonNull
  public final ImageView imgPlayerBong;

  @NonNull
  public final ImageView imgWolf;

  @NonNull
  public final LinearLayout layoutBong;

  /**
   * This binding never changes the visibility of these state containers; it only holds references
   * to them.
   */
  @NonNull
  public final LinearLayout layoutStateWhiteWolfChoose;

  @NonNull
  public final LinearLayout layoutStateWhiteWolfGiveUp;

  @NonNull
  public final LinearLayout layoutStateWolfKillChoose;

  @NonNull
  public final TextView tvActionLabel;

  @NonNull
  public final TextView tvActionTip;

  @NonNull
  public final TextView tvBoomMsg;

  @NonNull
  public final TextView tvGiveUp;

  @NonNull
  public final TextView tvWolfCarry;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RoomGameCenterActionWolfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBtnGiveUp, @NonNull ImageView imgFinger,
      @NonNull ImageView imgPlayerBong, @NonNull ImageView imgWolf,
      @NonNull LinearLayout layoutBong, @NonNull LinearLayout layoutStateWhiteWolfChoose,
      @NonNull LinearLayout layoutStateWhiteWolfGiveUp,
      @NonNull LinearLayout layoutStateWolfKillChoose, @NonNull TextView tvActionLabel,
      @NonNull TextView tvActionTip, @NonNull TextView tvBoomMsg, @NonNull TextView tvGiveUp,
      @NonNull TextView tvWolfCarry) {
    this.rootView = rootView;
    this.imgBtnGiveUp = imgBtnGiveUp;
    this.imgFinger = imgFinger;
    this.imgPlayerBong = imgPlayerBong;
    this.imgWolf = imgWolf;
    this.layoutBong = layoutBong;
    this.layoutStateWhiteWolfChoose = layoutStateWhiteWolfChoose;
    this.layoutStateWhiteWolfGiveUp = layoutStateWhiteWolfGiveUp;
    this.layoutStateWolfKillChoose = layoutStateWolfKillChoose;
    this.tvActionLabel = tvActionLabel;
    this.tvActionTip = tvActionTip;
    this.tvBoomMsg = tvBoomMsg;
    this.tvGiveUp = tvGiveUp;
    this.tvWolfCarry = tvWolfCarry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's own layout attributes are therefore not resolved against
   * any container until the caller adds it somewhere.
   */
  @NonNull
  public static RoomGameCenterActionWolfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterActionWolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attaching
    // is always false here. Attaching is done explicitly below, so root stays the inflated layout
    // itself rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.room_game_center_action_wolf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view with this layout's structure; nothing is inflated here.
   */
  @NonNull
  public static RoomGameCenterActionWolfBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup jumps out of this labeled block to the same error path. Because id still
    // holds the last ID assigned, it is exactly the ID that failed. Lookups run in a fixed order,
    // so when several views are missing only the first one in this order is reported.
    missingId: {
      id = R.id.img_btn_give_up;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when nothing matches.
      ImageView imgBtnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnGiveUp == null) {
        break missingId;
      }

      id = R.id.img_finger;
      ImageView imgFinger = ViewBindings.findChildViewById(rootView, id);
      if (imgFinger == null) {
        break missingId;
      }

      id = R.id.img_player_bong;
      ImageView imgPlayerBong = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerBong == null) {
        break missingId;
      }

      id = R.id.img_wolf;
      ImageView imgWolf = ViewBindings.findChildViewById(rootView, id);
      if (imgWolf == null) {
        break missingId;
      }

      id = R.id.layout_bong;
      LinearLayout layoutBong = ViewBindings.findChildViewById(rootView, id);
      if (layoutBong == null) {
        break missingId;
      }

      id = R.id.layout_state_white_wolf_choose;
      LinearLayout layoutStateWhiteWolfChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateWhiteWolfChoose == null) {
        break missingId;
      }

      id = R.id.layout_state_white_wolf_give_up;
      LinearLayout layoutStateWhiteWolfGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateWhiteWolfGiveUp == null) {
        break missingId;
      }

      id = R.id.layout_state_wolf_kill_choose;
      LinearLayout layoutStateWolfKillChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateWolfKillChoose == null) {
        break missingId;
      }

      id = R.id.tv_action_label;
      TextView tvActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvActionLabel == null) {
        break missingId;
      }

      id = R.id.tv_action_tip;
      TextView tvActionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTip == null) {
        break missingId;
      }

      id = R.id.tv_boom_msg;
      TextView tvBoomMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBoomMsg == null) {
        break missingId;
      }

      id = R.id.tv_give_up;
      TextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_wolf_carry;
      TextView tvWolfCarry = ViewBindings.findChildViewById(rootView, id);
      if (tvWolfCarry == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new RoomGameCenterActionWolfBinding((ConstraintLayout) rootView, imgBtnGiveUp,
          imgFinger, imgPlayerBong, imgWolf, layoutBong, layoutStateWhiteWolfChoose,
          layoutStateWhiteWolfGiveUp, layoutStateWolfKillChoose, tvActionLabel, tvActionTip,
          tvBoomMsg, tvGiveUp, tvWolfCarry);
    }
    // Example: if img_finger is absent, the first lookup passes and the second breaks out with id
    // still equal to R.id.img_finger. The message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so it propagates out of both inflate overloads and bind
    // without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
