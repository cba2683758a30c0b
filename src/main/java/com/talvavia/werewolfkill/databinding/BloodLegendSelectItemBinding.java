/*
 * Binds a layout whose root ConstraintLayout must contain one text view, legendSelectItemTv.
 * inflate creates the view tree from the layout resource and hands it to bind. bind either returns
 * the binding or throws with the missing id's resource name.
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

public final class BloodLegendSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView legendSelectItemTv;

  /**
   * Private, so every instance comes from bind, and legendSelectItemTv is always non-null.
   */
  private BloodLegendSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView legendSelectItemTv) {
    this.rootView = rootView;
    this.legendSelectItemTv = legendSelectItemTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodLegendSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodLegendSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives root layout params from parent while returning
    // root itself. The flag then decides whether to attach it, and a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.blood_legend_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodLegendSelectItemBinding bind(@NonNull View rootView) {
    // Resource id for legendSelectItemTv. bind throws unless a view carrying it is found
    // under rootView.
    int id = R.id.legendSelectItemTv;
    AppCompatTextView legendSelectItemTv = ViewBindings.findChildViewById(rootView, id);
    if (legendSelectItemTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only reached when the text view was found; the cast throws ClassCastException if rootView is
    // not a ConstraintLayout.
    return new BloodLegendSelectItemBinding((ConstraintLayout) rootView, legendSelectItemTv);
  }
}
