/*
 * Binds chat_emoji_normal_item_layout, whose ConstraintLayout root holds a single EmojiView.
 * inflate creates the tree and hands it to bind, which requires that one child and stores it with
 * the root. If the child is absent, bind throws instead of returning a binding.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.emoji.view.EmojiView;
import com.talvavia.werewolfkill.R;

public final class ChatEmojiNormalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmojiView emojiView;

  /**
   * Only bind constructs this, after confirming the EmojiView exists.
   */
  private ChatEmojiNormalItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiView emojiView) {
    this.rootView = rootView;
    this.emojiView = emojiView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmojiNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEmojiNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach here, so the result is the item root. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.chat_emoji_normal_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmojiNormalItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    // There is only one lookup, so a failure always names emoji_view.
    missingId: {
      id = R.id.emoji_view;
      EmojiView emojiView = ViewBindings.findChildViewById(rootView, id);
      if (emojiView == null) {
        break missingId;
      }

      // Cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ChatEmojiNormalItemLayoutBinding((ConstraintLayout) rootView, emojiView);
    }
    // Translates the emoji_view ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
