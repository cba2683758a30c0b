/*
 * Binds the leisure screen layout, a CoordinatorLayout holding a banner ViewPager2 with an
 * indicator row, create and search voice room images, a status bar Space, a tab strip and a
 * content ViewPager2. Each inflate overload builds the tree and passes it to bind. bind looks up
 * every required child by id in a fixed order and stops at the first one missing. The tab strip is
 * a nested layout: its container is found by id and handed to LeisureFragmentTabBinding.bind, so
 * its own indicator must also be present.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

public final class LeisureFramgentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bannerIndicator;

  @NonNull
  public final ImageView imgCreateVoiceRoom;

  @NonNull
  public final ImageView imgSearchVoiceRoom;

  /**
   * Holds a nested binding rather than a view; its getRoot is the view found under
   * layout_indicator.
   */
  @NonNull
  public final LeisureFragmentTabBinding layoutIndicator;

  @NonNull
  public final ViewPager2 leisureViewPager;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final ViewPager2 viewPagerBanner;

  private LeisureFramgentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bannerIndicator, @NonNull ImageView imgCreateVoiceRoom,
      @NonNull ImageView imgSearchVoiceRoom, @NonNull LeisureFragmentTabBinding layoutIndicator,
      @NonNull ViewPager2 leisureViewPager, @NonNull Space spaceStatusBar,
      @NonNull ViewPager2 viewPagerBanner) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.imgCreateVoiceRoom = imgCreateVoiceRoom;
    this.imgSearchVoiceRoom = imgSearchVoiceRoom;
    this.layoutIndicator = layoutIndicator;
    this.leisureViewPager = leisureViewPager;
    this.spaceStatusBar = spaceStatusBar;
    this.viewPagerBanner = viewPagerBanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeisureFramgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeisureFramgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root joins parent below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.leisure_framgent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeisureFramgentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported when several views are missing. For example,
    // if both img_search_voice_room and viewPagerBanner are absent, only img_search_voice_room is
    // named.
    missingId: {
      id = R.id.banner_indicator;
      LinearLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.img_create_voice_room;
      ImageView imgCreateVoiceRoom = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateVoiceRoom == null) {
        break missingId;
      }

      id = R.id.img_search_voice_room;
      ImageView imgSearchVoiceRoom = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchVoiceRoom == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      View layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }
      // Binding the nested layout here means that a tab strip without its indicator throws from
      // LeisureFragmentTabBinding.bind, naming indicator, before any later lookup in this method
      // runs.
      LeisureFragmentTabBinding binding_layoutIndicator = LeisureFragmentTabBinding.bind(layoutIndicator);

      id = R.id.leisureViewPager;
      ViewPager2 leisureViewPager = ViewBindings.findChildViewById(rootView, id);
      if (leisureViewPager == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.viewPagerBanner;
      ViewPager2 viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanner == null) {
        break missingId;
      }

      return new LeisureFramgentBinding((CoordinatorLayout) rootView, bannerIndicator,
          imgCreateVoiceRoom, imgSearchVoiceRoom, binding_layoutIndicator, leisureViewPager,
          spaceStatusBar, viewPagerBanner);
    }
    // The message joins fixed text with the resource name of whichever id was being checked when
    // the block broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
