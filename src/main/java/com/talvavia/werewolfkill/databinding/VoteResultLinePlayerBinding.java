/*
 * Binds the vote_result_line_player layout: a ConstraintLayout root with three FrameLayouts, an
 * avatar ImageView and a seat-number TextView. It can be inflated on its own through the inflate
 * overloads. VoteResultLineBinding also calls bind on an included view to use it as a nested
 * binding. In every case bind checks each child id in a fixed order and constructs the instance
 * only when all five are found.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class VoteResultLinePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameCompete;

  @NonNull
  public final FrameLayout frameGiveUp;

  @NonNull
  public final FrameLayout frameWolfBong;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvSeatNo;

  private VoteResultLinePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameCompete, @NonNull FrameLayout frameGiveUp,
      @NonNull FrameLayout frameWolfBong, @NonNull ImageView imgAvatar,
      @NonNull TextView tvSeatNo) {
    this.rootView = rootView;
    this.frameCompete = frameCompete;
    this.frameGiveUp = frameGiveUp;
    this.frameWolfBong = frameWolfBong;
    this.imgAvatar = imgAvatar;
    this.tvSeatNo = tvSeatNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteResultLinePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteResultLinePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed here, the parent only supplies layout params. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vote_result_line_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteResultLinePlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order frame_compete, frame_give_up, frame_wolf_bong, img_avatar,
    // tv_seatNo, and only the first absent one is reported. If frame_give_up and frame_wolf_bong
    // are both missing, the message names frame_give_up.
    missingId: {
      id = R.id.frame_compete;
      FrameLayout frameCompete = ViewBindings.findChildViewById(rootView, id);
      if (frameCompete == null) {
        break missingId;
      }

      id = R.id.frame_give_up;
      FrameLayout frameGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (frameGiveUp == null) {
        break missingId;
      }

      id = R.id.frame_wolf_bong;
      FrameLayout frameWolfBong = ViewBindings.findChildViewById(rootView, id);
      if (frameWolfBong == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tv_seatNo;
      TextView tvSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNo == null) {
        break missingId;
      }

      // Both standalone inflation and the nested use require the root to be a ConstraintLayout;
      // the cast throws ClassCastException otherwise.
      return new VoteResultLinePlayerBinding((ConstraintLayout) rootView, frameCompete, frameGiveUp,
          frameWolfBong, imgAvatar, tvSeatNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
