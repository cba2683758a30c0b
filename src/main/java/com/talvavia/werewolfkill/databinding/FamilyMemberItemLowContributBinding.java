/*
 * Wraps the family_member_item_low_contribut layout, a LinearLayout root with no children bound by
 * id, so the root is all it exposes. Both inflate overloads end in bind, which rejects null and
 * casts the view.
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

public final class FamilyMemberItemLowContributBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FamilyMemberItemLowContributBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberItemLowContributBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberItemLowContributBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, and the optional addView below attaches the root, so bind always receives
    // the root of this layout.
    View root = inflater.inflate(R.layout.family_member_item_low_contribut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberItemLowContributBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast and yield a binding with a null root,
    // because no child lookup touches rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a LinearLayout throws a ClassCastException here.
    return new FamilyMemberItemLowContributBinding((LinearLayout) rootView);
  }
}
