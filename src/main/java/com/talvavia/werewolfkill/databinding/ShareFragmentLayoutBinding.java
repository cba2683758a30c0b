/*
 * Gives typed access to the share_fragment_layout resource: a ConstraintLayout root and six child
 * views, among them a RecyclerView, a search text field and an empty-state group. inflate builds
 * the tree and hands it to bind, which checks each child id in turn and throws naming the first
 * absent one. Only a full set of successful lookups produces an instance, so every field is
 * non-null.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ShareFragmentLayoutBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to it. A different root type fails with
   * ClassCastException after all six lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final AppCompatEditText searchEt;

  @NonNull
  public final AppCompatImageView searchIconIv;

  @NonNull
  public final RecyclerView shareItemRv;

  @NonNull
  public final TextView tvEmptyTips;

  private ShareFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyIcon, @NonNull LinearLayout layoutEmpty,
      @NonNull AppCompatEditText searchEt, @NonNull AppCompatImageView searchIconIv,
      @NonNull RecyclerView shareItemRv, @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.layoutEmpty = layoutEmpty;
    this.searchEt = searchEt;
    this.searchIconIv = searchIconIv;
    this.shareItemRv = shareItemRv;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve the root's layout_ attributes against it while
    // leaving the tree detached. addView then attaches only on request, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.share_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to that lookup's
    // value. A normal run returns from inside the block, so the lines after it run only on
    // failure.
    missingId: {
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

      id = R.id.search_et;
      AppCompatEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_icon_iv;
      AppCompatImageView searchIconIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIconIv == null) {
        break missingId;
      }

      id = R.id.share_item_rv;
      RecyclerView shareItemRv = ViewBindings.findChildViewById(rootView, id);
      if (shareItemRv == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      return new ShareFragmentLayoutBinding((ConstraintLayout) rootView, ivEmptyIcon, layoutEmpty,
          searchEt, searchIconIv, shareItemRv, tvEmptyTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the last id tried. For example, if
    // iv_empty_icon and layout_empty were found but search_et was not, the search_et entry is
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
