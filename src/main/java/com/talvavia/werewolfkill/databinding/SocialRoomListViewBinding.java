/*
 * Binds the social_room_list_view layout: a ConstraintLayout holding a list, a pull-to-refresh
 * container with its header, a loading view and a layout shown when there is nothing to list.
 * Callers get an instance from inflate or bind. bind checks the five ids in a fixed order and
 * throws on the first one it cannot find, so a returned binding has every field set.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.LoadingView;

public final class SocialRoomListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutNoFriend;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayoutFriend;

  /**
   * Private; bind calls it only after all five lookups succeeded.
   */
  private SocialRoomListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutNoFriend, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull ClassicsHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayoutFriend) {
    this.rootView = rootView;
    this.layoutNoFriend = layoutNoFriend;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshLayoutFriend = refreshLayoutFriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialRoomListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialRoomListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.social_room_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialRoomListViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block; the first missing id wins, because later ids are
    // never assigned.
    missingId: {
      id = R.id.layout_no_friend;
      LinearLayout layoutNoFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoFriend == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      // The refresh header and the refresh layout come from the SmartRefreshLayout library, so the
      // layout must declare those exact classes under these ids or the cast fails.
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout_friend;
      SmartRefreshLayout refreshLayoutFriend = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutFriend == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, after all
      // child lookups passed.
      return new SocialRoomListViewBinding((ConstraintLayout) rootView, layoutNoFriend, loadingView,
          recyclerView, refreshHeader, refreshLayoutFriend);
    }
    // Example: if only refresh_layout_friend is missing, the first four lookups pass, id ends as
    // R.id.refresh_layout_friend, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
