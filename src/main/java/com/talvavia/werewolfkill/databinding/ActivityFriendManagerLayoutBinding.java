/*
 * Builds an object holding one typed reference for each required child view of the
 * activity_friend_manager_layout resource, so callers reach views through fields instead of
 * repeated lookups. Both inflate overloads end in bind, which searches the inflated tree for
 * twelve ids in a fixed order. bind calls the private constructor only when all twelve are found
 * under a ConstraintLayout root. The first absent id stops the search and is named in a
 * NullPointerException; the instance never changes once built.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.ui.widget.RecyclerViewSideBar;
import com.talvavia.werewolfkill.R;

public final class ActivityFriendManagerLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding method can return the concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLineStatus;

  @NonNull
  public final ConstraintLayout indexSideLayout;

  /**
   * The declared type fixes the cast: if the view with this id is not a RecyclerViewSideBar, bind
   * fails with ClassCastException at the lookup rather than with the missing-view error.
   */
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

  @NonNull
  public final RecyclerView rvSelectList;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final AppCompatTextView tvRemoveButton;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleCancel;

  /**
   * Private so that every instance comes from bind, which has already found each argument; nothing
   * here checks them again.
   */
  private ActivityFriendManagerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineStatus, @NonNull ConstraintLayout indexSideLayout,
      @NonNull RecyclerViewSideBar indexSideView, @NonNull ImageView ivEmptyIcon,
      @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayoutFriend, @NonNull RecyclerView rvSelectList,
      @NonNull TextView tvEmptyTips, @NonNull AppCompatTextView tvRemoveButton,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleCancel) {
    this.rootView = rootView;
    this.guideLineStatus = guideLineStatus;
    this.indexSideLayout = indexSideLayout;
    this.indexSideView = indexSideView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayoutFriend = refreshLayoutFriend;
    this.rvSelectList = rvSelectList;
    this.tvEmptyTips = tvEmptyTips;
    this.tvRemoveButton = tvRemoveButton;
    this.tvTitle = tvTitle;
    this.tvTitleCancel = tvTitleCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root takes no layout parameters from a container and is left detached.
   */
  @NonNull
  public static ActivityFriendManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given, so the parent only supplies
    // layout parameters and the call returns the inflated root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_friend_manager_layout, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendManagerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.guide_line_status;
      Guideline guideLineStatus = ViewBindings.findChildViewById(rootView, id);
      if (guideLineStatus == null) {
        break missingId;
      }

      id = R.id.indexSideLayout;
      ConstraintLayout indexSideLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexSideLayout == null) {
        break missingId;
      }

      id = R.id.indexSideView;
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout_friend;
      SmartRefreshLayout refreshLayoutFriend = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutFriend == null) {
        break missingId;
      }

      id = R.id.rv_select_list;
      RecyclerView rvSelectList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectList == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_remove_button;
      AppCompatTextView tvRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: if tv_title and tv_title_cancel were both absent, the tv_title check breaks out
      // first and only tv_title is named; reordering these blocks changes which id is reported.
      id = R.id.tv_title_cancel;
      AppCompatTextView tvTitleCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCancel == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root is cast last, so a root of another
      // class passes all twelve lookups and then fails with ClassCastException.
      return new ActivityFriendManagerLayoutBinding((ConstraintLayout) rootView, guideLineStatus,
          indexSideLayout, indexSideView, ivEmptyIcon, layoutEmpty, recyclerView,
          refreshLayoutFriend, rvSelectList, tvEmptyTips, tvRemoveButton, tvTitle, tvTitleCancel);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
