/*
 * Binds the chat_send_room_pager_view layout, a ConstraintLayout holding one RecyclerView, to a
 * typed field. The inflate overloads create the tree and hand it to bind, which finds the list by
 * ID or throws.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ChatSendRoomPagerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field and ID spell "Sned" as shown, so code elsewhere must use this exact name.
   */
  @NonNull
  public final RecyclerView chatSnedRoomPagerRv;

  private ChatSendRoomPagerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatSnedRoomPagerRv) {
    this.rootView = rootView;
    this.chatSnedRoomPagerRv = chatSnedRoomPagerRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSendRoomPagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSendRoomPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below runs just when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.chat_send_room_pager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSendRoomPagerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID keeps the same spelling as the field, chat_sned_room_pager_rv.
      id = R.id.chat_sned_room_pager_rv;
      RecyclerView chatSnedRoomPagerRv = ViewBindings.findChildViewById(rootView, id);
      if (chatSnedRoomPagerRv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws before any binding is returned.
      return new ChatSendRoomPagerViewBinding((ConstraintLayout) rootView, chatSnedRoomPagerRv);
    }
    // With one lookup, a failure always names chat_sned_room_pager_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
