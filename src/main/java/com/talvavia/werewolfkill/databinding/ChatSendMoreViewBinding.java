/*
 * Binds the chat_send_more_view layout, a ConstraintLayout wrapping one RecyclerView, to a typed
 * field. The inflate overloads create the tree and hand it to bind, which finds the list by ID or
 * throws.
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

public final class ChatSendMoreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound here; its adapter and layout manager have to be set by whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView chatSendMoreRv;

  private ChatSendMoreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatSendMoreRv) {
    this.rootView = rootView;
    this.chatSendMoreRv = chatSendMoreRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSendMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSendMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand below only when attachToParent is true, so a null
    // parent is allowed only when it is false.
    View root = inflater.inflate(R.layout.chat_send_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSendMoreViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_send_more_rv;
      RecyclerView chatSendMoreRv = ViewBindings.findChildViewById(rootView, id);
      if (chatSendMoreRv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ChatSendMoreViewBinding((ConstraintLayout) rootView, chatSendMoreRv);
    }
    // With a single lookup, the message always names chat_send_more_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
