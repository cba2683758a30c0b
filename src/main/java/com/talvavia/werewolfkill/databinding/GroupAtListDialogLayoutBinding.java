/*
 * Binds the group_at_list_dialog_layout layout: a title, a recycler view with an index side bar,
 * an empty-state group and a nested search layout with its own binding. bind treats the root
 * ConstraintLayout as dialogContentLayout, then looks up the other views in order. It stops at the
 * first missing one with a NullPointerException that names its ID. The search_layout view is found
 * like the others and then wrapped by ChatSearchUserItemBinding.bind, so searchLayout exposes that
 * layout's views rather than a raw View.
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

import com.talvavia.ui.widget.RecyclerViewSideBar;
import com.talvavia.werewolfkill.R;

public final class GroupAtListDialogLayoutBinding implements ViewBinding {
  /**
   * Root kept for getRoot; dialogContentLayout refers to this same view, not to a separate child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the root itself, set by a cast in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout dialogContentLayout;

  @NonNull
  public final ConstraintLayout indexSideLayout;

  @NonNull
  public final RecyclerViewSideBar indexSideView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final View lineHelp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ChatSearchUserItemBinding searchLayout;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvTitle;

  private GroupAtListDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContentLayout, @NonNull ConstraintLayout indexSideLayout,
      @NonNull RecyclerViewSideBar indexSideView, @NonNull ImageView ivEmptyIcon,
      @NonNull LinearLayout layoutEmpty, @NonNull View lineHelp,
      @NonNull RecyclerView recyclerView, @NonNull ChatSearchUserItemBinding searchLayout,
      @NonNull TextView tvEmptyTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogContentLayout = dialogContentLayout;
    this.indexSideLayout = indexSideLayout;
    this.indexSideView = indexSideView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.layoutEmpty = layoutEmpty;
    this.lineHelp = lineHelp;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.tvEmptyTips = tvEmptyTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAtListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAtListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does when attachToParent is true, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.group_at_list_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAtListDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break the throw names the view that failed.
    int id;
    missingId: {
      // No search is needed because the root is the dialog content layout, so both constructor
      // arguments receive this same object; a root of another type throws ClassCastException here,
      // before any lookup.
      ConstraintLayout dialogContentLayout = (ConstraintLayout) rootView;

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

      id = R.id.line_help;
      View lineHelp = ViewBindings.findChildViewById(rootView, id);
      if (lineHelp == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // Found as a plain View because its children are reached through a nested binding, not
      // through fields of this class.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // Runs before tv_empty_tips and tvTitle are looked up, so whatever
      // ChatSearchUserItemBinding.bind does on a problem inside search_layout happens first.
      ChatSearchUserItemBinding binding_searchLayout = ChatSearchUserItemBinding.bind(searchLayout);

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView; after the cast at the top of the block this cannot
      // fail.
      return new GroupAtListDialogLayoutBinding((ConstraintLayout) rootView, dialogContentLayout,
          indexSideLayout, indexSideView, ivEmptyIcon, layoutEmpty, lineHelp, recyclerView,
          binding_searchLayout, tvEmptyTips, tvTitle);
    }
    // Example: without tvTitle, id equals R.id.tvTitle and the message ends with tvTitle's
    // resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
