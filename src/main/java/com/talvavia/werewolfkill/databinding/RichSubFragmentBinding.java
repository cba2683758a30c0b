/*
 * Gives typed, non-null access to every required child of the rich_sub_fragment layout, so callers
 * use fields instead of id lookups. Both inflate methods build the view tree from the layout
 * resource and pass its root to bind. bind finds all thirty-one children one after another. It
 * throws on the first child that is absent; otherwise it passes the root and every child to the
 * private constructor. Each field is assigned once, so a binding, once built, never changes which
 * views it refers to.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the inflated root
 * through getRoot.
 */
public final class RichSubFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view handed to bind, narrowed to
   * ConstraintLayout, and every public field below was found underneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The First/Secondary/Third suffixes repeat across the avatar, coin, nickname, noble view,
   * layout and rank fields, giving three parallel sets of views, each found separately by its own
   * id.
   */
  @NonNull
  public final AvatarPlayerView avatarFirst;

  @NonNull
  public final AvatarPlayerView avatarSecondary;

  @NonNull
  public final AvatarPlayerView avatarThird;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView coinFirst;

  @NonNull
  public final TextView coinNum;

  @NonNull
  public final TextView coinSecondary;

  @NonNull
  public final TextView coinThird;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imvPodium;

  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final ConstraintLayout layoutSecondary;

  @NonNull
  public final ConstraintLayout layoutThird;

  @NonNull
  public final ConstraintLayout layoutTopThree;

  @NonNull
  public final ConstraintLayout myRank;

  @NonNull
  public final FlashTextView nicknameFirst;

  @NonNull
  public final FlashTextView nicknameSecondary;

  @NonNull
  public final FlashTextView nicknameThird;

  @NonNull
  public final NobleView nobleViewFirst;

  /**
   * The field name follows the id noble_view_second as it stands, unlike the Secondary used by its
   * sibling fields; code that refers to this view must use this exact name.
   */
  @NonNull
  public final NobleView nobleViewSecond;

  @NonNull
  public final NobleView nobleViewThird;

  @NonNull
  public final ConstraintLayout rankFirst;

  @NonNull
  public final RecyclerView rankRecycler;

  @NonNull
  public final ConstraintLayout rankSecondary;

  @NonNull
  public final ConstraintLayout rankThird;

  /**
   * The self-prefixed fields and myRank form a group apart from the three suffixed sets, and bind
   * treats each of them as required like every other view.
   */
  @NonNull
  public final AvatarPlayerView selfAvatar;

  @NonNull
  public final TextView selfBtn;

  @NonNull
  public final FlashTextView selfName;

  @NonNull
  public final NobleView selfNobleView;

  @NonNull
  public final TextView selfRank;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * arguments arrive in the same order that bind looks the views up.
   */
  private RichSubFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AvatarPlayerView avatarFirst,
      @NonNull AvatarPlayerView avatarSecondary, @NonNull AvatarPlayerView avatarThird,
      @NonNull TextView coin, @NonNull TextView coinFirst, @NonNull TextView coinNum,
      @NonNull TextView coinSecondary, @NonNull TextView coinThird,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView imvPodium,
      @NonNull ConstraintLayout layoutFirst, @NonNull ConstraintLayout layoutSecondary,
      @NonNull ConstraintLayout layoutThird, @NonNull ConstraintLayout layoutTopThree,
      @NonNull ConstraintLayout myRank, @NonNull FlashTextView nicknameFirst,
      @NonNull FlashTextView nicknameSecondary, @NonNull FlashTextView nicknameThird,
      @NonNull NobleView nobleViewFirst, @NonNull NobleView nobleViewSecond,
      @NonNull NobleView nobleViewThird, @NonNull ConstraintLayout rankFirst,
      @NonNull RecyclerView rankRecycler, @NonNull ConstraintLayout rankSecondary,
      @NonNull ConstraintLayout rankThird, @NonNull AvatarPlayerView selfAvatar,
      @NonNull TextView selfBtn, @NonNull FlashTextView selfName,
      @NonNull NobleView selfNobleView, @NonNull TextView selfRank) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarFirst = avatarFirst;
    this.avatarSecondary = avatarSecondary;
    this.avatarThird = avatarThird;
    this.coin = coin;
    this.coinFirst = coinFirst;
    this.coinNum = coinNum;
    this.coinSecondary = coinSecondary;
    this.coinThird = coinThird;
    this.coordinatorLayout = coordinatorLayout;
    this.imvPodium = imvPodium;
    this.layoutFirst = layoutFirst;
    this.layoutSecondary = layoutSecondary;
    this.layoutThird = layoutThird;
    this.layoutTopThree = layoutTopThree;
    this.myRank = myRank;
    this.nicknameFirst = nicknameFirst;
    this.nicknameSecondary = nicknameSecondary;
    this.nicknameThird = nicknameThird;
    this.nobleViewFirst = nobleViewFirst;
    this.nobleViewSecond = nobleViewSecond;
    this.nobleViewThird = nobleViewThird;
    this.rankFirst = rankFirst;
    this.rankRecycler = rankRecycler;
    this.rankSecondary = rankSecondary;
    this.rankThird = rankThird;
    this.selfAvatar = selfAvatar;
    this.selfBtn = selfBtn;
    this.selfName = selfName;
    this.selfNobleView = selfNobleView;
    this.selfRank = selfRank;
  }

  /**
   * Returns the narrowed ConstraintLayout type, which Java allows as a covariant override of the
   * View that ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes in the XML are not applied to the returned view.
   */
  @NonNull
  public static RichSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the parent while still
    // returning the layout's own root; passing true would return the parent instead, which bind
    // could not use as the root.
    View root = inflater.inflate(R.layout.rich_sub_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichSubFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw; the only other exit is the return at the block's end.
    missingId: {
      // Lookups run in field order, so when several views are absent only the earliest is
      // reported; with both coin and self_rank missing, the message names coin.
      id = R.id.app_bar_layout;
      // findChildViewById looks only among rootView's descendants, so the root view itself can
      // never satisfy one of these ids.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_first;
      AvatarPlayerView avatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (avatarFirst == null) {
        break missingId;
      }

      id = R.id.avatar_secondary;
      AvatarPlayerView avatarSecondary = ViewBindings.findChildViewById(rootView, id);
      if (avatarSecondary == null) {
        break missingId;
      }

      id = R.id.avatar_third;
      AvatarPlayerView avatarThird = ViewBindings.findChildViewById(rootView, id);
      if (avatarThird == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_first;
      TextView coinFirst = ViewBindings.findChildViewById(rootView, id);
      if (coinFirst == null) {
        break missingId;
      }

      id = R.id.coin_num;
      TextView coinNum = ViewBindings.findChildViewById(rootView, id);
      if (coinNum == null) {
        break missingId;
      }

      id = R.id.coin_secondary;
      TextView coinSecondary = ViewBindings.findChildViewById(rootView, id);
      if (coinSecondary == null) {
        break missingId;
      }

      id = R.id.coin_third;
      TextView coinThird = ViewBindings.findChildViewById(rootView, id);
      if (coinThird == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.imv_podium;
      ImageView imvPodium = ViewBindings.findChildViewById(rootView, id);
      if (imvPodium == null) {
        break missingId;
      }

      id = R.id.layout_first;
      ConstraintLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_secondary;
      ConstraintLayout layoutSecondary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondary == null) {
        break missingId;
      }

      id = R.id.layout_third;
      ConstraintLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.layout_top_three;
      ConstraintLayout layoutTopThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopThree == null) {
        break missingId;
      }

      id = R.id.my_rank;
      ConstraintLayout myRank = ViewBindings.findChildViewById(rootView, id);
      if (myRank == null) {
        break missingId;
      }

      id = R.id.nickname_first;
      FlashTextView nicknameFirst = ViewBindings.findChildViewById(rootView, id);
      if (nicknameFirst == null) {
        break missingId;
      }

      id = R.id.nickname_secondary;
      FlashTextView nicknameSecondary = ViewBindings.findChildViewById(rootView, id);
      if (nicknameSecondary == null) {
        break missingId;
      }

      id = R.id.nickname_third;
      FlashTextView nicknameThird = ViewBindings.findChildViewById(rootView, id);
      if (nicknameThird == null) {
        break missingId;
      }

      id = R.id.noble_view_first;
      NobleView nobleViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (nobleViewFirst == null) {
        break missingId;
      }

      id = R.id.noble_view_second;
      NobleView nobleViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (nobleViewSecond == null) {
        break missingId;
      }

      id = R.id.noble_view_third;
      NobleView nobleViewThird = ViewBindings.findChildViewById(rootView, id);
      if (nobleViewThird == null) {
        break missingId;
      }

      id = R.id.rank_first;
      ConstraintLayout rankFirst = ViewBindings.findChildViewById(rootView, id);
      if (rankFirst == null) {
        break missingId;
      }

      // Required like the others; no adapter or layout manager is set here, so the RecyclerView
      // comes back empty until a caller configures it.
      id = R.id.rank_recycler;
      RecyclerView rankRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rankRecycler == null) {
        break missingId;
      }

      id = R.id.rank_secondary;
      ConstraintLayout rankSecondary = ViewBindings.findChildViewById(rootView, id);
      if (rankSecondary == null) {
        break missingId;
      }

      id = R.id.rank_third;
      ConstraintLayout rankThird = ViewBindings.findChildViewById(rootView, id);
      if (rankThird == null) {
        break missingId;
      }

      id = R.id.self_avatar;
      AvatarPlayerView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.self_btn;
      TextView selfBtn = ViewBindings.findChildViewById(rootView, id);
      if (selfBtn == null) {
        break missingId;
      }

      id = R.id.self_name;
      FlashTextView selfName = ViewBindings.findChildViewById(rootView, id);
      if (selfName == null) {
        break missingId;
      }

      id = R.id.self_noble_view;
      NobleView selfNobleView = ViewBindings.findChildViewById(rootView, id);
      if (selfNobleView == null) {
        break missingId;
      }

      id = R.id.self_rank;
      TextView selfRank = ViewBindings.findChildViewById(rootView, id);
      if (selfRank == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type would throw
      // ClassCastException here, after all the lookups have passed.
      return new RichSubFragmentBinding((ConstraintLayout) rootView, appBarLayout, avatarFirst,
          avatarSecondary, avatarThird, coin, coinFirst, coinNum, coinSecondary, coinThird,
          coordinatorLayout, imvPodium, layoutFirst, layoutSecondary, layoutThird, layoutTopThree,
          myRank, nicknameFirst, nicknameSecondary, nicknameThird, nobleViewFirst, nobleViewSecond,
          nobleViewThird, rankFirst, rankRecycler, rankSecondary, rankThird, selfAvatar, selfBtn,
          selfName, selfNobleView, selfRank);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // imv_podium is reported by that entry name rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception does not have to be declared or caught; it is raised only
    // when the inflated layout lacks a view that this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
