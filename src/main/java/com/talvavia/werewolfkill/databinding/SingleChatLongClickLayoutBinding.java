/*
 * Gives typed access to the single delete_conversation_btn view inside the
 * single_chat_long_click_layout resource, whose root bind casts to LinearLayout. inflate builds
 * the tree and hands it to bind, so a constructed instance always has both fields set.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class SingleChatLongClickLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView deleteConversationBtn;

  private SingleChatLongClickLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView deleteConversationBtn) {
    this.rootView = rootView;
    this.deleteConversationBtn = deleteConversationBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChatLongClickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChatLongClickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams at inflation. Attaching is left to addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.single_chat_long_click_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChatLongClickLayoutBinding bind(@NonNull View rootView) {
    // With one required child there is no labelled block or id variable. The id is used directly
    // for both the lookup and the error message.
    AppCompatTextView deleteConversationBtn =
        ViewBindings.findChildViewById(rootView, R.id.delete_conversation_btn);
    if (deleteConversationBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.delete_conversation_btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after the lookup succeeded; a root that is not a LinearLayout fails here with
    // ClassCastException.
    return new SingleChatLongClickLayoutBinding((LinearLayout) rootView, deleteConversationBtn);
  }
}
