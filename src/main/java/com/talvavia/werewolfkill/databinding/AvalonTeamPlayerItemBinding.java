/*
 * Binds a small layout with a ConstraintLayout root, an AvatarPlayerView and two text views. Both
 * inflate overloads end in bind, which resolves the three ids in order and returns an instance
 * only when all are found.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class AvalonTeamPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarPlayerView playerAvatar;

  @NonNull
  public final AppCompatTextView playerName;

  @NonNull
  public final AppCompatTextView playerSeat;

  private AvalonTeamPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPlayerView playerAvatar, @NonNull AppCompatTextView playerName,
      @NonNull AppCompatTextView playerSeat) {
    this.rootView = rootView;
    this.playerAvatar = playerAvatar;
    this.playerName = playerName;
    this.playerSeat = playerSeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonTeamPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonTeamPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached but, if parent is non-null, with LayoutParams built for that
    // parent.
    View root = inflater.inflate(R.layout.avalon_team_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonTeamPlayerItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.player_avatar;
      // findChildViewById returns whatever view carries this id, so a view of another class fails
      // with ClassCastException on this assignment instead of returning null.
      AvatarPlayerView playerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatar == null) {
        break missingId;
      }

      id = R.id.player_name;
      AppCompatTextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_seat;
      AppCompatTextView playerSeat = ViewBindings.findChildViewById(rootView, id);
      if (playerSeat == null) {
        break missingId;
      }

      // All three children are non-null here, which is what lets the fields carry @NonNull.
      return new AvalonTeamPlayerItemBinding((ConstraintLayout) rootView, playerAvatar, playerName,
          playerSeat);
    }
    // Example: without player_seat, the first two lookups succeed, the third breaks out, and the
    // message ends in "id/player_seat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
