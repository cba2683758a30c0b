/*
 * Binds the recharge_activity_layout screen: a ConstraintLayout root, eight directly typed
 * children, and two included sub-layouts that are wrapped in their own binding objects. bind first
 * checks the eight plain children, then aliases the root as rootLay, then finds each include by id
 * and delegates to the nested binding's bind. An absent id at this level ends in this class's
 * NullPointerException. A view missing inside an include fails in the nested bind instead, before
 * this object is built.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RechargeActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bonusLay;

  @NonNull
  public final TextView bonusTimeTv;

  @NonNull
  public final TextView bonusTv;

  @NonNull
  public final AppCompatTextView rechargeContactCustom;

  @NonNull
  public final RecyclerView rechargeGoodsRv;

  @NonNull
  public final AppCompatTextView rechargeTips2;

  @NonNull
  public final LinearLayout rechargeTipsLay;

  @NonNull
  public final AppCompatTextView rechargeTipsTitle;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLay;

  /**
   * A nested binding rather than a View; its own fields, such as rechargeNoticeFlipper, give
   * access to the views inside the included layout.
   */
  @NonNull
  public final RechargeBroadcastNoticeLayoutBinding userBroadcastLayout;

  @NonNull
  public final RechargeHeadUserLayoutBinding userInfoLayout;

  /**
   * All twelve arguments are checked for null by bind before this runs, and rootView and rootLay
   * are passed the same object.
   */
  private RechargeActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bonusLay, @NonNull TextView bonusTimeTv, @NonNull TextView bonusTv,
      @NonNull AppCompatTextView rechargeContactCustom, @NonNull RecyclerView rechargeGoodsRv,
      @NonNull AppCompatTextView rechargeTips2, @NonNull LinearLayout rechargeTipsLay,
      @NonNull AppCompatTextView rechargeTipsTitle, @NonNull ConstraintLayout rootLay,
      @NonNull RechargeBroadcastNoticeLayoutBinding userBroadcastLayout,
      @NonNull RechargeHeadUserLayoutBinding userInfoLayout) {
    this.rootView = rootView;
    this.bonusLay = bonusLay;
    this.bonusTimeTv = bonusTimeTv;
    this.bonusTv = bonusTv;
    this.rechargeContactCustom = rechargeContactCustom;
    this.rechargeGoodsRv = rechargeGoodsRv;
    this.rechargeTips2 = rechargeTips2;
    this.rechargeTipsLay = rechargeTipsLay;
    this.rechargeTipsTitle = rechargeTipsTitle;
    this.rootLay = rootLay;
    this.userBroadcastLayout = userBroadcastLayout;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The root is added to the parent by the explicit
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recharge_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in a fixed order: the eight plain views, then userBroadcastLayout, then
    // userInfoLayout. id holds the one being tried, so the message after a break names the first
    // absent view in that order.
    missingId: {
      id = R.id.bonus_lay;
      ConstraintLayout bonusLay = ViewBindings.findChildViewById(rootView, id);
      if (bonusLay == null) {
        break missingId;
      }

      id = R.id.bonus_time_tv;
      TextView bonusTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (bonusTimeTv == null) {
        break missingId;
      }

      id = R.id.bonus_tv;
      TextView bonusTv = ViewBindings.findChildViewById(rootView, id);
      if (bonusTv == null) {
        break missingId;
      }

      id = R.id.recharge_contact_custom;
      AppCompatTextView rechargeContactCustom = ViewBindings.findChildViewById(rootView, id);
      if (rechargeContactCustom == null) {
        break missingId;
      }

      id = R.id.recharge_goods_rv;
      RecyclerView rechargeGoodsRv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeGoodsRv == null) {
        break missingId;
      }

      id = R.id.recharge_tips2;
      AppCompatTextView rechargeTips2 = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTips2 == null) {
        break missingId;
      }

      id = R.id.recharge_tips_lay;
      LinearLayout rechargeTipsLay = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTipsLay == null) {
        break missingId;
      }

      id = R.id.recharge_tips_title;
      AppCompatTextView rechargeTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTipsTitle == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since findChildViewById searches only below the
      // root. A root of another type throws ClassCastException here, before either include is
      // checked.
      ConstraintLayout rootLay = (ConstraintLayout) rootView;

      id = R.id.userBroadcastLayout;
      // The include is fetched as a plain View; its type is checked later, inside the nested bind.
      View userBroadcastLayout = ViewBindings.findChildViewById(rootView, id);
      if (userBroadcastLayout == null) {
        break missingId;
      }
      // The nested bind checks its own children and throws its own NullPointerException naming an
      // id inside the included layout, not one of this layout's ids.
      RechargeBroadcastNoticeLayoutBinding binding_userBroadcastLayout = RechargeBroadcastNoticeLayoutBinding.bind(userBroadcastLayout);

      id = R.id.userInfoLayout;
      View userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }
      // Same delegation as above. If this include's children are missing, the error comes from
      // RechargeHeadUserLayoutBinding.bind, after the broadcast include has already bound
      // successfully.
      RechargeHeadUserLayoutBinding binding_userInfoLayout = RechargeHeadUserLayoutBinding.bind(userInfoLayout);

      return new RechargeActivityLayoutBinding((ConstraintLayout) rootView, bonusLay, bonusTimeTv,
          bonusTv, rechargeContactCustom, rechargeGoodsRv, rechargeTips2, rechargeTipsLay,
          rechargeTipsTitle, rootLay, binding_userBroadcastLayout, binding_userInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
