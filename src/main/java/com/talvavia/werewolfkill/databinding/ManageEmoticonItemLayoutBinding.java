/*
 * Inflates or wraps manage_emoticon_item_layout and holds its two ImageViews, chat_emoticon_iv and
 * chat_emoticon_select, under a ConstraintLayout root. bind requires both to exist and returns the
 * holder, or throws naming the first missing id.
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

public final class ManageEmoticonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatEmoticonIv;

  @NonNull
  public final ImageView chatEmoticonSelect;

  private ManageEmoticonItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatEmoticonIv, @NonNull ImageView chatEmoticonSelect) {
    this.rootView = rootView;
    this.chatEmoticonIv = chatEmoticonIv;
    this.chatEmoticonSelect = chatEmoticonSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageEmoticonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageEmoticonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns this item's root, with parent used for layout params
    // only, and bind reads from that root.
    View root = inflater.inflate(R.layout.manage_emoticon_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageEmoticonItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // chat_emoticon_iv is checked before chat_emoticon_select, so when both are missing only
    // chat_emoticon_iv is named.
    missingId: {
      id = R.id.chat_emoticon_iv;
      ImageView chatEmoticonIv = ViewBindings.findChildViewById(rootView, id);
      if (chatEmoticonIv == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_select;
      ImageView chatEmoticonSelect = ViewBindings.findChildViewById(rootView, id);
      if (chatEmoticonSelect == null) {
        break missingId;
      }

      // Runs only when both lookups succeed; a root that is not a ConstraintLayout makes the cast
      // throw ClassCastException.
      return new ManageEmoticonItemLayoutBinding((ConstraintLayout) rootView, chatEmoticonIv,
          chatEmoticonSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
