/*
 * View binding for the age_choose_dialog layout: a root ConstraintLayout plus a content container
 * and two image views. inflate builds the layout without attaching it and adds it to the parent
 * only when asked. bind then looks up each required view by id and throws with the resource name
 * of the first one that is missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class AgeChooseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView imgAgeOld;

  @NonNull
  public final ImageView imgAgeYong;

  private AgeChooseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView imgAgeOld,
      @NonNull ImageView imgAgeYong) {
    this.rootView = rootView;
    this.content = content;
    this.imgAgeOld = imgAgeOld;
    this.imgAgeYong = imgAgeYong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgeChooseDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img_age_old;
      ImageView imgAgeOld = rootView.findViewById(id);
      if (imgAgeOld == null) {
        break missingId;
      }

      id = R.id.img_age_yong;
      ImageView imgAgeYong = rootView.findViewById(id);
      if (imgAgeYong == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AgeChooseDialogBinding((ConstraintLayout) rootView, content, imgAgeOld, imgAgeYong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AgeChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgeChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater make layout params from parent,
    // and the adding step is left to the branch below.
    View root = inflater.inflate(R.layout.age_choose_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after any add, so if a view is missing it throws with root already attached to
    // parent.
    return bind(root);
  }
}
