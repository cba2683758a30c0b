/*
 * Wraps the family_member_item_bottom layout, whose LinearLayout root has no children referenced
 * by id, so the binding exposes only the root. Both inflate overloads end in bind, which only
 * checks for null and casts.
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

public final class FamilyMemberItemBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FamilyMemberItemBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.family_member_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberItemBottomBinding bind(@NonNull View rootView) {
    // No child lookup runs here to touch rootView, and a cast of null succeeds. Without this
    // check, null would produce a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view is not a LinearLayout.
    return new FamilyMemberItemBottomBinding((LinearLayout) rootView);
  }
}
