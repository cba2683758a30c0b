/*
 * Wraps the view tree of the friend_list_activity layout in an object that keeps a typed reference
 * to each required child view. Callers either inflate the layout through an inflate overload or
 * pass an already inflated root to bind, and both paths end in bind. bind looks up every child by
 * resource ID in a fixed order and passes the results to the private constructor. A failed lookup
 * raises an exception naming that ID, so a returned binding has every field set. The included
 * search bar gets its own nested binding.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.ui.widget.RecyclerViewSideBar;
import com.talvavia.werewolfkill.R;

public final class FriendListActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts whatever root it receives to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout indexSideLayout;

  @NonNull
  public final RecyclerViewSideBar indexSideView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayoutFriend;

  /**
   * The included search bar kept as its own binding, so its children are reached as fields of
   * searchTopLayout rather than of this class.
   */
  @NonNull
  public final SearchTopItemBinding searchTopLayout;

  @NonNull
  public final TextView tvEmptyTips;

  private FriendListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout indexSideLayout, @NonNull RecyclerViewSideBar indexSideView,
      @NonNull ImageView ivEmptyIcon, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayoutFriend,
      @NonNull SearchTopItemBinding searchTopLayout, @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.indexSideLayout = indexSideLayout;
    this.indexSideView = indexSideView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayoutFriend = refreshLayoutFriend;
    this.searchTopLayout = searchTopLayout;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A null result breaks out of this labeled
    // block, skips the constructor call and falls through to the throw below, with id still naming
    // the view that was not found.
    missingId: {
      id = R.id.index_side_layout;
      ConstraintLayout indexSideLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexSideLayout == null) {
        break missingId;
      }

      id = R.id.index_side_view;
      RecyclerViewSideBar indexSideView = ViewBindings.findChildViewById(rootView, id);
      if (indexSideView == null) {
        break missingId;
      }

      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout_friend;
      SmartRefreshLayout refreshLayoutFriend = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutFriend == null) {
        break missingId;
      }

      id = R.id.search_top_layout;
      View searchTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTopLayout == null) {
        break missingId;
      }
      // The view found under search_top_layout is the root of the included layout. Its own bind
      // runs further lookups inside it and can throw for a view missing in that subtree, even when
      // every lookup here succeeds.
      SearchTopItemBinding binding_searchTopLayout = SearchTopItemBinding.bind(searchTopLayout);

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      return new FriendListActivityBinding((ConstraintLayout) rootView, indexSideLayout,
          indexSideView, ivEmptyIcon, layoutEmpty, recyclerView, refreshLayoutFriend,
          binding_searchTopLayout, tvEmptyTips);
    }
    // getResourceName returns the full package:type/entry form. If the fourth lookup fails, for
    // example, the message names the layout_empty entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FriendListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets parent supply layout params while the returned view
    // stays the inflated root, which is what bind needs; attaching is then done by hand. With a
    // null parent, attachToParent must be false, or addView is called on null.
    View root = inflater.inflate(R.layout.friend_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
