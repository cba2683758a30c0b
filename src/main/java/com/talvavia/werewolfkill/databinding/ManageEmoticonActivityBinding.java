/*
 * Inflates or wraps manage_emoticon_activity and keeps typed references to a nested
 * ConstraintLayout, two text views and a RecyclerView. inflate builds the tree and passes it to
 * bind. bind finds each child by id in order and returns the holder, or throws naming the first id
 * it could not find. Nothing is configured on these views here, not even the RecyclerView's
 * adapter or layout manager.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ManageEmoticonActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container found by id, distinct from rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final RecyclerView emojiRv;

  @NonNull
  public final AppCompatTextView order;

  private ManageEmoticonActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull AppCompatTextView delete,
      @NonNull RecyclerView emojiRv, @NonNull AppCompatTextView order) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.delete = delete;
    this.emojiRv = emojiRv;
    this.order = order;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageEmoticonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageEmoticonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the activity layout's root itself, so bind can read its children;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.manage_emoticon_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageEmoticonActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.emoji_rv;
      RecyclerView emojiRv = ViewBindings.findChildViewById(rootView, id);
      if (emojiRv == null) {
        break missingId;
      }

      id = R.id.order;
      AppCompatTextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      // Built only after bottom, delete, emoji_rv and order are all non-null; the root must be a
      // ConstraintLayout for this cast.
      return new ManageEmoticonActivityBinding((ConstraintLayout) rootView, bottom, delete, emojiRv,
          order);
    }
    // For example, with only emoji_rv missing, the message ends with
    // com.talvavia.werewolfkill:id/emoji_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
