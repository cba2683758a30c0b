/*
 * Binds the rank_family_new_item layout's views to typed fields for one family entry. inflate
 * builds the tree and calls bind, which takes the root itself as layoutRankUserItem, then looks up
 * five child IDs. If all are found, the private constructor stores them; if one is missing, bind
 * throws with that ID's resource name.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.FamilyFlagNewView;
import com.talvavia.werewolfkill.widget.FlashTextView;

public final class RankFamilyNewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind assigns it by casting the root instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout layoutRankUserItem;

  @NonNull
  public final FlashTextView nickname;

  @NonNull
  public final TextView power;

  @NonNull
  public final TextView powerTitle;

  @NonNull
  public final TextView rank;

  @NonNull
  public final FamilyFlagNewView rankFamilyAvatar;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private RankFamilyNewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRankUserItem, @NonNull FlashTextView nickname,
      @NonNull TextView power, @NonNull TextView powerTitle, @NonNull TextView rank,
      @NonNull FamilyFlagNewView rankFamilyAvatar) {
    this.rootView = rootView;
    this.layoutRankUserItem = layoutRankUserItem;
    this.nickname = nickname;
    this.power = power;
    this.powerTitle = powerTitle;
    this.rank = rank;
    this.rankFamilyAvatar = rankFamilyAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankFamilyNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankFamilyNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root comes back and is the view bind
    // works on.
    View root = inflater.inflate(R.layout.rank_family_new_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankFamilyNewItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast is the first step, so a root of the wrong type fails with ClassCastException
      // before any child is checked.
      ConstraintLayout layoutRankUserItem = (ConstraintLayout) rootView;

      // Lookups follow alphabetical field order; with both rank and nickname absent, nickname is
      // the one reported.
      id = R.id.nickname;
      FlashTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.power;
      TextView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.powerTitle;
      TextView powerTitle = ViewBindings.findChildViewById(rootView, id);
      if (powerTitle == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rankFamilyAvatar;
      FamilyFlagNewView rankFamilyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rankFamilyAvatar == null) {
        break missingId;
      }

      return new RankFamilyNewItemBinding((ConstraintLayout) rootView, layoutRankUserItem, nickname,
          power, powerTitle, rank, rankFamilyAvatar);
    }
    // id still holds the ID that failed, so the message names that view; a missing power ends in
    // ":id/power".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
