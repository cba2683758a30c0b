/*
 * Gives typed access to the views of the recharge_discount_item_layout, whose ConstraintLayout
 * root is also exposed as discountItemLayout. The other children are three AppCompatTextViews.
 * Both inflate overloads lead into bind, which looks up the three text views by id in order and
 * fails on the first one that is missing. The holder keeps final references to exactly one
 * inflated tree.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class RechargeDiscountItemLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * This is the root view itself, not a child, so it is identical to the object getRoot() returns.
   */
  @NonNull public final ConstraintLayout discountItemLayout;

  @NonNull public final AppCompatTextView tvDiscountGiveDesc;

  @NonNull public final AppCompatTextView tvDiscountState;

  @NonNull public final AppCompatTextView tvMaxCharm;

  private RechargeDiscountItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout discountItemLayout, @NonNull AppCompatTextView tvDiscountGiveDesc,
      @NonNull AppCompatTextView tvDiscountState, @NonNull AppCompatTextView tvMaxCharm) {
    this.rootView = rootView;
    this.discountItemLayout = discountItemLayout;
    this.tvDiscountGiveDesc = tvDiscountGiveDesc;
    this.tvDiscountState = tvDiscountState;
    this.tvMaxCharm = tvMaxCharm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDiscountItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters. For list items, the parent-taking
    // overload lets the parent supply those parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeDiscountItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters. Attaching happens below, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.recharge_discount_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeDiscountItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This runs before id is first assigned. No break can happen here, so every exit from the
      // block still leaves id assigned.
      ConstraintLayout discountItemLayout = (ConstraintLayout) rootView;

      id = R.id.tv_discount_give_desc;
      AppCompatTextView tvDiscountGiveDesc = rootView.findViewById(id);
      if (tvDiscountGiveDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount_state;
      AppCompatTextView tvDiscountState = rootView.findViewById(id);
      if (tvDiscountState == null) {
        break missingId;
      }

      id = R.id.tv_max_charm;
      AppCompatTextView tvMaxCharm = rootView.findViewById(id);
      if (tvMaxCharm == null) {
        break missingId;
      }

      // All three text lookups have returned views by this point. The cast matches the one already
      // made for discountItemLayout.
      return new RechargeDiscountItemLayoutBinding((ConstraintLayout) rootView, discountItemLayout,
          tvDiscountGiveDesc, tvDiscountState, tvMaxCharm);
    }
    // The text views are checked in the order give-desc, state, max-charm, and the first missing
    // one is named. For example, a missing tv_discount_state reports that id even if tv_max_charm
    // is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
