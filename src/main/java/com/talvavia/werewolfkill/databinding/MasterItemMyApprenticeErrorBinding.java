/*
 * Wraps the root of the master_item_my_apprentice_error layout, a LinearLayout with no child views
 * bound by id. As a result, bind only checks for null and casts the root.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class MasterItemMyApprenticeErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MasterItemMyApprenticeErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterItemMyApprenticeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterItemMyApprenticeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.master_item_my_apprentice_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterItemMyApprenticeErrorBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard; its message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new MasterItemMyApprenticeErrorBinding((LinearLayout) rootView);
  }
}
