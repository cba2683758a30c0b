/*
 * Wraps one inflated room_online_item row and exposes its six child views (an avatar, four text
 * views and a tag view) as non-null public fields. Callers either inflate the layout through one
 * of the inflate overloads or hand an already inflated view to bind. Both paths end in bind, which
 * looks up every child by id and builds the instance only when all six are present. If any child
 * is missing, bind throws instead of returning a partly filled binding.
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
import com.talvavia.werewolfkill.widget.UserTagView;

public final class RoomOnlineItemBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot. bind casts the passed view to LinearLayout, so a layout
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView playerAvatar;

  @NonNull
  public final TextView playerFamilyRole;

  @NonNull
  public final TextView playerOwner;

  @NonNull
  public final TextView playerSeat;

  @NonNull
  public final TextView playerSignature;

  @NonNull
  public final UserTagView playerTag;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RoomOnlineItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView playerAvatar, @NonNull TextView playerFamilyRole,
      @NonNull TextView playerOwner, @NonNull TextView playerSeat,
      @NonNull TextView playerSignature, @NonNull UserTagView playerTag) {
    this.rootView = rootView;
    this.playerAvatar = playerAvatar;
    this.playerFamilyRole = playerFamilyRole;
    this.playerOwner = playerOwner;
    this.playerSeat = playerSeat;
    this.playerSignature = playerSignature;
    this.playerTag = playerTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomOnlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomOnlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is used only for layout params.
    // The explicit addView below does the attaching, so bind receives the row's own root either
    // way. Passing attachToParent as true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.room_online_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomOnlineItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup. When a lookup returns null, the break leaves the block
    // with id still naming that view. Only the first missing view is reported, and later ids are
    // not checked.
    missingId: {
      id = R.id.player_avatar;
      AvatarPlayerView playerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatar == null) {
        break missingId;
      }

      id = R.id.player_family_role;
      TextView playerFamilyRole = ViewBindings.findChildViewById(rootView, id);
      if (playerFamilyRole == null) {
        break missingId;
      }

      id = R.id.player_owner;
      TextView playerOwner = ViewBindings.findChildViewById(rootView, id);
      if (playerOwner == null) {
        break missingId;
      }

      id = R.id.player_seat;
      TextView playerSeat = ViewBindings.findChildViewById(rootView, id);
      if (playerSeat == null) {
        break missingId;
      }

      id = R.id.player_signature;
      TextView playerSignature = ViewBindings.findChildViewById(rootView, id);
      if (playerSignature == null) {
        break missingId;
      }

      id = R.id.player_tag;
      UserTagView playerTag = ViewBindings.findChildViewById(rootView, id);
      if (playerTag == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded.
      return new RoomOnlineItemBinding((LinearLayout) rootView, playerAvatar, playerFamilyRole,
          playerOwner, playerSeat, playerSignature, playerTag);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing player_seat,
    // for example, is reported by name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
