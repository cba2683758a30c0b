/*
 * The family_member_fragment layout is a lone RecyclerView, so this binding exposes that one view
 * twice: through getRoot and through the recyclerView field. inflate inflates it without
 * attaching, adds it to the parent on request, and hands it to bind, which does no ID lookups.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class FamilyMemberFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Always the same object as rootView, because the root of the layout is the list itself.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FamilyMemberFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the RecyclerView, not the parent, is what bind receives; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.family_member_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberFragmentBinding bind(@NonNull View rootView) {
    // Fails with NullPointerException("rootView") on a null root, despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the list; a root of any other type throws
    // ClassCastException at this cast.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FamilyMemberFragmentBinding((RecyclerView) rootView, recyclerView);
  }
}
