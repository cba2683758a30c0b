/*
 * Gives typed access to the views of one role_snatch_item layout; the snatch dialog's binding
 * builds three of these, one per item container. bind checks seven required children in a fixed
 * order and builds the instance only when all are found. The first missing one aborts with a
 * NullPointerException carrying its resource name, and inflate inflates the same layout and then
 * delegates to bind.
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

public final class RoleSnatchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSnatchBuy;

  @NonNull
  public final ImageView imgSnatchResult;

  @NonNull
  public final ImageView imgSnatchRole;

  @NonNull
  public final LinearLayout layoutSnatchBtn;

  @NonNull
  public final LinearLayout layoutSnatchBuy;

  @NonNull
  public final TextView tvSnatchBuy;

  @NonNull
  public final TextView tvSnatchFree;

  /**
   * Private, so bind is the only way to get an instance and each view field is non-null once set.
   */
  private RoleSnatchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSnatchBuy, @NonNull ImageView imgSnatchResult,
      @NonNull ImageView imgSnatchRole, @NonNull LinearLayout layoutSnatchBtn,
      @NonNull LinearLayout layoutSnatchBuy, @NonNull TextView tvSnatchBuy,
      @NonNull TextView tvSnatchFree) {
    this.rootView = rootView;
    this.imgSnatchBuy = imgSnatchBuy;
    this.imgSnatchResult = imgSnatchResult;
    this.imgSnatchRole = imgSnatchRole;
    this.layoutSnatchBtn = layoutSnatchBtn;
    this.layoutSnatchBuy = layoutSnatchBuy;
    this.tvSnatchBuy = tvSnatchBuy;
    this.tvSnatchFree = tvSnatchFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleSnatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleSnatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; a given parent only supplies
    // LayoutParams, and attaching, if asked for, is done by addView.
    View root = inflater.inflate(R.layout.role_snatch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleSnatchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recording id before the lookup lets the error path name exactly the first view that was
      // not found.
      id = R.id.img_snatch_buy;
      // The lookup casts to the variable's type; a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      ImageView imgSnatchBuy = ViewBindings.findChildViewById(rootView, id);
      if (imgSnatchBuy == null) {
        break missingId;
      }

      id = R.id.img_snatch_result;
      ImageView imgSnatchResult = ViewBindings.findChildViewById(rootView, id);
      if (imgSnatchResult == null) {
        break missingId;
      }

      id = R.id.img_snatch_role;
      ImageView imgSnatchRole = ViewBindings.findChildViewById(rootView, id);
      if (imgSnatchRole == null) {
        break missingId;
      }

      id = R.id.layout_snatch_btn;
      LinearLayout layoutSnatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnatchBtn == null) {
        break missingId;
      }

      id = R.id.layout_snatch_buy;
      LinearLayout layoutSnatchBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnatchBuy == null) {
        break missingId;
      }

      id = R.id.tv_snatch_buy;
      TextView tvSnatchBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvSnatchBuy == null) {
        break missingId;
      }

      id = R.id.tv_snatch_free;
      TextView tvSnatchFree = ViewBindings.findChildViewById(rootView, id);
      if (tvSnatchFree == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another class fails here even after
      // every child was found.
      return new RoleSnatchItemBinding((ConstraintLayout) rootView, imgSnatchBuy, imgSnatchResult,
          imgSnatchRole, layoutSnatchBtn, layoutSnatchBuy, tvSnatchBuy, tvSnatchFree);
    }
    // getResourceName turns the saved int into a readable name, such as one ending in
    // id/tv_snatch_free.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
