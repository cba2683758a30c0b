/*
 * Binds a ConstraintLayout-rooted title bar variant with a back image, a bag image, a centre
 * TextView and a Guideline with id guide_line_status. bind treats the root as container without a
 * lookup and then finds four children in order. The inflate methods create the tree detached and
 * attach it to a parent only on request.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class WkTitleBarMallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideLineStatus;

  @NonNull
  public final ImageView imgBag;

  @NonNull
  public final ImageView imgTitleBarBack;

  @NonNull
  public final TextView tvCenter;

  private WkTitleBarMallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideLineStatus,
      @NonNull ImageView imgBag, @NonNull ImageView imgTitleBarBack, @NonNull TextView tvCenter) {
    this.rootView = rootView;
    this.container = container;
    this.guideLineStatus = guideLineStatus;
    this.imgBag = imgBag;
    this.imgTitleBarBack = imgTitleBarBack;
    this.tvCenter = tvCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkTitleBarMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkTitleBarMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the root receives parent's layout parameters. Attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wk_title_bar_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkTitleBarMallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The cast is the first step, so a root of any other type throws ClassCastException before
      // any child lookup, and the missing-view message is never built.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookup order is guide_line_status, img_bag, img_title_bar_back, tv_center. If the
      // guideline is missing, id is R.id.guide_line_status at the break and none of the others are
      // searched.
      id = R.id.guide_line_status;
      Guideline guideLineStatus = ViewBindings.findChildViewById(rootView, id);
      if (guideLineStatus == null) {
        break missingId;
      }

      id = R.id.img_bag;
      ImageView imgBag = ViewBindings.findChildViewById(rootView, id);
      if (imgBag == null) {
        break missingId;
      }

      id = R.id.img_title_bar_back;
      ImageView imgTitleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleBarBack == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      return new WkTitleBarMallBinding((ConstraintLayout) rootView, container, guideLineStatus,
          imgBag, imgTitleBarBack, tvCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
