/*
 * Gives typed access to the views of the recharge_discount_dialog layout, whose root is a
 * ConstraintLayout. The children are a close icon, an inner dialog_layout ConstraintLayout, a
 * discount description, a title image, two title line images and a RecyclerView. Both inflate
 * overloads lead into bind, which finds each child by id and stops at the first one that is
 * absent, reporting it by name. On success the private constructor stores every reference in a
 * final field for the dialog code to use.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class RechargeDiscountDialogBinding implements ViewBinding {
  /**
   * The root ConstraintLayout is reached only through getRoot(). dialogLayout is a separate
   * reference found by id.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView closeIcon;

  /**
   * Unlike the root, this is located with findViewById under R.id.dialog_layout, so it is
   * null-checked like the other children.
   */
  @NonNull public final ConstraintLayout dialogLayout;

  @NonNull public final AppCompatTextView discountDesc;

  @NonNull public final AppCompatImageView ivTitle;

  /**
   * bind only locates this RecyclerView. Nothing here sets an adapter or layout manager, so that
   * is left to the caller.
   */
  @NonNull public final RecyclerView rechargeDiscountRv;

  @NonNull public final AppCompatImageView titleLineLeft;

  @NonNull public final AppCompatImageView titleLineRight;

  private RechargeDiscountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull ConstraintLayout dialogLayout,
      @NonNull AppCompatTextView discountDesc, @NonNull AppCompatImageView ivTitle,
      @NonNull RecyclerView rechargeDiscountRv, @NonNull AppCompatImageView titleLineLeft,
      @NonNull AppCompatImageView titleLineRight) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogLayout = dialogLayout;
    this.discountDesc = discountDesc;
    this.ivTitle = ivTitle;
    this.rechargeDiscountRv = rechargeDiscountRv;
    this.titleLineLeft = titleLineLeft;
    this.titleLineRight = titleLineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDiscountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the dialog's view tree with no parent. This suits callers that hand getRoot() to a
    // dialog window themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeDiscountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the addView call below does so and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.recharge_discount_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeDiscountDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so this succeeds as long as some view
      // in the tree carries this id.
      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = rootView.findViewById(id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.discount_desc;
      AppCompatTextView discountDesc = rootView.findViewById(id);
      if (discountDesc == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recharge_discount_rv;
      RecyclerView rechargeDiscountRv = rootView.findViewById(id);
      if (rechargeDiscountRv == null) {
        break missingId;
      }

      id = R.id.title_line_left;
      AppCompatImageView titleLineLeft = rootView.findViewById(id);
      if (titleLineLeft == null) {
        break missingId;
      }

      id = R.id.title_line_right;
      AppCompatImageView titleLineRight = rootView.findViewById(id);
      if (titleLineRight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are found. A different
      // root type still throws ClassCastException here.
      return new RechargeDiscountDialogBinding((ConstraintLayout) rootView, closeIcon, dialogLayout,
          discountDesc, ivTitle, rechargeDiscountRv, titleLineLeft, titleLineRight);
    }
    // id holds the lookup that failed. For example, if title_line_right is the only missing view,
    // every earlier lookup succeeds and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
