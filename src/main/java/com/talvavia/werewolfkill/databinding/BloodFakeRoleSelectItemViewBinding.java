/*
 * Binds the blood_fake_role_select_item_view layout, a ConstraintLayout root holding one TextView,
 * and its one child must be present or bind throws.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodFakeRoleSelectItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference; bind fails unless a TextView or subclass with id tv_fake_role lies
   * under the root.
   */
  @NonNull
  public final TextView tvFakeRole;

  private BloodFakeRoleSelectItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFakeRole) {
    this.rootView = rootView;
    this.tvFakeRole = tvFakeRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodFakeRoleSelectItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodFakeRoleSelectItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned root is the item's own view and
    // not the parent; that root is what bind and getRoot() work with.
    View root = inflater.inflate(R.layout.blood_fake_role_select_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodFakeRoleSelectItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With one lookup, a failure always names tv_fake_role, e.g.
    // "com.talvavia.werewolfkill:id/tv_fake_role".
    missingId: {
      id = R.id.tv_fake_role;
      TextView tvFakeRole = ViewBindings.findChildViewById(rootView, id);
      if (tvFakeRole == null) {
        break missingId;
      }

      // The cast assumes the item's top element is a ConstraintLayout; any other root type throws
      // ClassCastException here, after tv_fake_role was already found.
      return new BloodFakeRoleSelectItemViewBinding((ConstraintLayout) rootView, tvFakeRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
