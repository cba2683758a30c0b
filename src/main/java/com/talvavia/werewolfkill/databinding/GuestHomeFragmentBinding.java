/*
 * Binds the guest_home_fragment layout, giving typed access to its top bar, avatar and crown, rank
 * and search icons, tab area with a MagicIndicator, ViewPager2 and popular-avatar views. Inflation
 * yields the root view, and bind looks up eleven children by id in a fixed order, building the
 * binding only when none are missing. A missing child stops the lookup and throws with that
 * child's resource name, so callers never receive a partly filled binding. The root must be a
 * ConstraintLayout, which getRoot returns.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class GuestHomeFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarCrown;

  @NonNull
  public final ConstraintLayout homeTopLayout;

  /**
   * Pager found by home_vp; nothing in this class links it to indicator, so any pairing of the two
   * is done by the caller.
   */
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

  /**
   * FrameLayout container found by layout_popular_avatar; popularAvatar below is a separate
   * ImageView under its own id, and both are required.
   */
  @NonNull
  public final FrameLayout layoutPopularAvatar;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final ImageView popularAvatar;

  @NonNull
  public final ImageView top;

  private GuestHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarCrown, @NonNull ConstraintLayout homeTopLayout,
      @NonNull ViewPager2 homeVp, @NonNull AvatarPlayerView imgAvatar, @NonNull ImageView imgRank,
      @NonNull ImageView imvSerach, @NonNull MagicIndicator indicator,
      @NonNull FrameLayout layoutPopularAvatar, @NonNull LinearLayout layoutTab,
      @NonNull ImageView popularAvatar, @NonNull ImageView top) {
    this.rootView = rootView;
    this.avatarCrown = avatarCrown;
    this.homeTopLayout = homeTopLayout;
    this.homeVp = homeVp;
    this.imgAvatar = imgAvatar;
    this.imgRank = imgRank;
    this.imvSerach = imvSerach;
    this.indicator = indicator;
    this.layoutPopularAvatar = layoutPopularAvatar;
    this.layoutTab = layoutTab;
    this.popularAvatar = popularAvatar;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching is done by addView
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.guest_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each break jumps to the throw with id still holding the failed lookup. If
    // avatar_crown and home_top_layout are found but home_vp is not, the message names home_vp.
    missingId: {
      id = R.id.avatar_crown;
      // The generic result is cast to the assigned type, so a view with this id but another class
      // throws ClassCastException rather than reaching the missing-id message.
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

      id = R.id.img_rank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      // The lookup id must match the layout's id verbatim, including its spelling.
      id = R.id.imv_serach;
      ImageView imvSerach = ViewBindings.findChildViewById(rootView, id);
      if (imvSerach == null) {
        break missingId;
      }

      id = R.id.indicator;
      // MagicIndicator is a library view type; here it is only checked for presence like the plain
      // Android views.
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_popular_avatar;
      FrameLayout layoutPopularAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopularAvatar == null) {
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

      id = R.id.top;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new GuestHomeFragmentBinding((ConstraintLayout) rootView, avatarCrown,
          homeTopLayout, homeVp, imgAvatar, imgRank, imvSerach, indicator, layoutPopularAvatar,
          layoutTab, popularAvatar, top);
    }
    // Resolves the failed id to its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
