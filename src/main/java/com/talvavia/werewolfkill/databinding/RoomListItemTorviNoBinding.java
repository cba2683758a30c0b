/*
 * Gives typed access to the eleven child views of the room_list_item_torvi_no layout, rooted in a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind, which
 * looks up each child by id in a fixed order. A holder is built only when all eleven lookups
 * succeed. The first lookup that returns null ends the search and is rethrown as a
 * NullPointerException carrying that id's resource name.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

/**
 * Only bind calls the private constructor, so each public field of a returned holder refers to a
 * real view in the bound tree.
 */
public final class RoomListItemTorviNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final AvatarPlayerView ivOwnerAvatar;

  @NonNull
  public final HorizontalScrollView layoutRoomInfo;

  /**
   * Typed as AppCompatImageView, so the view under storyLevelIcon must be that class or a subclass
   * of it.
   */
  @NonNull
  public final AppCompatImageView storyLevelIcon;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvRoomInfo;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomType;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStoryLevel;

  private RoomListItemTorviNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivLock,
      @NonNull AvatarPlayerView ivOwnerAvatar, @NonNull HorizontalScrollView layoutRoomInfo,
      @NonNull AppCompatImageView storyLevelIcon, @NonNull TextView tvOwnerName,
      @NonNull TextView tvRoomInfo, @NonNull TextView tvRoomName, @NonNull TextView tvRoomType,
      @NonNull TextView tvState, @NonNull TextView tvStoryLevel) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.layoutRoomInfo = layoutRoomInfo;
    this.storyLevelIcon = storyLevelIcon;
    this.tvOwnerName = tvOwnerName;
    this.tvRoomInfo = tvRoomInfo;
    this.tvRoomName = tvRoomName;
    this.tvRoomType = tvRoomType;
    this.tvState = tvState;
    this.tvStoryLevel = tvStoryLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListItemTorviNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomListItemTorviNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the result is the layout root that bind expects.
    View root = inflater.inflate(R.layout.room_list_item_torvi_no, parent, false);
    // When this branch runs, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListItemTorviNoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step below sets id before its lookup, so whichever lookup breaks out leaves its own id
    // behind for the error path; findChildViewById searches only beneath rootView.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivOwnerAvatar;
      // A view with this id that is not an AvatarPlayerView makes the assignment throw
      // ClassCastException rather than break to the missing-view message.
      AvatarPlayerView ivOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.layoutRoomInfo;
      HorizontalScrollView layoutRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInfo == null) {
        break missingId;
      }

      id = R.id.storyLevelIcon;
      AppCompatImageView storyLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (storyLevelIcon == null) {
        break missingId;
      }

      id = R.id.tvOwnerName;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tvRoomInfo;
      TextView tvRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomInfo == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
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

      id = R.id.tvStoryLevel;
      TextView tvStoryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryLevel == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, or ClassCastException is thrown.
      return new RoomListItemTorviNoBinding((ConstraintLayout) rootView, ivCover, ivLock,
          ivOwnerAvatar, layoutRoomInfo, storyLevelIcon, tvOwnerName, tvRoomInfo, tvRoomName,
          tvRoomType, tvState, tvStoryLevel);
    }
    // For example, if tvOwnerName is missing, five lookups succeed, the sixth breaks, and
    // getResourceName resolves id to a name ending in id/tvOwnerName for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
