/*
 * Binds the top-level screen layout R.layout.dress_new_activity and exposes twelve children. They
 * include a ViewPager2 with a MagicIndicator, a TitleBarMall, three nested ConstraintLayouts, two
 * TextViews, three ImageViews and a plain View. Either inflate overload feeds the inflated root to
 * bind, which also works on a root inflated elsewhere. bind searches each ID in turn, stops at the
 * first absent one and throws with its resource name. Only when all twelve are found does it cast
 * the root to ConstraintLayout and construct the binding, so no field of an instance is null.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.TitleBarMall;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DressNewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView coinCount;

  @NonNull
  public final TextView familyCoinCount;

  @NonNull
  public final ImageView familyGoldIcon;

  @NonNull
  public final ImageView goldIcon;

  @NonNull
  public final ConstraintLayout layoutCoin;

  @NonNull
  public final ConstraintLayout layoutFamilyCoin;

  /**
   * MagicIndicator comes from the net.lucode.hackware.magicindicator library; bind requires the
   * child with this ID to be that class.
   */
  @NonNull
  public final MagicIndicator tabIndicator;

  /**
   * A project widget class; the view under R.id.titleBar must be a TitleBarMall or a subclass, or
   * the assignment in bind fails.
   */
  @NonNull
  public final TitleBarMall titleBar;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private; the only caller is bind, after every lookup has succeeded.
   */
  private DressNewActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIcon,
      @NonNull ConstraintLayout bottomLayout, @NonNull View bottomView,
      @NonNull TextView coinCount, @NonNull TextView familyCoinCount,
      @NonNull ImageView familyGoldIcon, @NonNull ImageView goldIcon,
      @NonNull ConstraintLayout layoutCoin, @NonNull ConstraintLayout layoutFamilyCoin,
      @NonNull MagicIndicator tabIndicator, @NonNull TitleBarMall titleBar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.bottomLayout = bottomLayout;
    this.bottomView = bottomView;
    this.coinCount = coinCount;
    this.familyCoinCount = familyCoinCount;
    this.familyGoldIcon = familyGoldIcon;
    this.goldIcon = goldIcon;
    this.layoutCoin = layoutCoin;
    this.layoutFamilyCoin = layoutFamilyCoin;
    this.tabIndicator = tabIndicator;
    this.titleBar = titleBar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attachment is done by hand below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dress_new_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressNewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Each break leaves id at the failed lookup. For example, a missing view_pager2, the last of
    // twelve, means eleven lookups succeeded before the throw.
    missingId: {
      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, R.id.add_icon);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, R.id.bottom_view);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.coin_count;
      TextView coinCount = ViewBindings.findChildViewById(rootView, R.id.coin_count);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.family_coin_count;
      TextView familyCoinCount = ViewBindings.findChildViewById(rootView, R.id.family_coin_count);
      if (familyCoinCount == null) {
        break missingId;
      }

      id = R.id.family_gold_icon;
      ImageView familyGoldIcon = ViewBindings.findChildViewById(rootView, R.id.family_gold_icon);
      if (familyGoldIcon == null) {
        break missingId;
      }

      id = R.id.gold_icon;
      ImageView goldIcon = ViewBindings.findChildViewById(rootView, R.id.gold_icon);
      if (goldIcon == null) {
        break missingId;
      }

      id = R.id.layout_coin;
      ConstraintLayout layoutCoin = ViewBindings.findChildViewById(rootView, R.id.layout_coin);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.layout_family_coin;
      ConstraintLayout layoutFamilyCoin = ViewBindings.findChildViewById(rootView, R.id.layout_family_coin);
      if (layoutFamilyCoin == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, R.id.tab_indicator);
      if (tabIndicator == null) {
        break missingId;
      }

      // The resource entry is titleBar exactly as written, and a missing view is reported under
      // that name.
      id = R.id.titleBar;
      TitleBarMall titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, R.id.view_pager2);
      if (viewPager2 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a differently typed root throws ClassCastException
      // even though every child was found.
      return new DressNewActivityBinding((ConstraintLayout) rootView, addIcon, bottomLayout,
          bottomView, coinCount, familyCoinCount, familyGoldIcon, goldIcon, layoutCoin,
          layoutFamilyCoin, tabIndicator, titleBar, viewPager2);
    }
    // Converts the failed numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
