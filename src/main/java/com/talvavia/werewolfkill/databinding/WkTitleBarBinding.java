/*
 * Binds a ConstraintLayout-rooted title bar with a back image, a centre LinearLayout and TextView,
 * a help icon and text, and a Guideline with id guide_line_status. bind finds five children and
 * the guideline by id in a fixed order. container is the root itself, so it and the root field
 * refer to the same ConstraintLayout. The inflate methods build the tree detached and add it to a
 * parent only when asked.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class WkTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout centerLayout;

  /**
   * This is the same object as the root; bind fills it by casting rootView, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideLineStatus;

  @NonNull
  public final ImageView imgTitleBarBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvHelp;

  private WkTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout centerLayout,
      @NonNull ConstraintLayout container, @NonNull Guideline guideLineStatus,
      @NonNull ImageView imgTitleBarBack, @NonNull ImageView ivHelp, @NonNull TextView tvCenter,
      @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.container = container;
    this.guideLineStatus = guideLineStatus;
    this.imgTitleBarBack = imgTitleBarBack;
    this.ivHelp = ivHelp;
    this.tvCenter = tvCenter;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent supplies only layout parameters and the optional addView
    // does the attaching. A null parent with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.wk_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkTitleBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Order is center_layout, guide_line_status, img_title_bar_back, iv_help, tv_center, tv_help.
    // With the first three present and iv_help missing, id is R.id.iv_help at the break and
    // tv_center and tv_help go unchecked.
    missingId: {
      id = R.id.center_layout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      // container needs no id lookup, so it can never trigger the missing-view path. If rootView
      // is not a ConstraintLayout, this cast throws ClassCastException as soon as center_layout
      // has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guide_line_status;
      Guideline guideLineStatus = ViewBindings.findChildViewById(rootView, id);
      if (guideLineStatus == null) {
        break missingId;
      }

      id = R.id.img_title_bar_back;
      ImageView imgTitleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleBarBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      return new WkTitleBarBinding((ConstraintLayout) rootView, centerLayout, container,
          guideLineStatus, imgTitleBarBack, ivHelp, tvCenter, tvHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
