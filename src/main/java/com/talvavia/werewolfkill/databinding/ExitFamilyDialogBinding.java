/*
 * Binds the exit family dialog layout. The binding exposes the outer ConstraintLayout root plus
 * six children: an inner content panel, two image views, a LinearLayout row and two text views.
 * Both inflate overloads end in bind, which is also the entry point for a view tree that was
 * inflated elsewhere. bind checks the children one by one and fails on the first absent id, so a
 * binding object always has all six fields set.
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

public final class ExitFamilyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout nested inside the root, found by its own id. It is a different view
   * from rootView, which is the outer element of the layout and is reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgConfirm;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final TextView tvMyCoin;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only place that creates instances, and it does so
   * only after every lookup has succeeded.
   */
  private ExitFamilyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentPanel, @NonNull ImageView imgCancel,
      @NonNull ImageView imgConfirm, @NonNull LinearLayout layoutBtn, @NonNull TextView tvMyCoin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.imgCancel = imgCancel;
    this.imgConfirm = imgConfirm;
    this.layoutBtn = layoutBtn;
    this.tvMyCoin = tvMyCoin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitFamilyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitFamilyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it, so that the returned view is the dialog's own
    // root and not the parent container that inflate would otherwise return.
    View root = inflater.inflate(R.layout.exit_family_dialog, parent, false);
    // Attaching needs a non-null parent; calling this with a null parent and true throws on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitFamilyDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is set before each lookup so that, after a break, it still holds the first id that
    // could not be found. Views listed after that id are never looked up.
    missingId: {
      id = R.id.content_panel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_confirm;
      ImageView imgConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgConfirm == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.tv_my_coin;
      TextView tvMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must actually be a ConstraintLayout, or this cast throws ClassCastException.
      return new ExitFamilyDialogBinding((ConstraintLayout) rootView, contentPanel, imgCancel,
          imgConfirm, layoutBtn, tvMyCoin, tvTitle);
    }
    // The resource name of the missing id goes into the NullPointerException message, which tells
    // which layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
