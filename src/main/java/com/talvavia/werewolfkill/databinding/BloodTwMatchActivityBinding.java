/*
 * Binds the three required children of the blood_tw_match_activity layout, a RecyclerView, a plain
 * View and a TextView, beneath a ConstraintLayout root. Both inflate methods funnel into bind. It
 * resolves the children in order and either builds the binding through the private constructor or
 * throws, naming the first absent ID.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodTwMatchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bloodMatchRv;

  @NonNull
  public final View changeBottomBg;

  @NonNull
  public final TextView changeSubmitBtn;

  private BloodTwMatchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bloodMatchRv, @NonNull View changeBottomBg,
      @NonNull TextView changeSubmitBtn) {
    this.rootView = rootView;
    this.bloodMatchRv = bloodMatchRv;
    this.changeBottomBg = changeBottomBg;
    this.changeSubmitBtn = changeSubmitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodTwMatchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodTwMatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; when attachToParent is true, parent must
    // be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.blood_tw_match_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodTwMatchActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A lookup failure breaks out of this block with id still set, so if change_bottom_bg is
    // missing, the message names it even though blood_match_rv was found.
    missingId: {
      id = R.id.blood_match_rv;
      RecyclerView bloodMatchRv = ViewBindings.findChildViewById(rootView, id);
      if (bloodMatchRv == null) {
        break missingId;
      }

      id = R.id.change_bottom_bg;
      View changeBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (changeBottomBg == null) {
        break missingId;
      }

      id = R.id.change_submit_btn;
      TextView changeSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeSubmitBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here instead of the missing-view error.
      return new BloodTwMatchActivityBinding((ConstraintLayout) rootView, bloodMatchRv,
          changeBottomBg, changeSubmitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
