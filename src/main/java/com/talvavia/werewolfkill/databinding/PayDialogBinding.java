/*
 * Binds the pay_dialog layout, whose root is a FrameLayout, to three LinearLayout rows and a
 * LoadingView held in final fields. inflate builds the view tree and hands it to bind, and bind is
 * the sole caller of the constructor. Every lookup must succeed before the object is made. The
 * first failure ends binding with an exception naming that id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.LoadingView;

public final class PayDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutCancel;

  @NonNull
  public final LinearLayout layoutPayAli;

  @NonNull
  public final LinearLayout layoutPayWx;

  /**
   * Set from R.id.loading_view, the last id bind checks, so that lookup runs only when all three
   * rows exist.
   */
  @NonNull
  public final LoadingView loadingView;

  private PayDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutCancel,
      @NonNull LinearLayout layoutPayAli, @NonNull LinearLayout layoutPayWx,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.layoutCancel = layoutCancel;
    this.layoutPayAli = layoutPayAli;
    this.layoutPayWx = layoutPayWx;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; with a non-null parent, the root still gets LayoutParams
    // built from its layout_ attributes.
    View root = inflater.inflate(R.layout.pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_cancel;
      LinearLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layout_pay_ali;
      LinearLayout layoutPayAli = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayAli == null) {
        break missingId;
      }

      id = R.id.layout_pay_wx;
      LinearLayout layoutPayWx = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayWx == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes all the lookups and fails only here, with
      // ClassCastException.
      return new PayDialogBinding((FrameLayout) rootView, layoutCancel, layoutPayAli, layoutPayWx,
          loadingView);
    }
    // Example: a layout lacking layout_pay_wx ends here with id equal to R.id.layout_pay_wx, and
    // loading_view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
