/*
 * Binds the broadcast_list_activity layout: a BlurImageView, an empty-state group with an icon and
 * tip text, a publish button, and a RecyclerView with a MyBroadCastRefreshHead inside a
 * SmartRefreshLayout. inflate creates the view tree and optionally adds it to a parent. bind then
 * resolves the eight child ids in declaration order and returns an instance only when all of them
 * are present. Instances share no state, and each one holds references into a single inflated
 * tree.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.blur.BlurImageView;
import com.talvavia.werewolfkill.view.broadcast.MyBroadCastRefreshHead;

public final class BroadcastListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurImageView blurView;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final AppCompatTextView emptyTipsTv;

  @NonNull
  public final SmartRefreshLayout layoutBroadcast;

  @NonNull
  public final AppCompatTextView publishBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyBroadCastRefreshHead rvHeadView;

  /**
   * Reached only from bind, once all eight lookups have returned views.
   */
  private BroadcastListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurImageView blurView, @NonNull AppCompatImageView emptyIcon,
      @NonNull ConstraintLayout emptyLayout, @NonNull AppCompatTextView emptyTipsTv,
      @NonNull SmartRefreshLayout layoutBroadcast, @NonNull AppCompatTextView publishBtn,
      @NonNull RecyclerView recyclerView, @NonNull MyBroadCastRefreshHead rvHeadView) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.emptyTipsTv = emptyTipsTv;
    this.layoutBroadcast = layoutBroadcast;
    this.publishBtn = publishBtn;
    this.recyclerView = recyclerView;
    this.rvHeadView = rvHeadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so adding to parent depends only on attachToParent. With
    // the one-argument overload, parent is null and nothing is added.
    View root = inflater.inflate(R.layout.broadcast_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastListActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.blurView;
      // Each lookup assigns id first, so a break leaves the failing id behind for the error
      // message.
      BlurImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_tips_tv;
      AppCompatTextView emptyTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipsTv == null) {
        break missingId;
      }

      // The generic return of findChildViewById takes the local's type. A view of another class
      // under this id would throw ClassCastException at this assignment rather than returning
      // null.
      id = R.id.layoutBroadcast;
      SmartRefreshLayout layoutBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcast == null) {
        break missingId;
      }

      id = R.id.publishBtn;
      AppCompatTextView publishBtn = ViewBindings.findChildViewById(rootView, id);
      if (publishBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvHeadView;
      MyBroadCastRefreshHead rvHeadView = ViewBindings.findChildViewById(rootView, id);
      if (rvHeadView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type would
      // throw ClassCastException.
      return new BroadcastListActivityBinding((ConstraintLayout) rootView, blurView, emptyIcon,
          emptyLayout, emptyTipsTv, layoutBroadcast, publishBtn, recyclerView, rvHeadView);
    }
    // When every view is present except rvHeadView, id still holds R.id.rvHeadView, so that
    // resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
