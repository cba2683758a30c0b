/*
 * Binds the item_group_chat_online layout, whose ConstraintLayout root holds two
 * AppCompatTextViews, a FlashTextView and an AvatarPlayerView. bind looks the four up by id in
 * field order, and inflate only creates the tree and forwards its root there. A layout missing any
 * of the four ids makes bind throw instead of returning a partial binding.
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
import com.talvavia.werewolfkill.widget.FlashTextView;

public final class ItemGroupChatOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnFollow;

  @NonNull
  public final AppCompatTextView tvRoomType;

  @NonNull
  public final FlashTextView tvUserName;

  @NonNull
  public final AvatarPlayerView userAvatar;

  /**
   * The constructor is private and only reached from bind, so every field is non-null once an
   * instance exists.
   */
  private ItemGroupChatOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnFollow, @NonNull AppCompatTextView tvRoomType,
      @NonNull FlashTextView tvUserName, @NonNull AvatarPlayerView userAvatar) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.tvRoomType = tvRoomType;
    this.tvUserName = tvUserName;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChatOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with false lets the root take layout params from parent while leaving
   * attachment to the caller. This suits containers that attach their children themselves.
   */
  @NonNull
  public static ItemGroupChatOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_chat_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChatOnlineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_follow;
      AppCompatTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.tv_room_type;
      AppCompatTextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      // findChildViewById is generic, so the result is cast to FlashTextView by the assignment. A
      // view with this id but of another type throws ClassCastException here.
      FlashTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarPlayerView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new ItemGroupChatOnlineBinding((ConstraintLayout) rootView, btnFollow, tvRoomType,
          tvUserName, userAvatar);
    }
    // Reached only by breaking out of the block, with id holding the first view not found, for
    // example user_avatar when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
