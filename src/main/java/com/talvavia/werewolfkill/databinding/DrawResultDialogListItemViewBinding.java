/*
 * Binds the draw_result_dialog_list_item_view layout: three image views and four text views under
 * a ConstraintLayout root. The overload that takes a parent applies the parent's layout parameters
 * while leaving attachment optional. Bind checks all seven ids before building the object.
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

public final class DrawResultDialogListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconAddFriend;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSeatNo;

  /**
   * Private, so an instance can only come from bind, which guarantees that the seven child
   * arguments are non-null.
   */
  private DrawResultDialogListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconAddFriend, @NonNull ImageView ivAvatar, @NonNull ImageView ivGift,
      @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvScore,
      @NonNull TextView tvSeatNo) {
    this.rootView = rootView;
    this.iconAddFriend = iconAddFriend;
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.tvSeatNo = tvSeatNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawResultDialogListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawResultDialogListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.draw_result_dialog_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs on the new root whether or not it was attached, so the lookups see the same tree
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static DrawResultDialogListItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If the layout lacks tv_score, the first five lookups succeed and the sixth breaks out, so
    // the message names tv_score. The tv_seat_no lookup is then never made.
    missingId: {
      id = R.id.icon_add_friend;
      ImageView iconAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (iconAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_seat_no;
      TextView tvSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given view is not a ConstraintLayout, so bind
      // must receive the layout root rather than one of its children.
      return new DrawResultDialogListItemViewBinding((ConstraintLayout) rootView, iconAddFriend,
          ivAvatar, ivGift, tvName, tvRank, tvScore, tvSeatNo);
    }
    // This line is reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
