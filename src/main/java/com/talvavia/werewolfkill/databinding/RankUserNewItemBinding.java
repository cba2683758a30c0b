/*
 * Binds the rank_user_new_item layout's views to typed fields for one user entry. inflate builds
 * the tree from that layout and delegates to bind. bind looks up seven child IDs and takes the
 * root itself as layoutRankUserItem; if any lookup fails, it throws with that ID's resource name.
 * The private constructor only stores the views bind collected, so every public field refers to a
 * view in this tree.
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
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;

public final class RankUserNewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final TextView descVal;

  /**
   * Refers to the root itself, because bind assigns it by cast rather than by search.
   */
  @NonNull
  public final ConstraintLayout layoutRankUserItem;

  @NonNull
  public final FlashTextView nickname;

  @NonNull
  public final NobleView nobleView;

  @NonNull
  public final TextView rank;

  @NonNull
  public final AvatarPlayerView rankUserAvatar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private RankUserNewItemBinding(@NonNull ConstraintLayout rootView, @NonNull CharmView charmView,
      @NonNull TextView descTitle, @NonNull TextView descVal,
      @NonNull ConstraintLayout layoutRankUserItem, @NonNull FlashTextView nickname,
      @NonNull NobleView nobleView, @NonNull TextView rank,
      @NonNull AvatarPlayerView rankUserAvatar) {
    this.rootView = rootView;
    this.charmView = charmView;
    this.descTitle = descTitle;
    this.descVal = descVal;
    this.layoutRankUserItem = layoutRankUserItem;
    this.nickname = nickname;
    this.nobleView = nobleView;
    this.rank = rank;
    this.rankUserAvatar = rankUserAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankUserNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankUserNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than parent, and that root
    // is what bind receives.
    View root = inflater.inflate(R.layout.rank_user_new_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankUserNewItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check leaves id set to the ID that failed, which the error path below turns
    // into a name.
    missingId: {
      id = R.id.charmView;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.descTitle;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.descVal;
      TextView descVal = ViewBindings.findChildViewById(rootView, id);
      if (descVal == null) {
        break missingId;
      }

      // A non-ConstraintLayout root throws ClassCastException here, once the first three lookups
      // have passed; the missing-ID path does not handle that case.
      ConstraintLayout layoutRankUserItem = (ConstraintLayout) rootView;

      id = R.id.nickname;
      FlashTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nobleView;
      NobleView nobleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleView == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rankUserAvatar;
      AvatarPlayerView rankUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rankUserAvatar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; rootView and layoutRankUserItem are the same
      // object.
      return new RankUserNewItemBinding((ConstraintLayout) rootView, charmView, descTitle, descVal,
          layoutRankUserItem, nickname, nobleView, rank, rankUserAvatar);
    }
    // For example, a missing nobleView gives a message ending in ":id/nobleView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
