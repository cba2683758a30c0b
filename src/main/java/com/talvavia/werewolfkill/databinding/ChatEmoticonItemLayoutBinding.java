/*
 * Binds chat_emoticon_item_layout, a ConstraintLayout root holding one ImageView. inflate builds
 * the tree and passes the root to bind, which finds the image and returns a binding holding it. If
 * the image is absent, bind throws an exception naming its ID.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ChatEmoticonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatEmoticonIv;

  /**
   * Private; bind supplies the ImageView only after a successful lookup.
   */
  private ChatEmoticonItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatEmoticonIv) {
    this.rootView = rootView;
    this.chatEmoticonIv = chatEmoticonIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmoticonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEmoticonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so that bind always gets the inflated root. Passing
    // true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_emoticon_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmoticonItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    // A single check, so any failure reports chat_emoticon_iv.
    missingId: {
      id = R.id.chat_emoticon_iv;
      ImageView chatEmoticonIv = ViewBindings.findChildViewById(rootView, id);
      if (chatEmoticonIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or ClassCastException is thrown.
      return new ChatEmoticonItemLayoutBinding((ConstraintLayout) rootView, chatEmoticonIv);
    }
    // Reached only when chat_emoticon_iv was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
