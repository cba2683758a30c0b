/*
 * Binds room_activity_bottom, whose required children are a custom GameSpeakButton, three
 * ImageViews, two FrameLayouts and a TextView. bind resolves all seven by id in field order and
 * stops at the first one absent with a NullPointerException naming it. Only a complete set reaches
 * the private constructor, and RoomActivityBinding obtains an instance through bind on its
 * layout_bottom child.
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
import com.talvavia.werewolfkill.widget.GameSpeakButton;

public final class RoomActivityBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must put a GameSpeakButton, or a subclass, under btn_speak, since the typed lookup
   * in bind casts to that class.
   */
  @NonNull
  public final GameSpeakButton btnSpeak;

  @NonNull
  public final ImageView imgIdentity;

  @NonNull
  public final ImageView imgInvite;

  @NonNull
  public final ImageView imgVoteRecord;

  @NonNull
  public final FrameLayout layoutBtnCenter;

  @NonNull
  public final FrameLayout layoutIdentity;

  @NonNull
  public final TextView tvWitness;

  /**
   * Private: instances come only from bind, which has already rejected every null view.
   */
  private RoomActivityBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameSpeakButton btnSpeak, @NonNull ImageView imgIdentity,
      @NonNull ImageView imgInvite, @NonNull ImageView imgVoteRecord,
      @NonNull FrameLayout layoutBtnCenter, @NonNull FrameLayout layoutIdentity,
      @NonNull TextView tvWitness) {
    this.rootView = rootView;
    this.btnSpeak = btnSpeak;
    this.imgIdentity = imgIdentity;
    this.imgInvite = imgInvite;
    this.imgVoteRecord = imgVoteRecord;
    this.layoutBtnCenter = layoutBtnCenter;
    this.layoutIdentity = layoutIdentity;
    this.tvWitness = tvWitness;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root; a non-null parent only lends its
    // LayoutParams.
    View root = inflater.inflate(R.layout.room_activity_bottom, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so the error path can name whichever view was missing
      // first.
      id = R.id.btn_speak;
      GameSpeakButton btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.img_identity;
      ImageView imgIdentity = ViewBindings.findChildViewById(rootView, id);
      if (imgIdentity == null) {
        break missingId;
      }

      id = R.id.img_invite;
      ImageView imgInvite = ViewBindings.findChildViewById(rootView, id);
      if (imgInvite == null) {
        break missingId;
      }

      id = R.id.img_vote_record;
      ImageView imgVoteRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgVoteRecord == null) {
        break missingId;
      }

      id = R.id.layout_btn_center;
      FrameLayout layoutBtnCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnCenter == null) {
        break missingId;
      }

      id = R.id.layout_identity;
      FrameLayout layoutIdentity = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentity == null) {
        break missingId;
      }

      id = R.id.tv_witness;
      TextView tvWitness = ViewBindings.findChildViewById(rootView, id);
      if (tvWitness == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root class throws ClassCastException here.
      return new RoomActivityBottomBinding((ConstraintLayout) rootView, btnSpeak, imgIdentity,
          imgInvite, imgVoteRecord, layoutBtnCenter, layoutIdentity, tvWitness);
    }
    // Builds a message such as one ending in id/tv_witness when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
