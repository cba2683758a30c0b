/*
 * Wraps the teen_mode_dialog layout, exposing its root and seven child views as typed, non-null
 * fields. inflate builds the layout from its resource, optionally adds the root to a parent, then
 * delegates to bind. bind is the only path to the private constructor, and it resolves the ids in
 * a fixed order. It either returns a complete instance or throws naming the first id it could not
 * find. Callers reach the whole layout through getRoot.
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

public final class TeenModeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconTeenMode;

  @NonNull
  public final View teenModeBg;

  @NonNull
  public final AppCompatTextView teenModeBottomBtn;

  @NonNull
  public final AppCompatTextView teenModeBottomTips;

  @NonNull
  public final AppCompatImageView teenModeClose;

  @NonNull
  public final AppCompatTextView teenModeDesc;

  @NonNull
  public final AppCompatTextView teenModeTitle;

  private TeenModeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconTeenMode, @NonNull View teenModeBg,
      @NonNull AppCompatTextView teenModeBottomBtn, @NonNull AppCompatTextView teenModeBottomTips,
      @NonNull AppCompatImageView teenModeClose, @NonNull AppCompatTextView teenModeDesc,
      @NonNull AppCompatTextView teenModeTitle) {
    this.rootView = rootView;
    this.iconTeenMode = iconTeenMode;
    this.teenModeBg = teenModeBg;
    this.teenModeBottomBtn = teenModeBottomBtn;
    this.teenModeBottomTips = teenModeBottomTips;
    this.teenModeClose = teenModeClose;
    this.teenModeDesc = teenModeDesc;
    this.teenModeTitle = teenModeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of parent; parent, when given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.teen_mode_dialog, parent, false);
    // With attachToParent true, parent must not be null; the root is added here by hand after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenModeDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id still set
    // to the failing resource.
    missingId: {
      id = R.id.iconTeenMode;
      AppCompatImageView iconTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (iconTeenMode == null) {
        break missingId;
      }

      // This field is typed as a plain View, so a view of any class carrying this id satisfies the
      // lookup.
      id = R.id.teenModeBg;
      View teenModeBg = ViewBindings.findChildViewById(rootView, id);
      if (teenModeBg == null) {
        break missingId;
      }

      id = R.id.teenModeBottomBtn;
      AppCompatTextView teenModeBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (teenModeBottomBtn == null) {
        break missingId;
      }

      id = R.id.teenModeBottomTips;
      AppCompatTextView teenModeBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (teenModeBottomTips == null) {
        break missingId;
      }

      id = R.id.teenModeClose;
      AppCompatImageView teenModeClose = ViewBindings.findChildViewById(rootView, id);
      if (teenModeClose == null) {
        break missingId;
      }

      id = R.id.teenModeDesc;
      AppCompatTextView teenModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (teenModeDesc == null) {
        break missingId;
      }

      id = R.id.teenModeTitle;
      AppCompatTextView teenModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (teenModeTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new TeenModeDialogBinding((ConstraintLayout) rootView, iconTeenMode, teenModeBg,
          teenModeBottomBtn, teenModeBottomTips, teenModeClose, teenModeDesc, teenModeTitle);
    }
    // The resource name of the last id tried is put into the message, so the first absent view in
    // lookup order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
