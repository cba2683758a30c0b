/*
 * Wraps the support_us_dialog layout in one object that holds typed references to its root and six
 * child views. Callers either call inflate, which builds the layout and passes its root to bind,
 * or call bind on a root they already have. bind either returns an instance with every field set
 * or throws, so the public fields are assigned once and are never null. getRoot returns the
 * ConstraintLayout to place in the dialog.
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

public final class SupportUsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descTv;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final AppCompatImageView headIcon;

  @NonNull
  public final AppCompatTextView nextBtn;

  @NonNull
  public final AppCompatTextView supportBtn;

  @NonNull
  public final AppCompatTextView titleTv;

  private SupportUsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView descTv,
      @NonNull ConstraintLayout dialogLayout, @NonNull AppCompatImageView headIcon,
      @NonNull AppCompatTextView nextBtn, @NonNull AppCompatTextView supportBtn,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.dialogLayout = dialogLayout;
    this.headIcon = headIcon;
    this.nextBtn = nextBtn;
    this.supportBtn = supportBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs; parent only supplies layout params here, and attaching is done below.
    View root = inflater.inflate(R.layout.support_us_dialog, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload avoids this by
    // passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportUsDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so a break leaves it naming the view that was absent;
    // lookups run in this order, so if several are absent only the first is reported.
    missingId: {
      id = R.id.descTv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.headIcon;
      AppCompatImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      AppCompatTextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.supportBtn;
      AppCompatTextView supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new SupportUsDialogBinding((ConstraintLayout) rootView, descTv, dialogLayout,
          headIcon, nextBtn, supportBtn, titleTv);
    }
    // getResourceName turns the numeric id into its resource name, so for example a missing
    // headIcon is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
