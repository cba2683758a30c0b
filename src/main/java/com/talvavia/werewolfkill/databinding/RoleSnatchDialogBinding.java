/*
 * Holds typed references to the views of the role_snatch_dialog layout. Both inflate overloads
 * build the layout and pass its root to bind. bind finds each required child by id, wraps the
 * three item containers in RoleSnatchItemBinding, and only then builds an instance. A missing view
 * ends in a NullPointerException naming its id, so a returned binding never holds a null view.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoleSnatchDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentPanel;

  /**
   * Each item binding covers one item container found under its own id, and holds that item's
   * views as resolved by RoleSnatchItemBinding.bind.
   */
  @NonNull
  public final RoleSnatchItemBinding layoutRoleSnatchItem1;

  @NonNull
  public final RoleSnatchItemBinding layoutRoleSnatchItem2;

  @NonNull
  public final RoleSnatchItemBinding layoutRoleSnatchItem3;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvSnatchLeftTime;

  @NonNull
  public final TextView tvSnatchReadyLeftTime;

  private RoleSnatchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentPanel, @NonNull RoleSnatchItemBinding layoutRoleSnatchItem1,
      @NonNull RoleSnatchItemBinding layoutRoleSnatchItem2,
      @NonNull RoleSnatchItemBinding layoutRoleSnatchItem3, @NonNull TextView tvCoinNum,
      @NonNull TextView tvSnatchLeftTime, @NonNull TextView tvSnatchReadyLeftTime) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.layoutRoleSnatchItem1 = layoutRoleSnatchItem1;
    this.layoutRoleSnatchItem2 = layoutRoleSnatchItem2;
    this.layoutRoleSnatchItem3 = layoutRoleSnatchItem3;
    this.tvCoinNum = tvCoinNum;
    this.tvSnatchLeftTime = tvSnatchLeftTime;
    this.tvSnatchReadyLeftTime = tvSnatchReadyLeftTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleSnatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleSnatchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent only supplies LayoutParams,
    // and attaching happens below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.role_snatch_dialog, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleSnatchDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; the block's only
    // normal exit is the return at its end.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the first view
      // not found; lookups stop at the first gap.
      id = R.id.content_panel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.layout_role_snatch_item_1;
      View layoutRoleSnatchItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoleSnatchItem1 == null) {
        break missingId;
      }
      // Binding the item now means a view missing inside item 1 throws from
      // RoleSnatchItemBinding.bind before items 2 and 3 are looked up.
      RoleSnatchItemBinding binding_layoutRoleSnatchItem1 = RoleSnatchItemBinding.bind(layoutRoleSnatchItem1);

      id = R.id.layout_role_snatch_item_2;
      View layoutRoleSnatchItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoleSnatchItem2 == null) {
        break missingId;
      }
      RoleSnatchItemBinding binding_layoutRoleSnatchItem2 = RoleSnatchItemBinding.bind(layoutRoleSnatchItem2);

      id = R.id.layout_role_snatch_item_3;
      View layoutRoleSnatchItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoleSnatchItem3 == null) {
        break missingId;
      }
      RoleSnatchItemBinding binding_layoutRoleSnatchItem3 = RoleSnatchItemBinding.bind(layoutRoleSnatchItem3);

      id = R.id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_snatch_left_time;
      TextView tvSnatchLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSnatchLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_snatch_ready_left_time;
      TextView tvSnatchReadyLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSnatchReadyLeftTime == null) {
        break missingId;
      }

      return new RoleSnatchDialogBinding((ConstraintLayout) rootView, contentPanel,
          binding_layoutRoleSnatchItem1, binding_layoutRoleSnatchItem2, binding_layoutRoleSnatchItem3,
          tvCoinNum, tvSnatchLeftTime, tvSnatchReadyLeftTime);
    }
    // Turns the numeric id into its resource name, so a missing tv_coin_num gives a message ending
    // in id/tv_coin_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
