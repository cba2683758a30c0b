/*
 * Binds the seven required children of the rmd_master_activity layout, whose root is a
 * LinearLayout, into final fields. inflate builds the view tree and delegates to bind. bind looks
 * up each id in turn, then either constructs the binding or throws an exception that names the
 * first absent view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

/**
 * Implements ViewBinding; getRoot narrows the return type to the LinearLayout root so callers can
 * use it without a cast.
 */
public final class RmdMasterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This container and tvNoDeclaration are both required and always bound together; which of them
   * is shown is left to whoever holds the binding.
   */
  @NonNull
  public final ConstraintLayout layoutHasDeclaration;

  @NonNull
  public final TextView tvDeclaration;

  @NonNull
  public final TextView tvDeclarationTitle;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvNoDeclaration;

  @NonNull
  public final TextView tvRecommend;

  /**
   * A required child; no adapter is attached here, so pages appear only after a caller supplies
   * one.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private RmdMasterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutHasDeclaration, @NonNull TextView tvDeclaration,
      @NonNull TextView tvDeclarationTitle, @NonNull TextView tvFriend,
      @NonNull TextView tvNoDeclaration, @NonNull TextView tvRecommend,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.layoutHasDeclaration = layoutHasDeclaration;
    this.tvDeclaration = tvDeclaration;
    this.tvDeclarationTitle = tvDeclarationTitle;
    this.tvFriend = tvFriend;
    this.tvNoDeclaration = tvNoDeclaration;
    this.tvRecommend = tvRecommend;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes have no container to build LayoutParams from,
   * so they are not applied.
   */
  @NonNull
  public static RmdMasterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmdMasterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root even when a parent is given,
    // which bind needs; the separate addView that follows requires a non-null parent.
    View root = inflater.inflate(R.layout.rmd_master_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmdMasterActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      // The ids tv_declaration and tv_declaration_title are also looked up by
      // RmdMasterItemBinding; each binding searches only under its own root, so the two never pick
      // up each other's views.
      id = R.id.layout_has_declaration;
      ConstraintLayout layoutHasDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (layoutHasDeclaration == null) {
        break missingId;
      }

      id = R.id.tv_declaration;
      TextView tvDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration == null) {
        break missingId;
      }

      id = R.id.tv_declaration_title;
      TextView tvDeclarationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclarationTitle == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_no_declaration;
      TextView tvNoDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDeclaration == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown after all seven lookups have passed.
      return new RmdMasterActivityBinding((LinearLayout) rootView, layoutHasDeclaration,
          tvDeclaration, tvDeclarationTitle, tvFriend, tvNoDeclaration, tvRecommend, viewPager2);
    }
    // getResourceName turns the numeric id into its readable entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
