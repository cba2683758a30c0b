/*
 * Binds the avalon_result_player_item layout to typed fields. Both inflate overloads build the
 * view tree from that layout and hand its root to bind. bind looks up each required child by id
 * and either builds the binding or throws. A caller that already holds an inflated view can call
 * bind directly. The fields are filled once, at bind time, and are never looked up again.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AvalonResultPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final Space line1;

  @NonNull
  public final TextView seatNo;

  @NonNull
  public final TextView tvRoleName;

  /**
   * Private, so instances come only from bind, which passes the constructor a non-null value for
   * every field.
   */
  private AvalonResultPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarBg, @NonNull ImageView avatarIcon, @NonNull Space line1,
      @NonNull TextView seatNo, @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.avatarIcon = avatarIcon;
    this.line1 = line1;
    this.seatNo = seatNo;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonResultPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent LayoutParams are generated for the root, and false means
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonResultPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply LayoutParams, but attaching is always deferred to the
    // addView below. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.avalon_result_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonResultPlayerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.avatar_bg;
      ImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      Space line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.seat_no;
      TextView seatNo = ViewBindings.findChildViewById(rootView, id);
      if (seatNo == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws a
      // ClassCastException here instead of the message below.
      return new AvalonResultPlayerItemBinding((ConstraintLayout) rootView, avatarBg, avatarIcon,
          line1, seatNo, tvRoleName);
    }
    // Only the first missing id in lookup order is reported. If both seat_no and tv_role_name are
    // absent, the search stops at seat_no, and getResourceName gives its full "package:id/seat_no"
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
