/*
 * Binds chat_emoji_item_layout: a ConstraintLayout root holding a RecyclerView and a
 * SmartRefreshLayout. inflate creates the tree and passes its root to bind, or callers call bind
 * directly on a view. bind finds both children, then builds the binding, whose final fields are
 * fixed from then on. If either child is missing, it throws an exception naming that child instead
 * of returning.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;

public final class ChatEmojiItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView emojiRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Called only by bind once both children are known to exist.
   */
  private ChatEmojiItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView emojiRv, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emojiRv = emojiRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmojiItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEmojiItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.chat_emoji_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmojiItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // emojiRv is checked before refreshLayout, so if both are missing the message names emojiRv.
    missingId: {
      id = R.id.emojiRv;
      RecyclerView emojiRv = ViewBindings.findChildViewById(rootView, id);
      if (emojiRv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ChatEmojiItemLayoutBinding((ConstraintLayout) rootView, emojiRv, refreshLayout);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
