/*
 * Wraps the title bar layout in typed, non-null references to its views, so callers do not repeat
 * id lookups. The inflate methods build the view tree from the layout resource and pass its root
 * to bind. Bind looks up each child by id in a fixed order and either returns a complete binding
 * or throws on the first view it cannot find. Every field is final and set once by the private
 * constructor.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class WkTitleBarNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed as a public field; bind fills both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideLineStatus;

  @NonNull
  public final AppCompatImageView imgTitleBarBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final View lineTitleBottom;

  @NonNull
  public final ConstraintLayout titleContentLayout;

  @NonNull
  public final FrameLayout titleExtraLayout;

  @NonNull
  public final AppCompatTextView tvCenter;

  @NonNull
  public final AppCompatTextView tvHelp;

  private WkTitleBarNewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull Guideline guideLineStatus, @NonNull AppCompatImageView imgTitleBarBack,
      @NonNull AppCompatImageView ivHelp, @NonNull View lineTitleBottom,
      @NonNull ConstraintLayout titleContentLayout, @NonNull FrameLayout titleExtraLayout,
      @NonNull AppCompatTextView tvCenter, @NonNull AppCompatTextView tvHelp) {
    this.rootView = rootView;
    this.container = container;
    this.guideLineStatus = guideLineStatus;
    this.imgTitleBarBack = imgTitleBarBack;
    this.ivHelp = ivHelp;
    this.lineTitleBottom = lineTitleBottom;
    this.titleContentLayout = titleContentLayout;
    this.titleExtraLayout = titleExtraLayout;
    this.tvCenter = tvCenter;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkTitleBarNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkTitleBarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the returned
    // view is the layout root; attaching, when asked, is done by hand just below.
    View root = inflater.inflate(R.layout.wk_title_bar_new, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkTitleBarNewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a lookup that returns null breaks out with id still holding the missing
    // view's id, so the code after the block can name it in the error.
    missingId: {
      // The cast runs before any child lookup and throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideLineStatus;
      // Searches the root's descendants for this id; null means the inflated layout lacks the
      // view.
      Guideline guideLineStatus = ViewBindings.findChildViewById(rootView, id);
      if (guideLineStatus == null) {
        break missingId;
      }

      id = R.id.imgTitleBarBack;
      AppCompatImageView imgTitleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleBarBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.lineTitleBottom;
      View lineTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineTitleBottom == null) {
        break missingId;
      }

      id = R.id.title_content_layout;
      ConstraintLayout titleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleContentLayout == null) {
        break missingId;
      }

      id = R.id.title_extra_layout;
      FrameLayout titleExtraLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleExtraLayout == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      AppCompatTextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_help;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so no field of the binding is null.
      return new WkTitleBarNewBinding((ConstraintLayout) rootView, container, guideLineStatus,
          imgTitleBarBack, ivHelp, lineTitleBottom, titleContentLayout, titleExtraLayout, tvCenter,
          tvHelp);
    }
    // getResourceName turns the int id into a readable resource name for the message; only the
    // first missing view is reported, because lookup stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
