/*
 * Binds a layout whose root ConstraintLayout must contain one text view, bloodLegendTv. inflate
 * builds the view tree from the layout resource and passes it to bind, which either finds that
 * child or throws with its resource name.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodLegendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bloodLegendTv;

  /**
   * Private, so bind is the only caller, and bloodLegendTv is never null in a binding it returns.
   */
  private BloodLegendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bloodLegendTv) {
    this.rootView = rootView;
    this.bloodLegendTv = bloodLegendTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns root itself while still letting parent supply
    // its layout params. The flag then attaches it by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.blood_legend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodLegendItemBinding bind(@NonNull View rootView) {
    // Resource id for bloodLegendTv. bind throws below unless a view with this id is found
    // under rootView.
    int id = R.id.bloodLegendTv;
    AppCompatTextView bloodLegendTv = ViewBindings.findChildViewById(rootView, id);
    if (bloodLegendTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when the text
    // view was found.
    return new BloodLegendItemBinding((ConstraintLayout) rootView, bloodLegendTv);
  }
}
