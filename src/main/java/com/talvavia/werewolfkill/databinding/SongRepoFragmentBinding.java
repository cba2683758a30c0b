/*
 * Holds typed references to the views of the song_repo_fragment layout, so callers reach them as
 * fields instead of looking them up by ID. Both inflate methods build the layout and pass its root
 * to bind. bind finds each required child by ID, wraps the included search layout in its own
 * binding, and builds the object through the private constructor. Every field is final and set
 * once. If any listed view is missing from the tree, binding throws instead of returning a partial
 * object.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.LoadingView;

public final class SongRepoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutList;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  /**
   * Typed as the included layout's binding rather than a plain View, so the search layout's
   * children are reached through this field's own members.
   */
  @NonNull
  public final LayoutKtvSearchMusicBinding layoutSearch;

  @NonNull
  public final LinearLayout layoutUploadMusic;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so an instance can only come from bind, after every lookup has returned a non-null
   * view.
   */
  private SongRepoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutList, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull LayoutKtvSearchMusicBinding layoutSearch, @NonNull LinearLayout layoutUploadMusic,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.layoutList = layoutList;
    this.layoutRefresh = layoutRefresh;
    this.layoutSearch = layoutSearch;
    this.layoutUploadMusic = layoutUploadMusic;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongRepoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongRepoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater build layout params from parent
    // without attaching. Attachment is done below by hand, so the value handed to bind is always
    // the inflated root and never parent.
    View root = inflater.inflate(R.layout.song_repo_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongRepoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the first missing
    // view in this order. For example, if layout_list is found but layout_refresh is not, id still
    // holds R.id.layout_refresh when control reaches the throw.
    missingId: {
      id = R.id.layout_list;
      FrameLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_search;
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // Only the include's root was checked above; its own children are resolved by this nested
      // bind.
      LayoutKtvSearchMusicBinding binding_layoutSearch = LayoutKtvSearchMusicBinding.bind(layoutSearch);

      id = R.id.layout_upload_music;
      LinearLayout layoutUploadMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadMusic == null) {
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

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new SongRepoFragmentBinding((LinearLayout) rootView, layoutList, layoutRefresh,
          binding_layoutSearch, layoutUploadMusic, loadingView, recyclerView, tvNoData);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows
    // which view was absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
