/*
 * Inflates a dialog layout with a ConstraintLayout root and exposes one image view and two text
 * views from it as final fields. inflate hands off to bind, which checks each id in turn and
 * either returns a fully populated instance or throws, naming the first absent view.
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

public final class AvalonTaskResultDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView taskResultIcon;

  @NonNull
  public final AppCompatTextView taskResultInfo;

  @NonNull
  public final AppCompatTextView taskResultTitle;

  private AvalonTaskResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView taskResultIcon, @NonNull AppCompatTextView taskResultInfo,
      @NonNull AppCompatTextView taskResultTitle) {
    this.rootView = rootView;
    this.taskResultIcon = taskResultIcon;
    this.taskResultInfo = taskResultInfo;
    this.taskResultTitle = taskResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonTaskResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonTaskResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root is what comes back; parent, if given, only
    // supplies its LayoutParams, and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.avalon_task_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonTaskResultDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run icon, info, title; when one returns null, the break skips the constructor with
    // id still set to that view's id.
    missingId: {
      id = R.id.task_result_icon;
      AppCompatImageView taskResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskResultIcon == null) {
        break missingId;
      }

      id = R.id.task_result_info;
      AppCompatTextView taskResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (taskResultInfo == null) {
        break missingId;
      }

      id = R.id.task_result_title;
      AppCompatTextView taskResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskResultTitle == null) {
        break missingId;
      }

      // The root cast is the last step, so a root of another type raises ClassCastException only
      // after all three children were found.
      return new AvalonTaskResultDialogBinding((ConstraintLayout) rootView, taskResultIcon,
          taskResultInfo, taskResultTitle);
    }
    // Example: if task_result_info is missing, binding stops before task_result_title is searched,
    // and the exception message ends in "id/task_result_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
