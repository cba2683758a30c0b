/*
 * Binds the bag_activity layout, whose root is a LinearLayout. inflate builds the tree and hands
 * it to bind, which fetches five required children: a TitleBar, a LinearLayout and a
 * HorizontalScrollView, a RecyclerView, and a TextView. An instance exists only once every lookup
 * has succeeded, so callers can use each public field without null checks.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.TitleBar;

public final class BagActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final HorizontalScrollView layoutTabWrap;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters follow the alphabetical field order used in bind. emptyHint is a TextView and
   * layoutTab a LinearLayout, so a swapped pair would fail to compile, but any reordering must be
   * mirrored in the call below.
   */
  private BagActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyHint,
      @NonNull LinearLayout layoutTab, @NonNull HorizontalScrollView layoutTabWrap,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.emptyHint = emptyHint;
    this.layoutTab = layoutTab;
    this.layoutTabWrap = layoutTabWrap;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the root gets no layout params from a
   * container until someone adds it.
   */
  @NonNull
  public static BagActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BagActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, and the optional add follows. The caller must supply a
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bag_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagActivityBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its id.
    int id;
    // Lookups run in alphabetical order of id name, which decides which id the exception reports
    // when more than one is missing.
    missingId: {
      id = R.id.empty_hint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layout_tab_wrap;
      // Only checks that layout_tab_wrap exists somewhere below the root. Whether layout_tab sits
      // inside it is not checked here.
      HorizontalScrollView layoutTabWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabWrap == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // findChildViewById is generic, so the result is cast to TitleBar on assignment. A view of
      // another class under title_bar throws ClassCastException here instead of taking the
      // missing-id path.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout root to be a
      // LinearLayout, matching the root field and getRoot.
      return new BagActivityBinding((LinearLayout) rootView, emptyHint, layoutTab, layoutTabWrap,
          recyclerView, titleBar);
    }
    // Converts the id of the lookup that failed into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
