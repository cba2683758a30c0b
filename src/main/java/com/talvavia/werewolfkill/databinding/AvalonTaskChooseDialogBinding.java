/*
 * Inflates one dialog layout and keeps direct references to ten of its descendant views in final
 * fields, so callers never repeat the id lookups. Both inflate overloads end in bind, which
 * searches for each id in a fixed order and builds an instance only when every search succeeds.
 * The root must be a ConstraintLayout and is handed out through getRoot. A missing view stops
 * binding at the first absent id and surfaces as a NullPointerException that names that id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AvalonTaskChooseDialogBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final ConstraintLayout editContentLay;

  @NonNull
  public final AppCompatImageView ivTaskFailBorder;

  @NonNull
  public final AppCompatImageView ivTaskFailCheck;

  @NonNull
  public final AppCompatImageView ivTaskFailIcon;

  @NonNull
  public final AppCompatImageView ivTaskSuccessBorder;

  @NonNull
  public final AppCompatImageView ivTaskSuccessCheck;

  @NonNull
  public final AppCompatImageView ivTaskSuccessIcon;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private AvalonTaskChooseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmButton, @NonNull ConstraintLayout editContentLay,
      @NonNull AppCompatImageView ivTaskFailBorder, @NonNull AppCompatImageView ivTaskFailCheck,
      @NonNull AppCompatImageView ivTaskFailIcon, @NonNull AppCompatImageView ivTaskSuccessBorder,
      @NonNull AppCompatImageView ivTaskSuccessCheck, @NonNull AppCompatImageView ivTaskSuccessIcon,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.editContentLay = editContentLay;
    this.ivTaskFailBorder = ivTaskFailBorder;
    this.ivTaskFailCheck = ivTaskFailCheck;
    this.ivTaskFailIcon = ivTaskFailIcon;
    this.ivTaskSuccessBorder = ivTaskSuccessBorder;
    this.ivTaskSuccessCheck = ivTaskSuccessCheck;
    this.ivTaskSuccessIcon = ivTaskSuccessIcon;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no LayoutParams from the root's XML layout_ attributes,
   * and nothing is attached.
   */
  @NonNull
  public static AvalonTaskChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonTaskChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies LayoutParams for the root, and the return value is
    // always the inflated root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.avalon_task_choose_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonTaskChooseDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before searching, so a break leaves id on the view that was not found; the
    // return inside the block runs only after all ten lookups succeed.
    missingId: {
      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edit_content_lay;
      ConstraintLayout editContentLay = ViewBindings.findChildViewById(rootView, id);
      if (editContentLay == null) {
        break missingId;
      }

      id = R.id.iv_task_fail_border;
      AppCompatImageView ivTaskFailBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskFailBorder == null) {
        break missingId;
      }

      id = R.id.iv_task_fail_check;
      AppCompatImageView ivTaskFailCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskFailCheck == null) {
        break missingId;
      }

      id = R.id.iv_task_fail_icon;
      AppCompatImageView ivTaskFailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskFailIcon == null) {
        break missingId;
      }

      id = R.id.iv_task_success_border;
      AppCompatImageView ivTaskSuccessBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskSuccessBorder == null) {
        break missingId;
      }

      id = R.id.iv_task_success_check;
      AppCompatImageView ivTaskSuccessCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskSuccessCheck == null) {
        break missingId;
      }

      id = R.id.iv_task_success_icon;
      AppCompatImageView ivTaskSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskSuccessIcon == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs after all child checks, so a root that is not a ConstraintLayout fails here
      // with ClassCastException instead of the missing-view message.
      return new AvalonTaskChooseDialogBinding((ConstraintLayout) rootView, confirmButton,
          editContentLay, ivTaskFailBorder, ivTaskFailCheck, ivTaskFailIcon, ivTaskSuccessBorder,
          ivTaskSuccessCheck, ivTaskSuccessIcon, tvTime, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name. For example, if tv_time were absent, id would still hold R.id.tv_time and the message
    // would end in "id/tv_time". Only the first missing id in lookup order is reported, even if
    // later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
