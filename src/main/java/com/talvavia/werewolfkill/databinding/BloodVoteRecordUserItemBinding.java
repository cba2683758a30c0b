/*
 * Holds typed references to the three required views of the blood_vote_record_user_item layout: a
 * Space, an ImageView and a TextView. inflate builds the tree from that layout and hands its root
 * to bind, the only route to an instance. bind finds each view by id in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodVoteRecordUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Space draws nothing, yet bind still treats it as required, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space helpLine;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvSeatNo;

  private BloodVoteRecordUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space helpLine, @NonNull ImageView ivAvatar, @NonNull TextView tvSeatNo) {
    this.rootView = rootView;
    this.helpLine = helpLine;
    this.ivAvatar = ivAvatar;
    this.tvSeatNo = tvSeatNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodVoteRecordUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodVoteRecordUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.blood_vote_record_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodVoteRecordUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.help_line;
      Space helpLine = ViewBindings.findChildViewById(rootView, id);
      if (helpLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_seat_no;
      TextView tvSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNo == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must also be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new BloodVoteRecordUserItemBinding((ConstraintLayout) rootView, helpLine, ivAvatar,
          tvSeatNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
