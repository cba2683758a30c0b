/*
 * Binds the broadcast_list_head_layout views under a ConstraintLayout root: a card icon, two card
 * texts and two text buttons. inflate produces the view tree and hands it to bind. bind takes the
 * root itself as broadcastHeadLayout and looks up the remaining five ids in order. The first id
 * not found ends the lookup and is reported by name in a NullPointerException.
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

public final class BroadcastListHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout broadcastHeadLayout;

  @NonNull
  public final AppCompatImageView icBroadcastCard;

  @NonNull
  public final AppCompatTextView mineBroadcastBtn;

  @NonNull
  public final AppCompatTextView publishBtn;

  @NonNull
  public final AppCompatTextView tvBroadcastCard;

  @NonNull
  public final AppCompatTextView tvBroadcastCardNum;

  private BroadcastListHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout broadcastHeadLayout, @NonNull AppCompatImageView icBroadcastCard,
      @NonNull AppCompatTextView mineBroadcastBtn, @NonNull AppCompatTextView publishBtn,
      @NonNull AppCompatTextView tvBroadcastCard, @NonNull AppCompatTextView tvBroadcastCardNum) {
    this.rootView = rootView;
    this.broadcastHeadLayout = broadcastHeadLayout;
    this.icBroadcastCard = icBroadcastCard;
    this.mineBroadcastBtn = mineBroadcastBtn;
    this.publishBtn = publishBtn;
    this.tvBroadcastCard = tvBroadcastCard;
    this.tvBroadcastCardNum = tvBroadcastCardNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastListHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastListHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. Attaching happens
    // separately and only when attachToParent is set.
    View root = inflater.inflate(R.layout.broadcast_list_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastListHeadLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, so this step cannot break out and does
      // not touch id. A root that is not a ConstraintLayout throws ClassCastException here, before
      // any lookup runs.
      ConstraintLayout broadcastHeadLayout = (ConstraintLayout) rootView;

      id = R.id.ic_broadcast_card;
      AppCompatImageView icBroadcastCard = ViewBindings.findChildViewById(rootView, id);
      if (icBroadcastCard == null) {
        break missingId;
      }

      id = R.id.mine_broadcast_btn;
      AppCompatTextView mineBroadcastBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineBroadcastBtn == null) {
        break missingId;
      }

      // publishBtn is also an id in broadcast_list_activity. Lookups are scoped to rootView, so
      // only the copy inside this header is bound.
      id = R.id.publishBtn;
      AppCompatTextView publishBtn = ViewBindings.findChildViewById(rootView, id);
      if (publishBtn == null) {
        break missingId;
      }

      id = R.id.tvBroadcastCard;
      AppCompatTextView tvBroadcastCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastCard == null) {
        break missingId;
      }

      id = R.id.tvBroadcastCardNum;
      AppCompatTextView tvBroadcastCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastCardNum == null) {
        break missingId;
      }

      return new BroadcastListHeadLayoutBinding((ConstraintLayout) rootView, broadcastHeadLayout,
          icBroadcastCard, mineBroadcastBtn, publishBtn, tvBroadcastCard, tvBroadcastCardNum);
    }
    // If ic_broadcast_card is present but mine_broadcast_btn is not, id holds
    // R.id.mine_broadcast_btn, and the message ends with id/mine_broadcast_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
