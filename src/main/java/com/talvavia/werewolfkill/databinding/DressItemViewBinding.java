/*
 * Binds the layout R.layout.dress_item_view. inflate loads it and passes it to bind, which
 * resolves twelve named children into public final fields: TextViews, ImageViews, an
 * AppCompatTextView and two LinearLayouts. Lookups run in a fixed order, and the first missing ID
 * aborts with an exception naming it, so a built binding never holds a null field. The root must
 * be a FrameLayout, because bind casts it before constructing the binding.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class DressItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; the cast in bind is what guarantees that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dressActivity;

  @NonNull
  public final ImageView dressImg;

  @NonNull
  public final ImageView dressLabel;

  @NonNull
  public final TextView dressName;

  /**
   * Typed as AppCompatTextView rather than TextView, so the child with this ID must be that class
   * or a subclass. Otherwise the generic result of findChildViewById fails with ClassCastException
   * where bind assigns it.
   */
  @NonNull
  public final AppCompatTextView familyDressLabel;

  @NonNull
  public final ImageView iconLevel;

  @NonNull
  public final ImageView iconUse;

  @NonNull
  public final ImageView ivPrice;

  /**
   * A container resolved by ID like the leaf views; findChildViewById reaches it at any depth
   * below the root.
   */
  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvDressPrice;

  @NonNull
  public final TextView tvLeftTop;

  /**
   * Private; bind calls it only after all twelve lookups return non-null.
   */
  private DressItemViewBinding(@NonNull FrameLayout rootView, @NonNull TextView dressActivity,
      @NonNull ImageView dressImg, @NonNull ImageView dressLabel, @NonNull TextView dressName,
      @NonNull AppCompatTextView familyDressLabel, @NonNull ImageView iconLevel,
      @NonNull ImageView iconUse, @NonNull ImageView ivPrice, @NonNull LinearLayout layoutPrice,
      @NonNull LinearLayout layoutTitle, @NonNull TextView tvDressPrice,
      @NonNull TextView tvLeftTop) {
    this.rootView = rootView;
    this.dressActivity = dressActivity;
    this.dressImg = dressImg;
    this.dressLabel = dressLabel;
    this.dressName = dressName;
    this.familyDressLabel = familyDressLabel;
    this.iconLevel = iconLevel;
    this.iconUse = iconUse;
    this.ivPrice = ivPrice;
    this.layoutPrice = layoutPrice;
    this.layoutTitle = layoutTitle;
    this.tvDressPrice = tvDressPrice;
    this.tvLeftTop = tvLeftTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false regardless of attachToParent, then adds the view by hand. This keeps root as
    // the inflated view; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dress_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // For example, if only tv_left_top is missing, eleven lookups succeed, the twelfth breaks with
    // id set to R.id.tv_left_top, and the message names that entry.
    missingId: {
      id = R.id.dress_activity;
      TextView dressActivity = ViewBindings.findChildViewById(rootView, R.id.dress_activity);
      if (dressActivity == null) {
        break missingId;
      }

      id = R.id.dress_img;
      ImageView dressImg = ViewBindings.findChildViewById(rootView, R.id.dress_img);
      if (dressImg == null) {
        break missingId;
      }

      id = R.id.dress_label;
      ImageView dressLabel = ViewBindings.findChildViewById(rootView, R.id.dress_label);
      if (dressLabel == null) {
        break missingId;
      }

      id = R.id.dress_name;
      TextView dressName = ViewBindings.findChildViewById(rootView, R.id.dress_name);
      if (dressName == null) {
        break missingId;
      }

      id = R.id.family_dress_label;
      AppCompatTextView familyDressLabel = ViewBindings.findChildViewById(rootView, R.id.family_dress_label);
      if (familyDressLabel == null) {
        break missingId;
      }

      id = R.id.icon_level;
      ImageView iconLevel = ViewBindings.findChildViewById(rootView, R.id.icon_level);
      if (iconLevel == null) {
        break missingId;
      }

      id = R.id.icon_use;
      ImageView iconUse = ViewBindings.findChildViewById(rootView, R.id.icon_use);
      if (iconUse == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, R.id.iv_price);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, R.id.layout_price);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, R.id.layout_title);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_dress_price;
      TextView tvDressPrice = ViewBindings.findChildViewById(rootView, R.id.tv_dress_price);
      if (tvDressPrice == null) {
        break missingId;
      }

      id = R.id.tv_left_top;
      TextView tvLeftTop = ViewBindings.findChildViewById(rootView, R.id.tv_left_top);
      if (tvLeftTop == null) {
        break missingId;
      }

      return new DressItemViewBinding((FrameLayout) rootView, dressActivity, dressImg, dressLabel,
          dressName, familyDressLabel, iconLevel, iconUse, ivPrice, layoutPrice, layoutTitle,
          tvDressPrice, tvLeftTop);
    }
    // Reached only by a break, so id is always the ID whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
