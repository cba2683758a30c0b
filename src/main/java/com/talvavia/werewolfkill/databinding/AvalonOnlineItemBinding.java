/*
 * Gives typed access to the three children of the avalon_online_item layout, whose root is a
 * LinearLayout. The inflate overloads build the layout and pass its root to bind. bind finds the
 * project's AvatarPlayerView and OnlineTagView and a TextView by id, and returns a binding only
 * when all three are present. Otherwise it throws a NullPointerException naming the first missing
 * id.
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
import com.talvavia.werewolfkill.widget.OnlineTagView;

public final class AvalonOnlineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView playerAvatar;

  @NonNull
  public final TextView playerSignature;

  @NonNull
  public final OnlineTagView playerTag;

  /**
   * Private; instances come only from bind, after every view has been checked for null.
   */
  private AvalonOnlineItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView playerAvatar, @NonNull TextView playerSignature,
      @NonNull OnlineTagView playerTag) {
    this.rootView = rootView;
    this.playerAvatar = playerAvatar;
    this.playerSignature = playerSignature;
    this.playerTag = playerTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonOnlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonOnlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout parameters apply while still
    // returning the item root itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.avalon_online_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonOnlineItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in order: if player_signature is missing, player_avatar has already been found, id
      // now names player_signature, and player_tag is never searched.
      id = R.id.player_avatar;
      AvatarPlayerView playerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatar == null) {
        break missingId;
      }

      id = R.id.player_signature;
      TextView playerSignature = ViewBindings.findChildViewById(rootView, id);
      if (playerSignature == null) {
        break missingId;
      }

      id = R.id.player_tag;
      OnlineTagView playerTag = ViewBindings.findChildViewById(rootView, id);
      if (playerTag == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new AvalonOnlineItemBinding((LinearLayout) rootView, playerAvatar, playerSignature,
          playerTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
