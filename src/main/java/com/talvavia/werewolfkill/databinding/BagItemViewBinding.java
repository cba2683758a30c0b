/*
 * Binds the seven child views of the bag_item_view layout: two ImageViews, four TextViews and the
 * LinearLayout layoutTitle. An instance comes from inflate, which inflates the layout without
 * attaching it and passes the root to bind, or from bind called on a root inflated elsewhere. bind
 * checks every id before building the object and throws NullPointerException carrying the first
 * missing id's resource name.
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

/**
 * Each instance holds references into exactly one inflated tree. Binding another root creates an
 * independent instance.
 */
public final class BagItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView defaultBg;

  @NonNull
  public final TextView dressActivity;

  @NonNull
  public final ImageView dressImg;

  @NonNull
  public final TextView dressLabel;

  @NonNull
  public final TextView dressName;

  @NonNull
  public final TextView iconUse;

  /**
   * layout_title is also an id in bag_detail_dialog. Since bind searches only below its own root,
   * this field refers to this item's view.
   */
  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Private, and called by bind only once all seven views are non-null.
   */
  private BagItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView defaultBg,
      @NonNull TextView dressActivity, @NonNull ImageView dressImg, @NonNull TextView dressLabel,
      @NonNull TextView dressName, @NonNull TextView iconUse, @NonNull LinearLayout layoutTitle) {
    this.rootView = rootView;
    this.defaultBg = defaultBg;
    this.dressActivity = dressActivity;
    this.dressImg = dressImg;
    this.dressLabel = dressLabel;
    this.dressName = dressName;
    this.iconUse = iconUse;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, with parent given only for layout params. Attaching is done
    // below so that bind gets this root rather than parent.
    View root = inflater.inflate(R.layout.bag_item_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its id is reported.
    int id;
    // The order is default_bg, dress_activity, dress_img, dress_label, dress_name, icon_use,
    // layout_title. With dress_img and icon_use both absent, the error names dress_img.
    missingId: {
      id = R.id.default_bg;
      ImageView defaultBg = ViewBindings.findChildViewById(rootView, id);
      if (defaultBg == null) {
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

      id = R.id.dress_label;
      TextView dressLabel = ViewBindings.findChildViewById(rootView, id);
      if (dressLabel == null) {
        break missingId;
      }

      id = R.id.dress_name;
      TextView dressName = ViewBindings.findChildViewById(rootView, id);
      if (dressName == null) {
        break missingId;
      }

      id = R.id.icon_use;
      TextView iconUse = ViewBindings.findChildViewById(rootView, id);
      if (iconUse == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even though
      // every view was found.
      return new BagItemViewBinding((ConstraintLayout) rootView, defaultBg, dressActivity, dressImg,
          dressLabel, dressName, iconUse, layoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
