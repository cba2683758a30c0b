/*
 * Holds typed references to the four child views of the blood_vote_select_user_dialog_item layout.
 * inflate creates the tree, and bind looks up ivAvatar, selectMaskView, tvName and tvSeatNo in
 * that order, throwing a NullPointerException that names the first one absent. The same bind is
 * also applied to the layUser child of the vote user dialog binding, so that view must contain
 * these four ids as well.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodVoteSelectUserDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed only as View, so any widget class carrying the id selectMaskView satisfies the lookup.
   */
  @NonNull
  public final View selectMaskView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeatNo;

  private BloodVoteSelectUserDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull View selectMaskView, @NonNull TextView tvName,
      @NonNull TextView tvSeatNo) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.selectMaskView = selectMaskView;
    this.tvName = tvName;
    this.tvSeatNo = tvSeatNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodVoteSelectUserDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; with false the
   * parent only supplies layout params for the root.
   */
  @NonNull
  public static BloodVoteSelectUserDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blood_vote_select_user_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodVoteSelectUserDialogItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so that its resource name is reported.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.selectMaskView;
      View selectMaskView = ViewBindings.findChildViewById(rootView, id);
      if (selectMaskView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSeatNo;
      TextView tvSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNo == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a ConstraintLayout, including when bind
      // is handed an included view whose top element has another type.
      return new BloodVoteSelectUserDialogItemBinding((ConstraintLayout) rootView, ivAvatar,
          selectMaskView, tvName, tvSeatNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
