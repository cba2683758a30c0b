/*
 * Gives typed access to the eight required child views of the common_tips_dialog layout, whose
 * root must be a ConstraintLayout. The inflate overloads create the layout and route its root
 * through bind. bind looks up each child by id in a fixed order and builds the binding only when
 * all eight are found. Callers read the public fields directly, and the binding keeps no other
 * state.
 */
package com.talvavia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.R;

public final class CommonTipsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLay;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final LinearLayoutCompat editContentLay;

  @NonNull
  public final CheckBox extraCheckView;

  @NonNull
  public final AppCompatTextView tvExtraTips;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CommonTipsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLay, @NonNull AppCompatTextView cancelButton,
      @NonNull AppCompatTextView confirmButton, @NonNull LinearLayoutCompat editContentLay,
      @NonNull CheckBox extraCheckView, @NonNull AppCompatTextView tvExtraTips,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.editContentLay = editContentLay;
    this.extraCheckView = extraCheckView;
    this.tvExtraTips = tvExtraTips;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container supplies layout parameters
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the return value is this layout's root even when a
    // parent is given. The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.common_tips_dialog, parent, false);
    // addView on a null parent throws, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTipsDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. The labeled block is left with break on the first null,
    // and the code after it turns that id into its resource name for the exception message.
    int id;
    missingId: {
      // Lookups run in field order, so if both bottom_lay and tv_title are missing, the exception
      // names bottom_lay.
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

      id = R.id.edit_content_lay;
      LinearLayoutCompat editContentLay = ViewBindings.findChildViewById(rootView, id);
      if (editContentLay == null) {
        break missingId;
      }

      id = R.id.extra_check_view;
      CheckBox extraCheckView = ViewBindings.findChildViewById(rootView, id);
      if (extraCheckView == null) {
        break missingId;
      }

      id = R.id.tv_extra_tips;
      AppCompatTextView tvExtraTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraTips == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast fails with ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new CommonTipsDialogBinding((ConstraintLayout) rootView, bottomLay, cancelButton,
          confirmButton, editContentLay, extraCheckView, tvExtraTips, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a null field, so every public
    // field is non-null once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
