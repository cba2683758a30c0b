/*
 * Binds the chat_msg_item_room layout, a ConstraintLayout with five children, to typed fields.
 * Either inflate overload creates the tree and passes its root to bind. bind resolves each child
 * by ID in the order the fields are declared and throws on the first one it cannot find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ChatMsgItemRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatRoomCardEnter;

  @NonNull
  public final View chatRoomCardLine;

  @NonNull
  public final TextView roomIdTv;

  @NonNull
  public final ImageView roomIv;

  @NonNull
  public final TextView tvRoomTitle;

  private ChatMsgItemRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatRoomCardEnter, @NonNull View chatRoomCardLine,
      @NonNull TextView roomIdTv, @NonNull ImageView roomIv, @NonNull TextView tvRoomTitle) {
    this.rootView = rootView;
    this.chatRoomCardEnter = chatRoomCardEnter;
    this.chatRoomCardLine = chatRoomCardLine;
    this.roomIdTv = roomIdTv;
    this.roomIv = roomIv;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params for the root; the root is added to the parent
    // below, and only when asked.
    View root = inflater.inflate(R.layout.chat_msg_item_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgItemRoomBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.chat_room_card_enter;
      // The result is assigned to an AppCompatTextView, so a plain TextView with this ID would
      // fail the assignment with a ClassCastException instead of the missing-view error.
      AppCompatTextView chatRoomCardEnter = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomCardEnter == null) {
        break missingId;
      }

      id = R.id.chat_room_card_line;
      View chatRoomCardLine = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomCardLine == null) {
        break missingId;
      }

      id = R.id.room_id_tv;
      TextView roomIdTv = ViewBindings.findChildViewById(rootView, id);
      if (roomIdTv == null) {
        break missingId;
      }

      id = R.id.room_iv;
      ImageView roomIv = ViewBindings.findChildViewById(rootView, id);
      if (roomIv == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // All five lookups succeeded. The root is cast, not looked up, so it must itself be a
      // ConstraintLayout.
      return new ChatMsgItemRoomBinding((ConstraintLayout) rootView, chatRoomCardEnter,
          chatRoomCardLine, roomIdTv, roomIv, tvRoomTitle);
    }
    // getResourceName gives the full name of the ID, so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
