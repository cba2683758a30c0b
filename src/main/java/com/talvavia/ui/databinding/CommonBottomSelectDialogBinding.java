/*
 * Maps the common_bottom_select_dialog layout onto typed fields: a ConstraintLayout root holding a
 * ConstraintLayout dialog_layout, a LinearLayoutCompat bottom_lay, cancel and confirm text views,
 * a close image, a title and a RecyclerView named select_item_rv. Both inflate overloads create
 * the tree and pass its root to bind, which looks up all seven children by id. If any lookup
 * fails, no binding is built and a NullPointerException names the missing resource.
 */
package com.talvavia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.R;

public final class CommonBottomSelectDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLay;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  /**
   * A second ConstraintLayout distinct from rootView; findChildViewById only searches below the
   * root, so this id cannot resolve to the root itself.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView selectItemRv;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CommonBottomSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLay, @NonNull AppCompatTextView cancelButton,
      @NonNull AppCompatTextView confirmButton, @NonNull ConstraintLayout dialogLayout,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView selectItemRv,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogLayout = dialogLayout;
    this.ivClose = ivClose;
    this.selectItemRv = selectItemRv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottomSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBottomSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the parent only provides layout parameters; the explicit addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_bottom_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBottomSelectDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // Lookups run in alphabetical id order, bottom_lay through tv_title; id is reassigned before
    // each, so a break leaves it at the first absent view, e.g. a layout lacking iv_close but
    // having the first four reports iv_close.
    missingId: {
      id = R.id.bottom_lay;
      LinearLayoutCompat bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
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

      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.select_item_rv;
      RecyclerView selectItemRv = ViewBindings.findChildViewById(rootView, id);
      if (selectItemRv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires a ConstraintLayout root.
      return new CommonBottomSelectDialogBinding((ConstraintLayout) rootView, bottomLay,
          cancelButton, confirmButton, dialogLayout, ivClose, selectItemRv, tvTitle);
    }
    // getResourceName renders the id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
