/*
 * Holds typed references to the ten required child views of the dress_new_item_view layout, under
 * a ConstraintLayout root. Callers either inflate the layout through an inflate overload, which
 * hands the new root to bind, or call bind on a view already built from that layout. bind resolves
 * every child once and throws a NullPointerException naming the first id it cannot find, so a
 * returned binding has all its fields set.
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

public final class DressNewItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView dressActivity;

  @NonNull
  public final ImageView dressImg;

  @NonNull
  public final TextView dressName;

  @NonNull
  public final ImageView familyBoxLevel;

  @NonNull
  public final TextView familyDressLabel;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final TextView ringLabel;

  @NonNull
  public final TextView tvDressPrice;

  private DressNewItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView discount,
      @NonNull TextView dressActivity, @NonNull ImageView dressImg, @NonNull TextView dressName,
      @NonNull ImageView familyBoxLevel, @NonNull TextView familyDressLabel,
      @NonNull ImageView ivPrice, @NonNull LinearLayout layoutPrice, @NonNull TextView ringLabel,
      @NonNull TextView tvDressPrice) {
    this.rootView = rootView;
    this.discount = discount;
    this.dressActivity = dressActivity;
    this.dressImg = dressImg;
    this.dressName = dressName;
    this.familyBoxLevel = familyBoxLevel;
    this.familyDressLabel = familyDressLabel;
    this.ivPrice = ivPrice;
    this.layoutPrice = layoutPrice;
    this.ringLabel = ringLabel;
    this.tvDressPrice = tvDressPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressNewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressNewItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true. parent only supplies
    // layout params, and addView below does the attach, so bind gets the inflated root and not
    // parent, which inflate returns when it attaches itself.
    View root = inflater.inflate(R.layout.dress_new_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressNewItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried, and the ids are tried
    // in name order. So if discount, dress_activity and dress_img exist but dress_name does not,
    // the message names dress_name and the later ids go unchecked.
    missingId: {
      id = R.id.discount;
      // A view of another class under this id throws ClassCastException on this assignment instead
      // of being reported as missing.
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.dress_activity;
      TextView dressActivity = ViewBindings.findChildViewById(rootView, id);
      if (dressActivity == null) {
        break missingId;
      }

      id = R.id.dress_img;
      ImageView dressImg = ViewBindings.findChildViewById(rootView, id);
      if (dressImg == null) {
        break missingId;
      }

      id = R.id.dress_name;
      TextView dressName = ViewBindings.findChildViewById(rootView, id);
      if (dressName == null) {
        break missingId;
      }

      id = R.id.family_box_level;
      ImageView familyBoxLevel = ViewBindings.findChildViewById(rootView, id);
      if (familyBoxLevel == null) {
        break missingId;
      }

      id = R.id.family_dress_label;
      TextView familyDressLabel = ViewBindings.findChildViewById(rootView, id);
      if (familyDressLabel == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.ring_label;
      TextView ringLabel = ViewBindings.findChildViewById(rootView, id);
      if (ringLabel == null) {
        break missingId;
      }

      id = R.id.tv_dress_price;
      TextView tvDressPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDressPrice == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DressNewItemViewBinding((ConstraintLayout) rootView, discount, dressActivity,
          dressImg, dressName, familyBoxLevel, familyDressLabel, ivPrice, layoutPrice, ringLabel,
          tvDressPrice);
    }
    // getResourceName gives the full name of the id, ending in id/dress_name in the example above.
    // It throws Resources.NotFoundException for an id that the root's resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
