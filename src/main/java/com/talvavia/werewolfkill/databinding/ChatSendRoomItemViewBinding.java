/*
 * Binds the chat_send_room_item_view layout, a ConstraintLayout holding a cover image, two
 * LinearLayout containers, two text views and a second image, to typed fields. Both inflate
 * overloads create the tree and pass its root to bind. bind resolves the six children by ID in a
 * fixed order and throws on the first one it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ChatSendRoomItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatSendRoomCover;

  /**
   * Both this field and layoutRoomInfo are looked up by their own IDs, so they are two separate
   * containers, not the root.
   */
  @NonNull
  public final LinearLayout chatSendRoomInfoLayout;

  @NonNull
  public final TextView chatSendRoomName;

  @NonNull
  public final TextView chatSendRoomOnlineNum;

  @NonNull
  public final ImageView ivChatSendRoom;

  @NonNull
  public final LinearLayout layoutRoomInfo;

  private ChatSendRoomItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatSendRoomCover, @NonNull LinearLayout chatSendRoomInfoLayout,
      @NonNull TextView chatSendRoomName, @NonNull TextView chatSendRoomOnlineNum,
      @NonNull ImageView ivChatSendRoom, @NonNull LinearLayout layoutRoomInfo) {
    this.rootView = rootView;
    this.chatSendRoomCover = chatSendRoomCover;
    this.chatSendRoomInfoLayout = chatSendRoomInfoLayout;
    this.chatSendRoomName = chatSendRoomName;
    this.chatSendRoomOnlineNum = chatSendRoomOnlineNum;
    this.ivChatSendRoom = ivChatSendRoom;
    this.layoutRoomInfo = layoutRoomInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSendRoomItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSendRoomItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is done by hand only when
    // requested, so parent must then be non-null.
    View root = inflater.inflate(R.layout.chat_send_room_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSendRoomItemViewBinding bind(@NonNull View rootView) {
    // Assigned before each of the six lookups, so after a break it holds the ID that failed.
    int id;
    missingId: {
      id = R.id.chat_send_room_cover;
      ImageView chatSendRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (chatSendRoomCover == null) {
        break missingId;
      }

      id = R.id.chat_send_room_info_layout;
      // Assigning the result to a LinearLayout means a child with this ID of any other class
      // throws ClassCastException instead of reaching the missing-view branch.
      LinearLayout chatSendRoomInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatSendRoomInfoLayout == null) {
        break missingId;
      }

      id = R.id.chat_send_room_name;
      TextView chatSendRoomName = ViewBindings.findChildViewById(rootView, id);
      if (chatSendRoomName == null) {
        break missingId;
      }

      id = R.id.chat_send_room_online_num;
      TextView chatSendRoomOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (chatSendRoomOnlineNum == null) {
        break missingId;
      }

      // This resource ID is camel-case, unlike the underscore-style IDs around it. Renaming it in
      // the layout means changing it here too.
      id = R.id.ivChatSendRoom;
      ImageView ivChatSendRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivChatSendRoom == null) {
        break missingId;
      }

      id = R.id.layout_room_info;
      LinearLayout layoutRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInfo == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a ConstraintLayout for the
      // cast.
      return new ChatSendRoomItemViewBinding((ConstraintLayout) rootView, chatSendRoomCover,
          chatSendRoomInfoLayout, chatSendRoomName, chatSendRoomOnlineNum, ivChatSendRoom,
          layoutRoomInfo);
    }
    // Lookups run in the order shown, so if both cover and name are missing, the message names
    // chat_send_room_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
