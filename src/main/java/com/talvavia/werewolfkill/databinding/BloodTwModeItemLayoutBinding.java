/*
 * Binds the four required children of the blood_tw_mode_item_layout layout, two ImageViews and two
 * TextViews, under a ConstraintLayout root. The three-argument inflate inflates without attaching
 * and then adds the root to parent itself when asked. Every path ends in bind, which checks each
 * child in turn. It either hands them all to the private constructor or throws with the name of
 * the first missing ID.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodTwModeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bloodTwModeBg;

  @NonNull
  public final TextView bloodTwModeDesc;

  @NonNull
  public final TextView bloodTwModeName;

  @NonNull
  public final ImageView bloodTwModeTipsIv;

  private BloodTwModeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bloodTwModeBg, @NonNull TextView bloodTwModeDesc,
      @NonNull TextView bloodTwModeName, @NonNull ImageView bloodTwModeTipsIv) {
    this.rootView = rootView;
    this.bloodTwModeBg = bloodTwModeBg;
    this.bloodTwModeDesc = bloodTwModeDesc;
    this.bloodTwModeName = bloodTwModeName;
    this.bloodTwModeTipsIv = bloodTwModeTipsIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodTwModeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not derived from any container and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodTwModeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.blood_tw_mode_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodTwModeItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order bg, desc, name, tips. For example, if blood_tw_mode_name is absent,
    // the bg and desc lookups succeed and id stays at R.id.blood_tw_mode_name after the break.
    // getResourceName below then turns it into the full resource name used in the message.
    missingId: {
      id = R.id.blood_tw_mode_bg;
      ImageView bloodTwModeBg = ViewBindings.findChildViewById(rootView, id);
      if (bloodTwModeBg == null) {
        break missingId;
      }

      id = R.id.blood_tw_mode_desc;
      TextView bloodTwModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (bloodTwModeDesc == null) {
        break missingId;
      }

      id = R.id.blood_tw_mode_name;
      TextView bloodTwModeName = ViewBindings.findChildViewById(rootView, id);
      if (bloodTwModeName == null) {
        break missingId;
      }

      id = R.id.blood_tw_mode_tips_iv;
      ImageView bloodTwModeTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (bloodTwModeTipsIv == null) {
        break missingId;
      }

      // Built only after all four lookups succeeded, so no field of the binding is ever null; a
      // root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new BloodTwModeItemLayoutBinding((ConstraintLayout) rootView, bloodTwModeBg,
          bloodTwModeDesc, bloodTwModeName, bloodTwModeTipsIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
