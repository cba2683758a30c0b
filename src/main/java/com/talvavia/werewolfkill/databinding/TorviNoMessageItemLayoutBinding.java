/*
 * Gives typed access to a layout whose root ConstraintLayout holds two text views, found by id in
 * bind and stored by the private constructor. inflate builds the tree and hands its root to bind;
 * if either view is absent, bind throws with the name of the first id not found, and no binding is
 * created.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TorviNoMessageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMsg;

  /**
   * The view at tv_system_notice must be an AppCompatTextView at runtime; a plain TextView there
   * fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvSystemNotice;

  private TorviNoMessageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMsg, @NonNull AppCompatTextView tvSystemNotice) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvSystemNotice = tvSystemNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorviNoMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorviNoMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root; when attachToParent is true,
    // parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.blood_tower_message_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorviNoMessageItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // tv_msg is checked before tv_system_notice, so if both are absent the message names tv_msg.
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_system_notice;
      AppCompatTextView tvSystemNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNotice == null) {
        break missingId;
      }

      return new TorviNoMessageItemLayoutBinding((ConstraintLayout) rootView, tvMsg,
          tvSystemNotice);
    }
    // Resolves the failing numeric id to its resource name, throwing Resources.NotFoundException
    // if it cannot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
