/*
 * Gives typed, named access to the child views of the recharge_good_item_layout resource. Both
 * inflate overloads inflate that layout and pass its root to bind. bind finds eight required
 * children in a fixed order and builds the instance through the private constructor, or throws
 * naming the first id it could not find. The fields are final and set once, and getRoot returns
 * the root, which bind requires to be a ConstraintLayout.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RechargeGoodItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null by construction, since bind calls the constructor only after
   * all eight lookups returned a view.
   */
  @NonNull
  public final TextView bonusTipsTv;

  @NonNull
  public final ImageView ivRechargeCoin;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout layCoinNum;

  @NonNull
  public final LinearLayout layExtraReceive;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvRechargeBroadcast;

  @NonNull
  public final TextView tvRechargeCoinNum;

  private RechargeGoodItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonusTipsTv, @NonNull ImageView ivRechargeCoin, @NonNull ImageView ivTag,
      @NonNull LinearLayout layCoinNum, @NonNull LinearLayout layExtraReceive,
      @NonNull TextView tvBuy, @NonNull TextView tvRechargeBroadcast,
      @NonNull TextView tvRechargeCoinNum) {
    this.rootView = rootView;
    this.bonusTipsTv = bonusTipsTv;
    this.ivRechargeCoin = ivRechargeCoin;
    this.ivTag = ivTag;
    this.layCoinNum = layCoinNum;
    this.layExtraReceive = layExtraReceive;
    this.tvBuy = tvBuy;
    this.tvRechargeBroadcast = tvRechargeBroadcast;
    this.tvRechargeCoinNum = tvRechargeCoinNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeGoodItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is not in any hierarchy and the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeGoodItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching is false lets the inflater derive the root's layout
    // params from it. Attaching is then done by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recharge_good_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeGoodItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The block is left only by a break, because the success path returns inside it. So the code
    // after it runs only when a lookup came back null, and id then holds that lookup's id.
    missingId: {
      id = R.id.bonus_tips_tv;
      TextView bonusTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (bonusTipsTv == null) {
        break missingId;
      }

      id = R.id.iv_recharge_coin;
      ImageView ivRechargeCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeCoin == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.lay_coin_num;
      LinearLayout layCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (layCoinNum == null) {
        break missingId;
      }

      id = R.id.lay_extra_receive;
      LinearLayout layExtraReceive = ViewBindings.findChildViewById(rootView, id);
      if (layExtraReceive == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_recharge_broadcast;
      TextView tvRechargeBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_recharge_coin_num;
      TextView tvRechargeCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeCoinNum == null) {
        break missingId;
      }

      return new RechargeGoodItemLayoutBinding((ConstraintLayout) rootView, bonusTipsTv,
          ivRechargeCoin, ivTag, layCoinNum, layExtraReceive, tvBuy, tvRechargeBroadcast,
          tvRechargeCoinNum);
    }
    // Only the first missing view is reported. If iv_tag is absent, the two lookups before it
    // succeed, id holds R.id.iv_tag, and getResourceName yields its package:type/entry name,
    // ending in id/iv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
