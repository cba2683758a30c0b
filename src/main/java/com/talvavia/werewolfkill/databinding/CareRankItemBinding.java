/*
 * Wraps one inflated care_rank_item layout: a LinearLayout root holding an AvatarPlayerView and
 * three TextViews. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up all four children, and only then runs the private constructor, which stores them in
 * final fields. A missing child aborts with an exception naming it, so a returned binding never
 * holds a null view.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class CareRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView careRankAvatar;

  @NonNull
  public final TextView charm;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView rank;

  /**
   * Reached only from bind, after each of the four lookups has succeeded.
   */
  private CareRankItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView careRankAvatar, @NonNull TextView charm,
      @NonNull TextView nickname, @NonNull TextView rank) {
    this.rootView = rootView;
    this.careRankAvatar = careRankAvatar;
    this.charm = charm;
    this.nickname = nickname;
    this.rank = rank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the item root itself. The parent only
    // shapes layout params, and attaching is done manually when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.care_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareRankItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Checks run in field order. If both nickname and rank are absent, the break happens at
    // nickname, so only that ID appears in the message.
    missingId: {
      id = R.id.care_rank_avatar;
      AvatarPlayerView careRankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (careRankAvatar == null) {
        break missingId;
      }

      id = R.id.charm;
      TextView charm = ViewBindings.findChildViewById(rootView, id);
      if (charm == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CareRankItemBinding((LinearLayout) rootView, careRankAvatar, charm, nickname,
          rank);
    }
    // Reached only through a break; id is then the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
