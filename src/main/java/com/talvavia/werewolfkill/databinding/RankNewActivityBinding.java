/*
 * Binds the rank_new_activity layout's five child views and its ConstraintLayout root to typed
 * fields for a ranking screen. inflate builds the tree and calls bind; bind looks up each ID,
 * casts the root and stores everything through the private constructor. A missing ID makes bind
 * throw instead of returning a partly filled binding.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talvavia.werewolfkill.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RankNewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * Field names are camelCase forms of underscore IDs, so this field is bound from R.id.rank_back.
   * Renaming the ID in the layout changes the field name.
   */
  @NonNull
  public final ImageView rankBack;

  @NonNull
  public final AppCompatImageView rankBg;

  @NonNull
  public final LinearLayoutCompat rankTab;

  @NonNull
  public final ViewPager rankVp;

  private RankNewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull ImageView rankBack,
      @NonNull AppCompatImageView rankBg, @NonNull LinearLayoutCompat rankTab,
      @NonNull ViewPager rankVp) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.rankBack = rankBack;
    this.rankBg = rankBg;
    this.rankTab = rankTab;
    this.rankVp = rankVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout's root, which bind then casts.
    View root = inflater.inflate(R.layout.rank_new_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankNewActivityBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block gives all five checks one exit, and id records which lookup was running
    // when it left.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rank_back;
      ImageView rankBack = ViewBindings.findChildViewById(rootView, id);
      if (rankBack == null) {
        break missingId;
      }

      id = R.id.rank_bg;
      AppCompatImageView rankBg = ViewBindings.findChildViewById(rootView, id);
      if (rankBg == null) {
        break missingId;
      }

      id = R.id.rank_tab;
      LinearLayoutCompat rankTab = ViewBindings.findChildViewById(rootView, id);
      if (rankTab == null) {
        break missingId;
      }

      id = R.id.rank_vp;
      ViewPager rankVp = ViewBindings.findChildViewById(rootView, id);
      if (rankVp == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a missing child is reported before
      // a wrong root type.
      return new RankNewActivityBinding((ConstraintLayout) rootView, indicator, rankBack, rankBg,
          rankTab, rankVp);
    }
    // For example, a missing rank_vp gives a message ending in ":id/rank_vp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
