/*
 * Wraps the game_over_item layout, holding four child views of its ConstraintLayout root: an
 * avatar image, a ConstraintLayout named for the avatar, and two text views. The inflate overloads
 * build the tree and hand its root to bind. bind looks the children up in that order and stops at
 * the first missing one, throwing an exception that names it, so a returned binding has all four
 * fields set.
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

public final class GameOverItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  /**
   * Typed as ConstraintLayout, so the view under layout_avatar must be one, or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutAvatar;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvSeatNo;

  private GameOverItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull ConstraintLayout layoutAvatar, @NonNull TextView tvRoleName,
      @NonNull TextView tvSeatNo) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.layoutAvatar = layoutAvatar;
    this.tvRoleName = tvRoleName;
    this.tvSeatNo = tvSeatNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameOverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameOverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent, so bind
    // receives the item's own ConstraintLayout.
    View root = inflater.inflate(R.layout.game_over_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameOverItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves the id of the first missing view.
    // Example: if tv_role_name is absent, the two avatar lookups have passed, id holds
    // R.id.tv_role_name, and tv_seat_no is never searched.
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      ConstraintLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tv_seat_no;
      TextView tvSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNo == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new GameOverItemBinding((ConstraintLayout) rootView, imgAvatar, layoutAvatar,
          tvRoleName, tvSeatNo);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
