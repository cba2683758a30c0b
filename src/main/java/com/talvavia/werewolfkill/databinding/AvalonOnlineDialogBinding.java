/*
 * Gives typed access to the children of the avalon_online_dialog layout, which include a
 * SmartRefreshLayout, a NestedScrollView, a RecyclerView and the project's LoadingView, alongside
 * several plain views. The inflate overloads build that layout and hand its root to bind. bind
 * looks up nine required ids in the order written and constructs the binding only when all of them
 * are found. A missing id stops the search at once and is reported by resource name in a
 * NullPointerException. The binding only stores references; it configures none of the views.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.LoadingView;

public final class AvalonOnlineDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvEmpty;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutOnline;

  /**
   * Comes from the third-party smart refresh library; this class stores the reference and
   * registers no refresh listener on it.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NestedScrollView nestedscrollview;

  /**
   * No adapter or layout manager is attached here, so code using this binding must set both before
   * any rows can appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvOnlineCount;

  @NonNull
  public final TextView tvOnlineTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private AvalonOnlineDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvEmpty,
      @NonNull ConstraintLayout layoutEmpty, @NonNull LinearLayout layoutOnline,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull LoadingView loadingView,
      @NonNull NestedScrollView nestedscrollview, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvOnlineCount, @NonNull TextView tvOnlineTitle) {
    this.rootView = rootView;
    this.imvEmpty = imvEmpty;
    this.layoutEmpty = layoutEmpty;
    this.layoutOnline = layoutOnline;
    this.layoutRefresh = layoutRefresh;
    this.loadingView = loadingView;
    this.nestedscrollview = nestedscrollview;
    this.recyclerView = recyclerView;
    this.tvOnlineCount = tvOnlineCount;
    this.tvOnlineTitle = tvOnlineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonOnlineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonOnlineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; if attachToParent is true,
    // parent must be non-null for the explicit addView.
    View root = inflater.inflate(R.layout.avalon_online_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonOnlineDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned before each lookup so that a break leaves the failing id behind; if
      // imv_empty is absent, no other view is searched.
      id = R.id.imv_empty;
      ImageView imvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imvEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_online;
      LinearLayout layoutOnline = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnline == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase, as in loadingView and recyclerView; each R.id name
      // must match the layout's id exactly, so renaming one only in the XML breaks this reference
      // at compile time.
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nestedscrollview;
      NestedScrollView nestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_online_count;
      TextView tvOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCount == null) {
        break missingId;
      }

      id = R.id.tv_online_title;
      TextView tvOnlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new AvalonOnlineDialogBinding((ConstraintLayout) rootView, imvEmpty, layoutEmpty,
          layoutOnline, layoutRefresh, loadingView, nestedscrollview, recyclerView, tvOnlineCount,
          tvOnlineTitle);
    }
    // Reached only through a break, with id holding the first absent view; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
