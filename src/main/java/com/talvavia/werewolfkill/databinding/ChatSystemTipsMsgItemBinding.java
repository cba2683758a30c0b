/*
 * Gives typed access to the single text view inside the chat_system_tips_msg_item layout, whose
 * root is a ConstraintLayout. The inflate methods build the tree and hand it to bind, which either
 * finds tv_msg_tips under the root or throws.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ChatSystemTipsMsgItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMsgTips;

  private ChatSystemTipsMsgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMsgTips) {
    this.rootView = rootView;
    this.tvMsgTips = tvMsgTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSystemTipsMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSystemTipsMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. Otherwise the root is returned
    // unattached.
    View root = inflater.inflate(R.layout.chat_system_tips_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSystemTipsMsgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so the throw below can name the missing view.
      id = R.id.tv_msg_tips;
      TextView tvMsgTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ChatSystemTipsMsgItemBinding((ConstraintLayout) rootView, tvMsgTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
