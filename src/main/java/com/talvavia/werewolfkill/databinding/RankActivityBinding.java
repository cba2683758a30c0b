/*
 * View binding for the rank_activity layout: a root LinearLayout and twenty-one views found by id,
 * among them five tab TextViews, a RecyclerView and three AvatarPlayerViews. inflate builds the
 * layout without attaching it and can add it to a parent. bind resolves every view in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. All fields are final
 * and set once in the private constructor, so a binding always points at one inflated hierarchy.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.FamilyFlagView;
import com.talvavia.werewolfkill.widget.RingView;
import com.talvavia.werewolfkill.widget.TitleBar;

public final class RankActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView coupleCpAvatar;

  @NonNull
  public final AvatarPlayerView coupleSelfAvatar;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final FrameLayout layoutCouple;

  @NonNull
  public final LinearLayout layoutHasData;

  @NonNull
  public final LinearLayout layoutHasRank;

  @NonNull
  public final TextView noRank;

  @NonNull
  public final RecyclerView rankRecycler;

  @NonNull
  public final AvatarPlayerView selfAvatar;

  @NonNull
  public final ImageView selfBtn;

  @NonNull
  public final FamilyFlagView selfFamily;

  @NonNull
  public final TextView selfName;

  @NonNull
  public final TextView selfRank;

  @NonNull
  public final RingView selfRing;

  @NonNull
  public final LinearLayout subTabLayout;

  @NonNull
  public final TextView tabCouple;

  @NonNull
  public final TextView tabFamily;

  @NonNull
  public final TextView tabPopular;

  @NonNull
  public final TextView tabRecord;

  @NonNull
  public final TextView tabRich;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RankActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView coupleCpAvatar, @NonNull AvatarPlayerView coupleSelfAvatar,
      @NonNull TextView emptyHint, @NonNull FrameLayout layoutCouple,
      @NonNull LinearLayout layoutHasData, @NonNull LinearLayout layoutHasRank,
      @NonNull TextView noRank, @NonNull RecyclerView rankRecycler,
      @NonNull AvatarPlayerView selfAvatar, @NonNull ImageView selfBtn,
      @NonNull FamilyFlagView selfFamily, @NonNull TextView selfName, @NonNull TextView selfRank,
      @NonNull RingView selfRing, @NonNull LinearLayout subTabLayout, @NonNull TextView tabCouple,
      @NonNull TextView tabFamily, @NonNull TextView tabPopular, @NonNull TextView tabRecord,
      @NonNull TextView tabRich, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.coupleCpAvatar = coupleCpAvatar;
    this.coupleSelfAvatar = coupleSelfAvatar;
    this.emptyHint = emptyHint;
    this.layoutCouple = layoutCouple;
    this.layoutHasData = layoutHasData;
    this.layoutHasRank = layoutHasRank;
    this.noRank = noRank;
    this.rankRecycler = rankRecycler;
    this.selfAvatar = selfAvatar;
    this.selfBtn = selfBtn;
    this.selfFamily = selfFamily;
    this.selfName = selfName;
    this.selfRank = selfRank;
    this.selfRing = selfRing;
    this.subTabLayout = subTabLayout;
    this.tabCouple = tabCouple;
    this.tabFamily = tabFamily;
    this.tabPopular = tabPopular;
    this.tabRecord = tabRecord;
    this.tabRich = tabRich;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A view with the right id but a different class fails at the assignment with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static RankActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order below, so when several views are missing the message names the
    // earliest: with both empty_hint and title_bar absent it reports empty_hint.
    missingId: {
      id = R.id.couple_cp_avatar;
      AvatarPlayerView coupleCpAvatar = rootView.findViewById(id);
      if (coupleCpAvatar == null) {
        break missingId;
      }

      id = R.id.couple_self_avatar;
      AvatarPlayerView coupleSelfAvatar = rootView.findViewById(id);
      if (coupleSelfAvatar == null) {
        break missingId;
      }

      id = R.id.empty_hint;
      TextView emptyHint = rootView.findViewById(id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.layout_couple;
      FrameLayout layoutCouple = rootView.findViewById(id);
      if (layoutCouple == null) {
        break missingId;
      }

      // findViewById also finds views set to GONE, so hidden sections still pass these checks.
      id = R.id.layout_has_data;
      LinearLayout layoutHasData = rootView.findViewById(id);
      if (layoutHasData == null) {
        break missingId;
      }

      id = R.id.layout_has_rank;
      LinearLayout layoutHasRank = rootView.findViewById(id);
      if (layoutHasRank == null) {
        break missingId;
      }

      id = R.id.no_rank;
      TextView noRank = rootView.findViewById(id);
      if (noRank == null) {
        break missingId;
      }

      id = R.id.rank_recycler;
      RecyclerView rankRecycler = rootView.findViewById(id);
      if (rankRecycler == null) {
        break missingId;
      }

      id = R.id.self_avatar;
      AvatarPlayerView selfAvatar = rootView.findViewById(id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.self_btn;
      ImageView selfBtn = rootView.findViewById(id);
      if (selfBtn == null) {
        break missingId;
      }

      id = R.id.self_family;
      FamilyFlagView selfFamily = rootView.findViewById(id);
      if (selfFamily == null) {
        break missingId;
      }

      id = R.id.self_name;
      TextView selfName = rootView.findViewById(id);
      if (selfName == null) {
        break missingId;
      }

      id = R.id.self_rank;
      TextView selfRank = rootView.findViewById(id);
      if (selfRank == null) {
        break missingId;
      }

      id = R.id.self_ring;
      RingView selfRing = rootView.findViewById(id);
      if (selfRing == null) {
        break missingId;
      }

      id = R.id.sub_tab_layout;
      LinearLayout subTabLayout = rootView.findViewById(id);
      if (subTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_couple;
      TextView tabCouple = rootView.findViewById(id);
      if (tabCouple == null) {
        break missingId;
      }

      id = R.id.tab_family;
      TextView tabFamily = rootView.findViewById(id);
      if (tabFamily == null) {
        break missingId;
      }

      id = R.id.tab_popular;
      TextView tabPopular = rootView.findViewById(id);
      if (tabPopular == null) {
        break missingId;
      }

      id = R.id.tab_record;
      TextView tabRecord = rootView.findViewById(id);
      if (tabRecord == null) {
        break missingId;
      }

      id = R.id.tab_rich;
      TextView tabRich = rootView.findViewById(id);
      if (tabRich == null) {
        break missingId;
      }

      // title_bar is the last lookup, so a failure here means the other twenty views were all
      // found.
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // succeeded.
      return new RankActivityBinding((LinearLayout) rootView, coupleCpAvatar, coupleSelfAvatar,
          emptyHint, layoutCouple, layoutHasData, layoutHasRank, noRank, rankRecycler, selfAvatar,
          selfBtn, selfFamily, selfName, selfRank, selfRing, subTabLayout, tabCouple, tabFamily,
          tabPopular, tabRecord, tabRich, titleBar);
    }
    // getResourceName turns the failing id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RankActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater make layout params from parent,
    // and the adding step is left to the branch below.
    View root = inflater.inflate(R.layout.rank_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // bind runs after any add, so if a view is missing it throws with root already attached to
    // parent.
    return bind(root);
  }
}
