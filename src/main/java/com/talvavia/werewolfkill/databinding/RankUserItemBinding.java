/*
 * Gives typed access to the views of the rank_user_item layout: a description title and value, an
 * icon, a nickname, a rank and an AvatarPlayerView. The LinearLayout root is exposed publicly as
 * layoutRankUserItem. Both inflate overloads lead into bind, which checks each child by id in
 * declaration order. bind returns a holder with every field non-null, or throws an error naming
 * the first missing id. No state is shared between bindings, since each instance wraps only the
 * tree passed to bind.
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
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class RankUserItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView descTitle;

  @NonNull public final TextView descVal;

  @NonNull public final ImageView iconRising;

  /**
   * This refers to the same view as rootView, so changes made through either name affect the one
   * root.
   */
  @NonNull public final LinearLayout layoutRankUserItem;

  @NonNull public final TextView nickname;

  @NonNull public final TextView rank;

  @NonNull public final AvatarPlayerView rankUserAvatar;

  private RankUserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView descTitle,
      @NonNull TextView descVal, @NonNull ImageView iconRising,
      @NonNull LinearLayout layoutRankUserItem, @NonNull TextView nickname, @NonNull TextView rank,
      @NonNull AvatarPlayerView rankUserAvatar) {
    this.rootView = rootView;
    this.descTitle = descTitle;
    this.descVal = descVal;
    this.iconRising = iconRising;
    this.layoutRankUserItem = layoutRankUserItem;
    this.nickname = nickname;
    this.rank = rank;
    this.rankUserAvatar = rankUserAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached and without parent layout parameters. The caller decides where
    // getRoot() is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that attaching happens only through the explicit addView. A true flag
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.rank_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankUserItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.desc_title;
      TextView descTitle = rootView.findViewById(id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.desc_val;
      TextView descVal = rootView.findViewById(id);
      if (descVal == null) {
        break missingId;
      }

      id = R.id.icon_rising;
      ImageView iconRising = rootView.findViewById(id);
      if (iconRising == null) {
        break missingId;
      }

      // The root is reused here rather than searched for, so there is no null check and id keeps
      // the previous lookup's value.
      LinearLayout layoutRankUserItem = (LinearLayout) rootView;

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = rootView.findViewById(id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_user_avatar;
      AvatarPlayerView rankUserAvatar = rootView.findViewById(id);
      if (rankUserAvatar == null) {
        break missingId;
      }

      // At this point all six lookups have returned views, which matches the constructor's
      // @NonNull parameters.
      return new RankUserItemBinding((LinearLayout) rootView, descTitle, descVal, iconRising,
          layoutRankUserItem, nickname, rank, rankUserAvatar);
    }
    // The message names the resource of the failed lookup. For example, a layout lacking desc_val
    // stops right after desc_title is found, and desc_val is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
