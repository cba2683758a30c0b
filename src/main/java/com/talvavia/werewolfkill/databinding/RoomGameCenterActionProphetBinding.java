/*
 * Binds the room_game_center_action_prophet layout to seven typed child views plus its
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass the result to bind.
 * bind looks up each child by ID and, if all are present, builds the immutable binding through the
 * private constructor; otherwise it throws with the missing ID's name.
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

public final class RoomGameCenterActionProphetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgActionProphet;

  @NonNull
  public final ImageView imgRoleAvatar;

  @NonNull
  public final LinearLayout layoutProphetResult;

  @NonNull
  public final TextView tvActionLabel;

  @NonNull
  public final TextView tvNumPlayer;

  @NonNull
  public final TextView tvOtherPlayerDoing;

  @NonNull
  public final TextView tvRoleName;

  /**
   * Only bind calls this constructor, and only once every lookup has returned a view, so all seven
   * public fields are non-null.
   */
  private RoomGameCenterActionProphetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgActionProphet, @NonNull ImageView imgRoleAvatar,
      @NonNull LinearLayout layoutProphetResult, @NonNull TextView tvActionLabel,
      @NonNull TextView tvNumPlayer, @NonNull TextView tvOtherPlayerDoing,
      @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.imgActionProphet = imgActionProphet;
    this.imgRoleAvatar = imgRoleAvatar;
    this.layoutProphetResult = layoutProphetResult;
    this.tvActionLabel = tvActionLabel;
    this.tvNumPlayer = tvNumPlayer;
    this.tvOtherPlayerDoing = tvOtherPlayerDoing;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterActionProphetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterActionProphetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever the caller asked for, so the inflater never attaches the root;
    // attaching is done by the explicit addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.room_game_center_action_prophet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout gets past every lookup it satisfies and then fails at
   * the cast below.
   */
  @NonNull
  public static RoomGameCenterActionProphetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The lookup order sets which ID is reported when several views are missing: the earliest
      // block whose search returns null wins.
      id = R.id.imgActionProphet;
      ImageView imgActionProphet = ViewBindings.findChildViewById(rootView, id);
      if (imgActionProphet == null) {
        break missingId;
      }

      id = R.id.imgRoleAvatar;
      ImageView imgRoleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgRoleAvatar == null) {
        break missingId;
      }

      id = R.id.layoutProphetResult;
      LinearLayout layoutProphetResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutProphetResult == null) {
        break missingId;
      }

      id = R.id.tvActionLabel;
      TextView tvActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvActionLabel == null) {
        break missingId;
      }

      id = R.id.tvNumPlayer;
      TextView tvNumPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPlayer == null) {
        break missingId;
      }

      id = R.id.tvOtherPlayerDoing;
      TextView tvOtherPlayerDoing = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPlayerDoing == null) {
        break missingId;
      }

      id = R.id.tvRoleName;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The arguments must match the constructor's
      // order, since a reordering among the TextView arguments would compile and bind the wrong
      // views.
      return new RoomGameCenterActionProphetBinding((ConstraintLayout) rootView, imgActionProphet,
          imgRoleAvatar, layoutProphetResult, tvActionLabel, tvNumPlayer, tvOtherPlayerDoing,
          tvRoleName);
    }
    // id still holds the constant from the failed lookup, and getResourceName expands it to a
    // readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
