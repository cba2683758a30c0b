/*
 * Holds typed references to the views of the home_fragment layout, so callers can reach the pager,
 * indicator, avatar and other child views without repeated lookups. Both inflate overloads create
 * the layout and hand the new root to bind. bind looks up fifteen child views by id in a fixed
 * order and either builds the binding or throws. The root and every child reference are set once
 * in the private constructor and never change, so one binding always matches one inflated view
 * tree. Callers must call inflate or bind first and only then read the public fields.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarCrown;

  @NonNull
  public final ConstraintLayout homeTopLayout;

  @NonNull
  public final ViewPager2 homeVp;

  @NonNull
  public final AvatarPlayerView imgAvatar;

  @NonNull
  public final ImageView imgRank;

  @NonNull
  public final ImageView imvSerach;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivCheckIn;

  @NonNull
  public final ImageView ivGiftBag;

  @NonNull
  public final FrameLayout layoutPopularAvatar;

  @NonNull
  public final LinearLayout layoutRankPopularAvatar;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final ImageView popularAvatar;

  @NonNull
  public final ImageView top;

  @NonNull
  public final TextView tvGiftBag;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked that every argument is non-null.
   */
  private HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarCrown,
      @NonNull ConstraintLayout homeTopLayout, @NonNull ViewPager2 homeVp,
      @NonNull AvatarPlayerView imgAvatar, @NonNull ImageView imgRank, @NonNull ImageView imvSerach,
      @NonNull MagicIndicator indicator, @NonNull ImageView ivCheckIn, @NonNull ImageView ivGiftBag,
      @NonNull FrameLayout layoutPopularAvatar, @NonNull LinearLayout layoutRankPopularAvatar,
      @NonNull LinearLayout layoutTab, @NonNull ImageView popularAvatar, @NonNull ImageView top,
      @NonNull TextView tvGiftBag) {
    this.rootView = rootView;
    this.avatarCrown = avatarCrown;
    this.homeTopLayout = homeTopLayout;
    this.homeVp = homeVp;
    this.imgAvatar = imgAvatar;
    this.imgRank = imgRank;
    this.imvSerach = imvSerach;
    this.indicator = indicator;
    this.ivCheckIn = ivCheckIn;
    this.ivGiftBag = ivGiftBag;
    this.layoutPopularAvatar = layoutPopularAvatar;
    this.layoutRankPopularAvatar = layoutRankPopularAvatar;
    this.layoutTab = layoutTab;
    this.popularAvatar = popularAvatar;
    this.top = top;
    this.tvGiftBag = tvGiftBag;
  }

  /**
   * Returns the exact view that was passed to bind, not a copy, so changes made to it show in the
   * live tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against and
   * the caller must supply layout params when adding the view.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it. With a
   * parent and false, the parent only supplies layout params and the view stays detached.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the returned view is the inflated
    // layout itself rather than parent, which bind needs to cast and search.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds the home_fragment ids, not only one made by inflate. The
   * checks run in field order, so when several views are absent only the first in that order is
   * named.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_crown;
      ImageView avatarCrown = ViewBindings.findChildViewById(rootView, id);
      if (avatarCrown == null) {
        break missingId;
      }

      id = R.id.home_top_layout;
      ConstraintLayout homeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTopLayout == null) {
        break missingId;
      }

      id = R.id.home_vp;
      ViewPager2 homeVp = ViewBindings.findChildViewById(rootView, id);
      if (homeVp == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      AvatarPlayerView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgRank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = R.id.imv_serach;
      ImageView imvSerach = ViewBindings.findChildViewById(rootView, id);
      if (imvSerach == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_check_in;
      ImageView ivCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIn == null) {
        break missingId;
      }

      id = R.id.iv_gift_bag;
      ImageView ivGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBag == null) {
        break missingId;
      }

      id = R.id.layout_popular_avatar;
      FrameLayout layoutPopularAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopularAvatar == null) {
        break missingId;
      }

      id = R.id.layout_rank_popular_avatar;
      LinearLayout layoutRankPopularAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankPopularAvatar == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.popular_avatar;
      ImageView popularAvatar = ViewBindings.findChildViewById(rootView, id);
      if (popularAvatar == null) {
        break missingId;
      }

      // This id is read from the com.zhihu.matisse R class rather than the app's own R, so the
      // lookup matches whatever value that constant holds.
      id = com.zhihu.matisse.R.id.top;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvGiftBag;
      TextView tvGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBag == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new HomeFragmentBinding((ConstraintLayout) rootView, avatarCrown, homeTopLayout,
          homeVp, imgAvatar, imgRank, imvSerach, indicator, ivCheckIn, ivGiftBag,
          layoutPopularAvatar, layoutRankPopularAvatar, layoutTab, popularAvatar, top, tvGiftBag);
    }
    // getResourceName gives the package:type/entry form, so a missing avatar_crown yields a
    // message such as "Missing required view with ID: com.talvavia.werewolfkill:id/avatar_crown".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException so that a missing view fails at bind time instead of as a
    // null field read later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
