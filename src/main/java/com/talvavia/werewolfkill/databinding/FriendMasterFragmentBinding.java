/*
 * Binds the friend_master_fragment layout, whose root is a FrameLayout holding a refresh
 * container, a loading view, a list and an empty-state text. Both inflate overloads funnel into
 * bind. bind checks the four child IDs in order and throws on the first one it cannot find, so a
 * binding exists only with all four views present. The fields are final and set once in the
 * private constructor.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.LoadingView;

public final class FriendMasterFragmentBinding implements ViewBinding {
  /**
   * The FrameLayout root given back by getRoot. bind casts the passed view to FrameLayout, so a
   * different root type fails at construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private FriendMasterFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendMasterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null breaks out of the block. For example,
    // if loading_view is absent, the refresh layout is found, the loading view is not, and the
    // recyclerView and tv_empty lookups never run.
    missingId: {
      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FriendMasterFragmentBinding((FrameLayout) rootView, layoutRefresh, loadingView,
          recyclerView, tvEmpty);
    }
    // id still holds the ID of the failed lookup, so the exception names exactly one missing view
    // even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FriendMasterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The null-parent path: layout_* attributes on the root are not applied, and the caller sizes
    // the view when it adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendMasterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; the separate addView attaches it
    // when asked. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.friend_master_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
