/*
 * Wraps the room_rank_fragment layout: an empty-state layout, a refresh layout, a loading view, a
 * list, a title, and an included rank row. The inflate overloads inflate the layout and pass the
 * root to bind, and bind can also be called on an existing view. bind looks up each child by id in
 * a fixed order. It hands the included row to RoomRankItemBinding.bind, so that row's own children
 * are validated as part of this binding. Any missing view stops the whole bind with an exception
 * naming it.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.ui.widget.RecyclerViewAtViewPager2;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.LoadingView;

public final class RoomRankFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * A nested binding rather than a raw view. It is built over the view found under layout_my_rank,
   * and its getRoot returns that included view.
   */
  @NonNull
  public final RoomRankItemBinding layoutMyRank;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private RoomRankFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull RoomRankItemBinding layoutMyRank,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull LoadingView loadingView,
      @NonNull RecyclerViewAtViewPager2 recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutMyRank = layoutMyRank;
    this.layoutRefresh = layoutRefresh;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and lets addView below attach when asked, so bind always receives
    // the fragment's own root. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.room_rank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRankFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // id is updated before each lookup, so on a null result the break carries out the id of the
    // first missing view.
    missingId: {
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_my_rank;
      View layoutMyRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyRank == null) {
        break missingId;
      }
      // Binding the included row here checks its six children at once. If one is missing,
      // RoomRankItemBinding.bind throws with that child's name before layout_refresh and the rest
      // are looked up, so the error never names layout_my_rank itself.
      RoomRankItemBinding binding_layoutMyRank = RoomRankItemBinding.bind(layoutMyRank);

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

      id = R.id.recycler_view;
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the fragment root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new RoomRankFragmentBinding((ConstraintLayout) rootView, layoutEmpty,
          binding_layoutMyRank, layoutRefresh, loadingView, recyclerView, tvTitle);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
