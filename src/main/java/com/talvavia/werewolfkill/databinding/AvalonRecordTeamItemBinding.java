/*
 * Binds the avalon_record_team_item layout's four QMUIFloatLayout containers and three plain line
 * views to final fields. inflate produces the root and calls bind. bind looks up the seven ids in
 * order and either constructs the binding or throws, naming the first id it did not find.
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

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.talvavia.werewolfkill.R;

public final class AvalonRecordTeamItemBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the ConstraintLayout that getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIFloatLayout itemTeamAgree;

  @NonNull
  public final QMUIFloatLayout itemTeamLeader;

  @NonNull
  public final QMUIFloatLayout itemTeamOppose;

  @NonNull
  public final QMUIFloatLayout itemTeamPlayer;

  /**
   * The three line views are typed as plain View, so any view class with these ids passes the
   * lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * Private, so only bind can create an instance, and only after all seven lookups return
   * non-null.
   */
  private AvalonRecordTeamItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIFloatLayout itemTeamAgree, @NonNull QMUIFloatLayout itemTeamLeader,
      @NonNull QMUIFloatLayout itemTeamOppose, @NonNull QMUIFloatLayout itemTeamPlayer,
      @NonNull View line1, @NonNull View line2, @NonNull View line3) {
    this.rootView = rootView;
    this.itemTeamAgree = itemTeamAgree;
    this.itemTeamLeader = itemTeamLeader;
    this.itemTeamOppose = itemTeamOppose;
    this.itemTeamPlayer = itemTeamPlayer;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonRecordTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The returned root is unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonRecordTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avalon_record_team_item, parent, false);
    // True with a null parent would fail on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonRecordTeamItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Leaving this block early skips the constructor and goes straight to the exception below.
    missingId: {
      id = R.id.item_team_agree;
      QMUIFloatLayout itemTeamAgree = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamAgree == null) {
        break missingId;
      }

      id = R.id.item_team_leader;
      QMUIFloatLayout itemTeamLeader = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamLeader == null) {
        break missingId;
      }

      id = R.id.item_team_oppose;
      QMUIFloatLayout itemTeamOppose = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamOppose == null) {
        break missingId;
      }

      id = R.id.item_team_player;
      QMUIFloatLayout itemTeamPlayer = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamPlayer == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A rootView that is not a ConstraintLayout
      // makes this cast throw.
      return new AvalonRecordTeamItemBinding((ConstraintLayout) rootView, itemTeamAgree,
          itemTeamLeader, itemTeamOppose, itemTeamPlayer, line1, line2, line3);
    }
    // Example: with item_team_oppose absent, the first two lookups pass, id holds
    // R.id.item_team_oppose, and the message names it. item_team_player and the lines are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
