/*
 * Gives typed access to the common_edit_dialog layout: a ConstraintLayout root with an
 * AppCompatEditText for input, title, tips, bottom tips and extra-button text views, cancel and
 * confirm text views, and three LinearLayoutCompat containers. Callers create it through either
 * inflate overload or wrap an existing tree with bind. Both routes end in bind, which resolves the
 * ten children by id and refuses to build a binding if any is missing, reporting the first absent
 * one by resource name.
 */
package com.talvavia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.R;

public final class CommonEditDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLay;

  @NonNull
  public final AppCompatTextView bottomTipsTv;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  /**
   * The only editable view in the binding; the rest are text views and layout containers.
   */
  @NonNull
  public final AppCompatEditText contentEt;

  @NonNull
  public final LinearLayoutCompat contentLay;

  @NonNull
  public final LinearLayoutCompat editContentLay;

  @NonNull
  public final AppCompatTextView extraBtn;

  @NonNull
  public final AppCompatTextView tipsTv;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Only bind calls this, after every argument was found non-null.
   */
  private CommonEditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLay, @NonNull AppCompatTextView bottomTipsTv,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView confirmButton,
      @NonNull AppCompatEditText contentEt, @NonNull LinearLayoutCompat contentLay,
      @NonNull LinearLayoutCompat editContentLay, @NonNull AppCompatTextView extraBtn,
      @NonNull AppCompatTextView tipsTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.bottomTipsTv = bottomTipsTv;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentEt = contentEt;
    this.contentLay = contentLay;
    this.editContentLay = editContentLay;
    this.extraBtn = extraBtn;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no layout parameters from its XML until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent is only used to build layout parameters; addView below
    // attaches on request and throws on a null parent.
    View root = inflater.inflate(R.layout.common_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEditDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // Ten lookups in a fixed order, bottom_lay first and title_tv last; since id is set before
    // each search, a break leaves id at the first missing view, so a layout without both tips_tv
    // and title_tv reports tips_tv.
    missingId: {
      id = R.id.bottom_lay;
      LinearLayoutCompat bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.bottom_tips_tv;
      AppCompatTextView bottomTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipsTv == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // content_et is searched among rootView's descendants only; a view with this id but another
      // type would fail the generic assignment with a ClassCastException.
      id = R.id.content_et;
      AppCompatEditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.content_lay;
      LinearLayoutCompat contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.edit_content_lay;
      LinearLayoutCompat editContentLay = ViewBindings.findChildViewById(rootView, id);
      if (editContentLay == null) {
        break missingId;
      }

      id = R.id.extra_btn;
      AppCompatTextView extraBtn = ViewBindings.findChildViewById(rootView, id);
      if (extraBtn == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      AppCompatTextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the cast requires the root to be a
      // ConstraintLayout.
      return new CommonEditDialogBinding((ConstraintLayout) rootView, bottomLay, bottomTipsTv,
          cancelButton, confirmButton, contentEt, contentLay, editContentLay, extraBtn, tipsTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
