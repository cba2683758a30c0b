/*
 * Binds one row of the room list, a FrameLayout holding a cover image, the room name and count,
 * the owner avatar and name, a hot count with its icon, and badge images for lock, label, voice
 * type and private room type. Each inflate overload creates the row view and passes it to bind.
 * bind finds all eleven children by id in a fixed order and wraps them together with the root.
 * Every child is required, and the first one missing aborts binding with a NullPointerException
 * that names it.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class LeisureRoomListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final TextView hotCount;

  @NonNull
  public final ImageView iconHotCount;

  @NonNull
  public final ImageView iconLock;

  @NonNull
  public final ImageView privateRoomType;

  @NonNull
  public final TextView roomCount;

  @NonNull
  public final ImageView roomLabel;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final ImageView roomOwnerAvatar;

  @NonNull
  public final TextView roomOwnerName;

  @NonNull
  public final ImageView voiceTypeImg;

  private LeisureRoomListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverImg,
      @NonNull TextView hotCount, @NonNull ImageView iconHotCount, @NonNull ImageView iconLock,
      @NonNull ImageView privateRoomType, @NonNull TextView roomCount,
      @NonNull ImageView roomLabel, @NonNull TextView roomName, @NonNull ImageView roomOwnerAvatar,
      @NonNull TextView roomOwnerName, @NonNull ImageView voiceTypeImg) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.hotCount = hotCount;
    this.iconHotCount = iconHotCount;
    this.iconLock = iconLock;
    this.privateRoomType = privateRoomType;
    this.roomCount = roomCount;
    this.roomLabel = roomLabel;
    this.roomName = roomName;
    this.roomOwnerAvatar = roomOwnerAvatar;
    this.roomOwnerName = roomOwnerName;
    this.voiceTypeImg = voiceTypeImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeisureRoomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeisureRoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the row take layout params from it. With attachToParent true the row is
    // added to parent here; with false, adding it is left to the caller.
    View root = inflater.inflate(R.layout.leisure_room_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeisureRoomListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step overwrites id before searching, so on a break id is exactly the failing one. For
    // example, a row that has every view up to room_label but lacks room_label breaks on the
    // seventh lookup with id equal to R.id.room_label.
    missingId: {
      id = R.id.cover_img;
      // findChildViewById searches the views under rootView and returns null rather than throwing
      // when no view has the id, and that null result drives each break check.
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.hot_count;
      TextView hotCount = ViewBindings.findChildViewById(rootView, id);
      if (hotCount == null) {
        break missingId;
      }

      id = R.id.icon_hot_count;
      ImageView iconHotCount = ViewBindings.findChildViewById(rootView, id);
      if (iconHotCount == null) {
        break missingId;
      }

      id = R.id.icon_lock;
      ImageView iconLock = ViewBindings.findChildViewById(rootView, id);
      if (iconLock == null) {
        break missingId;
      }

      id = R.id.private_room_type;
      ImageView privateRoomType = ViewBindings.findChildViewById(rootView, id);
      if (privateRoomType == null) {
        break missingId;
      }

      id = R.id.room_count;
      TextView roomCount = ViewBindings.findChildViewById(rootView, id);
      if (roomCount == null) {
        break missingId;
      }

      id = R.id.room_label;
      ImageView roomLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomLabel == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_owner_avatar;
      ImageView roomOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.room_owner_name;
      TextView roomOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (roomOwnerName == null) {
        break missingId;
      }

      id = R.id.voice_type_img;
      ImageView voiceTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceTypeImg == null) {
        break missingId;
      }

      // The row's top view must be a FrameLayout; any other type makes this cast throw
      // ClassCastException after all eleven lookups have succeeded.
      return new LeisureRoomListItemBinding((FrameLayout) rootView, coverImg, hotCount,
          iconHotCount, iconLock, privateRoomType, roomCount, roomLabel, roomName, roomOwnerAvatar,
          roomOwnerName, voiceTypeImg);
    }
    // Reports the failing view by resource name, for example room_owner_name, rather than by its
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
