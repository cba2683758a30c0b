/*
 * Wraps the room_list_fragment layout in a holder whose fields point at seven child views under a
 * FrameLayout root. Both inflate overloads end in bind, and a view inflated elsewhere can go
 * straight to bind. bind looks up every child by id in a fixed order and builds the holder only
 * when all seven are found, so a returned instance never has a null field. Otherwise the first
 * missing id becomes a NullPointerException naming that resource.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qiyukf.unicorn.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.widget.LoadingView;
import com.talvavia.werewolfkill.widget.rv.CustomFooter;

/**
 * The constructor is private, so bind is the only way to get an instance; every field is final and
 * set once, tying a holder to the views of one inflated tree.
 */
public final class RoomListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomFooter customFooter;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayoutRoom;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyDesc;

  private RoomListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CustomFooter customFooter, @NonNull LinearLayout layoutEmpty,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayoutRoom, @NonNull TextView tvEmpty,
      @NonNull TextView tvEmptyDesc) {
    this.rootView = rootView;
    this.customFooter = customFooter;
    this.layoutEmpty = layoutEmpty;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayoutRoom = refreshLayoutRoom;
    this.tvEmpty = tvEmpty;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for root from it, while
    // attaching is left to the next step so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(com.talvavia.werewolfkill.R.layout.room_list_fragment, parent, false);
    // When attachToParent is true the parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break anywhere in this labeled block skips the return and falls to the error path with id
    // still set to the lookup that failed. findChildViewById searches the descendants of rootView,
    // not rootView itself.
    missingId: {
      id = com.talvavia.werewolfkill.R.id.customFooter;
      CustomFooter customFooter = ViewBindings.findChildViewById(rootView, id);
      if (customFooter == null) {
        break missingId;
      }

      id = com.talvavia.werewolfkill.R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = com.talvavia.werewolfkill.R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.talvavia.werewolfkill.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.talvavia.werewolfkill.R.id.refreshLayout_room;
      SmartRefreshLayout refreshLayoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutRoom == null) {
        break missingId;
      }

      // This id comes from another package's R class (com.qiyukf.unicorn), so it follows that
      // class's tv_empty entry.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = com.talvavia.werewolfkill.R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even after all seven
      // children were found.
      return new RoomListFragmentBinding((FrameLayout) rootView, customFooter, layoutEmpty,
          loadingView, recyclerView, refreshLayoutRoom, tvEmpty, tvEmptyDesc);
    }
    // For example, if layout_empty is absent, the chain stops at the second lookup, id equals
    // R.id.layout_empty here, and getResourceName turns it into a name of the form
    // package:id/layout_empty for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
