/*
 * Binds the views of the music_collect_fragment layout: seven direct children plus an included
 * layout, which is wrapped in its own LayoutKtvSearchMusicBinding. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each id in a fixed order, builds the nested
 * binding as soon as its view is found, and constructs this binding only once every lookup has
 * succeeded. The first missing id ends the chain with a NullPointerException. The root must be a
 * LinearLayout, because bind casts it.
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

/**
 * View binding for {@code music_collect_fragment.xml}.
 *
 * <p>This binding class provides type-safe access to views in the layout.
 */
public final class MusicCollectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutList;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  /**
   * A nested binding rather than a view; the included layout's own children are reached through
   * its members.
   */
  @NonNull
  public final LayoutKtvSearchMusicBinding layoutSearch;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvToPick;

  /**
   * Private, so instances come only from bind with every field already resolved.
   */
  private MusicCollectFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutList, @NonNull LinearLayout layoutNoData,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull LayoutKtvSearchMusicBinding layoutSearch,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNoData, @NonNull TextView tvToPick) {
    this.rootView = rootView;
    this.layoutList = layoutList;
    this.layoutNoData = layoutNoData;
    this.layoutRefresh = layoutRefresh;
    this.layoutSearch = layoutSearch;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvNoData = tvNoData;
    this.tvToPick = tvToPick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicCollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned, not parent; parent, when given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.music_collect_fragment, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicCollectFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A failed lookup breaks out to the throw after this block, so the constructor runs only when
    // every view was found.
    missingId: {
      id = R.id.layout_list;
      FrameLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_search;
      // Looked up as a plain View because it is the root of an included layout; the nested binding
      // is built from it next.
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // Runs before the later lookups, so the nested bind executes before loading_view and the ids
      // after it are checked. Any exception it raises propagates as is rather than through the
      // missing-id message below.
      LayoutKtvSearchMusicBinding binding_layoutSearch = LayoutKtvSearchMusicBinding.bind(layoutSearch);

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

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_to_pick;
      TextView tvToPick = ViewBindings.findChildViewById(rootView, id);
      if (tvToPick == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new MusicCollectFragmentBinding((LinearLayout) rootView, layoutList, layoutNoData,
          layoutRefresh, binding_layoutSearch, loadingView, recyclerView, tvNoData, tvToPick);
    }
    // Only the first absent id is named. If layout_list exists but layout_no_data does not, id
    // holds R.id.layout_no_data here and the remaining ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
