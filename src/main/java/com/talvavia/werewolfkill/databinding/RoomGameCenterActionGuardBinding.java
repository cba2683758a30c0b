/*
 * Binds the four child views of the guard action layout, two images and two text views, to typed
 * fields. Either inflate overload produces the root and calls bind. bind finds the four ids one
 * after another and throws on the first missing one instead of returning a partial binding.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Typed handles to the views of R.layout.room_game_center_action_guard: the guard icon, the
 * guarded player's avatar, a label and the give-up text.
 */
public final class RoomGameCenterActionGuardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgActionGuard;

  @NonNull
  public final ImageView imgGuardPlayer;

  @NonNull
  public final TextView tvActionLabel;

  @NonNull
  public final TextView tvGiveUp;

  private RoomGameCenterActionGuardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgActionGuard, @NonNull ImageView imgGuardPlayer,
      @NonNull TextView tvActionLabel, @NonNull TextView tvGiveUp) {
    this.rootView = rootView;
    this.imgActionGuard = imgActionGuard;
    this.imgGuardPlayer = imgGuardPlayer;
    this.tvActionLabel = tvActionLabel;
    this.tvGiveUp = tvGiveUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and its XML layout_
   * attributes are not applied.
   */
  @NonNull
  public static RoomGameCenterActionGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterActionGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps its return value the layout root.
    // Attaching is done next, only when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.room_game_center_action_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameCenterActionGuardBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is named in the exception.
    int id;
    // For example, if img_guard_player is missing, id is set to it and the break skips the
    // constructor. The thrown message names img_guard_player even when tv_give_up is also missing.
    missingId: {
      id = R.id.img_action_guard;
      ImageView imgActionGuard = ViewBindings.findChildViewById(rootView, id);
      if (imgActionGuard == null) {
        break missingId;
      }

      id = R.id.img_guard_player;
      ImageView imgGuardPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgGuardPlayer == null) {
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

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new RoomGameCenterActionGuardBinding((ConstraintLayout) rootView, imgActionGuard,
          imgGuardPlayer, tvActionLabel, tvGiveUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
