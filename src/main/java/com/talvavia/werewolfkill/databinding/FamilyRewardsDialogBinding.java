/*
 * Binds the family_rewards_dialog layout, whose root must be a ConstraintLayout, to nine typed
 * fields: two image views, four text views and three ConstraintLayouts found under the root.
 * inflate delegates to bind, which looks the ids up in the order listed. bind either returns a
 * complete binding or throws a NullPointerException naming the first absent id. Only references
 * are stored; filling the views is left to whoever holds the binding.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class FamilyRewardsDialogBinding implements ViewBinding {
  /**
   * Kept private and read only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  /**
   * The view under this id must be an AppCompatImageView or a subclass, a narrower requirement
   * than coinIcon's ImageView.
   */
  @NonNull
  public final AppCompatImageView familyRewardIcon;

  @NonNull
  public final TextView familyRewardName;

  @NonNull
  public final TextView familyRewardTips;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutDescription;

  @NonNull
  public final ConstraintLayout layoutDisplay;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tvBoxRecord;

  /**
   * Private; bind is its sole caller, and the four TextView and three ConstraintLayout parameters
   * could be swapped among themselves without a compile error.
   */
  private FamilyRewardsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinIcon, @NonNull AppCompatImageView familyRewardIcon,
      @NonNull TextView familyRewardName, @NonNull TextView familyRewardTips,
      @NonNull ConstraintLayout layoutButton, @NonNull ConstraintLayout layoutDescription,
      @NonNull ConstraintLayout layoutDisplay, @NonNull TextView price,
      @NonNull TextView tvBoxRecord) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.familyRewardIcon = familyRewardIcon;
    this.familyRewardName = familyRewardName;
    this.familyRewardTips = familyRewardTips;
    this.layoutButton = layoutButton;
    this.layoutDescription = layoutDescription;
    this.layoutDisplay = layoutDisplay;
    this.price = price;
    this.tvBoxRecord = tvBoxRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRewardsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML attributes and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRewardsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.family_rewards_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRewardsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if coinIcon through layoutDisplay all resolve but price does not, the break leaves
    // id as R.id.price and tvBoxRecord is never looked up.
    missingId: {
      id = R.id.coinIcon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.familyRewardIcon;
      AppCompatImageView familyRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (familyRewardIcon == null) {
        break missingId;
      }

      id = R.id.familyRewardName;
      TextView familyRewardName = ViewBindings.findChildViewById(rootView, id);
      if (familyRewardName == null) {
        break missingId;
      }

      id = R.id.familyRewardTips;
      TextView familyRewardTips = ViewBindings.findChildViewById(rootView, id);
      if (familyRewardTips == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      // layoutButton, layoutDescription and layoutDisplay must each be ConstraintLayout views; a
      // different class under these ids throws ClassCastException at the assignment.
      ConstraintLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      ConstraintLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layoutDisplay;
      ConstraintLayout layoutDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplay == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tvBoxRecord;
      TextView tvBoxRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxRecord == null) {
        break missingId;
      }

      // Constructed only after all nine lookups succeed; the root cast runs last and throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FamilyRewardsDialogBinding((ConstraintLayout) rootView, coinIcon, familyRewardIcon,
          familyRewardName, familyRewardTips, layoutButton, layoutDescription, layoutDisplay, price,
          tvBoxRecord);
    }
    // The resource name makes the message readable; the local can reuse the label's name because
    // labels and variables do not clash in Java.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
