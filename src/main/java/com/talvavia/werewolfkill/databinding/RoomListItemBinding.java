/*
 * Binds the room_list_item layout, whose root is a LinearLayout, to a holder with eight typed
 * child fields. inflate builds the view tree and hands it to bind. bind fetches each child by id,
 * stops at the first absent one and reports it as a NullPointerException, and otherwise returns a
 * holder in which every field is non-null.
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
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class RoomListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final TextView tvExpAdd;

  /**
   * Held as an ImageView, so bind requires the view under this id to be an ImageView; another
   * class fails with ClassCastException at the lookup.
   */
  @NonNull
  public final ImageView tvPrivateRoomOwnerType;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomNum;

  @NonNull
  public final TextView tvRoomType;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateNew;

  private RoomListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull TextView tvExpAdd,
      @NonNull ImageView tvPrivateRoomOwnerType, @NonNull TextView tvRoomName,
      @NonNull TextView tvRoomNum, @NonNull TextView tvRoomType, @NonNull TextView tvState,
      @NonNull TextView tvStateNew) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvExpAdd = tvExpAdd;
    this.tvPrivateRoomOwnerType = tvPrivateRoomOwnerType;
    this.tvRoomName = tvRoomName;
    this.tvRoomNum = tvRoomNum;
    this.tvRoomType = tvRoomType;
    this.tvState = tvState;
    this.tvStateNew = tvStateNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root so bind can look up its children;
    // attachment, if asked for, happens separately below.
    View root = inflater.inflate(R.layout.room_list_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break means a lookup returned null; id then still names that view,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.avatarView;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tv_exp_add;
      TextView tvExpAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvExpAdd == null) {
        break missingId;
      }

      id = R.id.tvPrivateRoomOwnerType;
      ImageView tvPrivateRoomOwnerType = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateRoomOwnerType == null) {
        break missingId;
      }

      // This id matches tvRoomName in the Avalon and TorviNo item bindings.
      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvRoomNum;
      TextView tvRoomNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNum == null) {
        break missingId;
      }

      id = R.id.tvRoomType;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvStateNew;
      TextView tvStateNew = ViewBindings.findChildViewById(rootView, id);
      if (tvStateNew == null) {
        break missingId;
      }

      // ClassCastException follows here if rootView is not a LinearLayout.
      return new RoomListItemBinding((LinearLayout) rootView, avatarView, tvExpAdd,
          tvPrivateRoomOwnerType, tvRoomName, tvRoomNum, tvRoomType, tvState, tvStateNew);
    }
    // A layout lacking tvStateNew, for example, gets through seven lookups, breaks on the eighth,
    // and the message names the tvStateNew resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
