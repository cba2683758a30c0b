/*
 * Binds the dress_activity layout to typed fields for its five required children under a
 * LinearLayout root. The children are a BottomView, a LinearLayout, a HorizontalScrollView, a
 * RecyclerView and a TitleBar. Both inflate overloads funnel into bind, which finds each child by
 * ID in a fixed order. The binding is built only once all five are present, and its fields are
 * final after construction.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.mall.dress.view.BottomView;
import com.talvavia.werewolfkill.widget.TitleBar;

public final class DressActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final HorizontalScrollView layoutTabWrap;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  private DressActivityBinding(@NonNull LinearLayout rootView, @NonNull BottomView bottomView,
      @NonNull LinearLayout layoutTab, @NonNull HorizontalScrollView layoutTabWrap,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.layoutTab = layoutTab;
    this.layoutTabWrap = layoutTabWrap;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received; this is the only access to it.
    return rootView;
  }

  @NonNull
  public static DressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the root; addView below does so only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dress_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bottomView, layoutTab, layoutTabWrap, recyclerView, titleBar, and
    // id is set before each. If both layoutTab and titleBar are missing, the message names
    // layoutTab, the earlier one.
    missingId: {
      id = R.id.bottomView;
      BottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layoutTabWrap;
      HorizontalScrollView layoutTabWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabWrap == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new DressActivityBinding((LinearLayout) rootView, bottomView, layoutTab, layoutTabWrap,
          recyclerView, titleBar);
    }
    // id still holds the failing lookup, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
