/*
 * Binds the chat_send_more_item_view layout, a ConstraintLayout holding an icon and a name, to
 * typed fields. The inflate overloads create the tree and pass it to bind. bind finds the icon and
 * then the name by ID and throws if either is absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ChatSendMoreItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AppCompat types are required: a child with the right ID but a plain ImageView or TextView
   * class would fail at the assignment in bind.
   */
  @NonNull
  public final AppCompatImageView moreItemIcon;

  @NonNull
  public final AppCompatTextView moreItemName;

  private ChatSendMoreItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView moreItemIcon, @NonNull AppCompatTextView moreItemName) {
    this.rootView = rootView;
    this.moreItemIcon = moreItemIcon;
    this.moreItemName = moreItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSendMoreItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSendMoreItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it.
    // The manual addView below then depends on parent being non-null.
    View root = inflater.inflate(R.layout.chat_send_more_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSendMoreItemViewBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the failure branch can name it.
    int id;
    missingId: {
      id = R.id.more_item_icon;
      AppCompatImageView moreItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreItemIcon == null) {
        break missingId;
      }

      id = R.id.more_item_name;
      AppCompatTextView moreItemName = ViewBindings.findChildViewById(rootView, id);
      if (moreItemName == null) {
        break missingId;
      }

      // Reached only when both views are found. The root must be a ConstraintLayout.
      return new ChatSendMoreItemViewBinding((ConstraintLayout) rootView, moreItemIcon,
          moreItemName);
    }
    // If the icon is missing, the name is never looked up, so the message names more_item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
