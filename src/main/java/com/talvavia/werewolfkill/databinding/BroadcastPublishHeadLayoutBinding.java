/*
 * Binds the views of broadcast_publish_head_layout. inflate builds the layout and hands its root
 * to bind, which takes the root itself as broadcastHeadLayout and looks up four more children by
 * id. If all four are found it builds the binding; otherwise it throws, naming the first missing
 * id.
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

public final class BroadcastPublishHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, bound by cast rather than by lookup, so this field and getRoot
   * always refer to one view.
   */
  @NonNull
  public final ConstraintLayout broadcastHeadLayout;

  @NonNull
  public final AppCompatTextView chargeBtn;

  @NonNull
  public final AppCompatImageView icBroadcastCard;

  @NonNull
  public final AppCompatTextView tvBroadcastCard;

  @NonNull
  public final AppCompatTextView tvBroadcastCardNum;

  @NonNull
  public final AppCompatTextView tvChargeTips;

  private BroadcastPublishHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout broadcastHeadLayout, @NonNull AppCompatTextView chargeBtn,
      @NonNull AppCompatImageView icBroadcastCard, @NonNull AppCompatTextView tvBroadcastCard,
      @NonNull AppCompatTextView tvBroadcastCardNum, @NonNull AppCompatTextView tvChargeTips) {
    this.rootView = rootView;
    this.broadcastHeadLayout = broadcastHeadLayout;
    this.chargeBtn = chargeBtn;
    this.icBroadcastCard = icBroadcastCard;
    this.tvBroadcastCard = tvBroadcastCard;
    this.tvBroadcastCardNum = tvBroadcastCardNum;
    this.tvChargeTips = tvChargeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastPublishHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastPublishHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root rather than parent. Attaching happens
    // separately below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.broadcast_publish_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastPublishHeadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly because findChildViewById searches only below rootView and could
      // never return the root by its own id. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout broadcastHeadLayout = (ConstraintLayout) rootView;

      // Lookups run in the order charge_btn, ic_broadcast_card, tv_broadcast_card,
      // tv_broadcast_card_num, tv_charge_tips; the first one missing is the one reported.
      id = R.id.charge_btn;
      AppCompatTextView chargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (chargeBtn == null) {
        break missingId;
      }

      id = R.id.ic_broadcast_card;
      AppCompatImageView icBroadcastCard = ViewBindings.findChildViewById(rootView, id);
      if (icBroadcastCard == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_card;
      AppCompatTextView tvBroadcastCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastCard == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_card_num;
      AppCompatTextView tvBroadcastCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastCardNum == null) {
        break missingId;
      }

      id = R.id.tv_charge_tips;
      AppCompatTextView tvChargeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTips == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as broadcastHeadLayout.
      return new BroadcastPublishHeadLayoutBinding((ConstraintLayout) rootView,
          broadcastHeadLayout, chargeBtn, icBroadcastCard, tvBroadcastCard, tvBroadcastCardNum,
          tvChargeTips);
    }
    // Only break paths reach this line, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
