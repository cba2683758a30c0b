/*
 * Holds the two views of the general_setting_activity layout, a CardView and a SwitchCompat,
 * behind a ConstraintLayout root. inflate builds the tree and delegates to bind, which looks both
 * views up and throws if either is absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class GeneralSettingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView layoutBgm;

  @NonNull
  public final SwitchCompat layoutSwitch;

  private GeneralSettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView layoutBgm, @NonNull SwitchCompat layoutSwitch) {
    this.rootView = rootView;
    this.layoutBgm = layoutBgm;
    this.layoutSwitch = layoutSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding to it happens below, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.general_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralSettingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // layout_bgm is checked before layout_switch, so if both are missing, the error names
    // layout_bgm.
    missingId: {
      id = R.id.layout_bgm;
      CardView layoutBgm = ViewBindings.findChildViewById(rootView, id);
      if (layoutBgm == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      SwitchCompat layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      // Casting assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new GeneralSettingActivityBinding((ConstraintLayout) rootView, layoutBgm,
          layoutSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
