/*
 * Binds the views of the couple_sub_fragment layout to typed public fields, so callers reach each
 * one without repeated id lookups. Both inflate overloads build the tree from that layout and pass
 * its root to bind. bind can also wrap a tree that was inflated elsewhere. It searches below the
 * root for each id in a fixed order and builds the object only after all of them are found; the
 * first missing id ends the search with a NullPointerException that names it. Once built, the
 * object holds only final view references and no other state.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.talvavia.werewolfkill.widget.RingView;

/**
 * Instances come only from bind, through the private constructor, so every field of a live
 * instance refers to a view that was found in the tree under getRoot().
 */
public final class CoupleSubFragmentBinding implements ViewBinding {
  /**
   * The view that bind was called with, cast to ConstraintLayout; it is the top of the tree every
   * other field was found under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is matched to the id of the same name in snake case, for example
   * appBarLayout to R.id.app_bar_layout. The lookup in bind goes by the id, so renaming a field
   * alone leaves the bound view unchanged.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Fields ending in First, Secondary and Third form parallel sets: avatar, cpAvatar, cp frame,
   * cpNickname, love, nickname, rank and ring. Code that fills one slot has matching fields for
   * the other two, but the ring set spells its middle member ringSocondary.
   */
  @NonNull
  public final AvatarPlayerView avatarFirst;

  @NonNull
  public final AvatarPlayerView avatarSecondary;

  @NonNull
  public final AvatarPlayerView avatarThird;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AvatarPlayerView coupleCpAvatar;

  @NonNull
  public final AvatarPlayerView coupleSelfAvatar;

  @NonNull
  public final AvatarPlayerView cpAvatarFirst;

  @NonNull
  public final AvatarPlayerView cpAvatarSecondary;

  @NonNull
  public final AvatarPlayerView cpAvatarThird;

  @NonNull
  public final FrameLayout cpFirst;

  @NonNull
  public final FlashTextView cpNicknameFirst;

  @NonNull
  public final FlashTextView cpNicknameSecondary;

  @NonNull
  public final FlashTextView cpNicknameThird;

  @NonNull
  public final FrameLayout cpSecondary;

  @NonNull
  public final FlashTextView cpSelfName;

  @NonNull
  public final FrameLayout cpThird;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final ImageView imvPodium;

  @NonNull
  public final FrameLayout layoutCouple;

  @NonNull
  public final ConstraintLayout layoutCpName;

  @NonNull
  public final ConstraintLayout layoutTopThree;

  @NonNull
  public final TextView loveFirst;

  @NonNull
  public final TextView loveSecondary;

  @NonNull
  public final TextView loveThird;

  @NonNull
  public final ConstraintLayout myRank;

  @NonNull
  public final FlashTextView nicknameFirst;

  @NonNull
  public final FlashTextView nicknameSecondary;

  @NonNull
  public final FlashTextView nicknameThird;

  @NonNull
  public final ConstraintLayout rankFirst;

  /**
   * The binding sets neither a layout manager nor an adapter on this RecyclerView, and it shows no
   * rows until the caller supplies both.
   */
  @NonNull
  public final RecyclerView rankRecycler;

  @NonNull
  public final ConstraintLayout rankSecondary;

  @NonNull
  public final ConstraintLayout rankThird;

  @NonNull
  public final RingView ringFirst;

  /**
   * Spelled as its id R.id.ring_socondary; code that looks for a ringSecondary field will not find
   * one.
   */
  @NonNull
  public final RingView ringSocondary;

  @NonNull
  public final RingView ringThird;

  @NonNull
  public final AvatarPlayerView selfAvatar;

  @NonNull
  public final TextView selfBtn;

  @NonNull
  public final FlashTextView selfName;

  @NonNull
  public final TextView selfRank;

  @NonNull
  public final RingView selfRing;

  private CoupleSubFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AvatarPlayerView avatarFirst,
      @NonNull AvatarPlayerView avatarSecondary, @NonNull AvatarPlayerView avatarThird,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AvatarPlayerView coupleCpAvatar,
      @NonNull AvatarPlayerView coupleSelfAvatar, @NonNull AvatarPlayerView cpAvatarFirst,
      @NonNull AvatarPlayerView cpAvatarSecondary, @NonNull AvatarPlayerView cpAvatarThird,
      @NonNull FrameLayout cpFirst, @NonNull FlashTextView cpNicknameFirst,
      @NonNull FlashTextView cpNicknameSecondary, @NonNull FlashTextView cpNicknameThird,
      @NonNull FrameLayout cpSecondary, @NonNull FlashTextView cpSelfName,
      @NonNull FrameLayout cpThird, @NonNull TextView emptyHint, @NonNull ImageView imvPodium,
      @NonNull FrameLayout layoutCouple, @NonNull ConstraintLayout layoutCpName,
      @NonNull ConstraintLayout layoutTopThree, @NonNull TextView loveFirst,
      @NonNull TextView loveSecondary, @NonNull TextView loveThird,
      @NonNull ConstraintLayout myRank, @NonNull FlashTextView nicknameFirst,
      @NonNull FlashTextView nicknameSecondary, @NonNull FlashTextView nicknameThird,
      @NonNull ConstraintLayout rankFirst, @NonNull RecyclerView rankRecycler,
      @NonNull ConstraintLayout rankSecondary, @NonNull ConstraintLayout rankThird,
      @NonNull RingView ringFirst, @NonNull RingView ringSocondary, @NonNull RingView ringThird,
      @NonNull AvatarPlayerView selfAvatar, @NonNull TextView selfBtn,
      @NonNull FlashTextView selfName, @NonNull TextView selfRank, @NonNull RingView selfRing) {
    // Stores references only and does no lookup or check, relying on bind for the non-null
    // guarantee.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarFirst = avatarFirst;
    this.avatarSecondary = avatarSecondary;
    this.avatarThird = avatarThird;
    this.coordinatorLayout = coordinatorLayout;
    this.coupleCpAvatar = coupleCpAvatar;
    this.coupleSelfAvatar = coupleSelfAvatar;
    this.cpAvatarFirst = cpAvatarFirst;
    this.cpAvatarSecondary = cpAvatarSecondary;
    this.cpAvatarThird = cpAvatarThird;
    this.cpFirst = cpFirst;
    this.cpNicknameFirst = cpNicknameFirst;
    this.cpNicknameSecondary = cpNicknameSecondary;
    this.cpNicknameThird = cpNicknameThird;
    this.cpSecondary = cpSecondary;
    this.cpSelfName = cpSelfName;
    this.cpThird = cpThird;
    this.emptyHint = emptyHint;
    this.imvPodium = imvPodium;
    this.layoutCouple = layoutCouple;
    this.layoutCpName = layoutCpName;
    this.layoutTopThree = layoutTopThree;
    this.loveFirst = loveFirst;
    this.loveSecondary = loveSecondary;
    this.loveThird = loveThird;
    this.myRank = myRank;
    this.nicknameFirst = nicknameFirst;
    this.nicknameSecondary = nicknameSecondary;
    this.nicknameThird = nicknameThird;
    this.rankFirst = rankFirst;
    this.rankRecycler = rankRecycler;
    this.rankSecondary = rankSecondary;
    this.rankThird = rankThird;
    this.ringFirst = ringFirst;
    this.ringSocondary = ringSocondary;
    this.ringThird = ringThird;
    this.selfAvatar = selfAvatar;
    this.selfBtn = selfBtn;
    this.selfName = selfName;
    this.selfRank = selfRank;
    this.selfRing = selfRing;
  }

  /**
   * Returns the same ConstraintLayout that bind received; this is the view to attach or to hand
   * back, for example from a Fragment's onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into layout params,
    // and the root stays detached until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies the root's layout params,
    // and the inflater then returns the inflated root itself rather than the parent, which bind
    // needs as its starting view.
    View root = inflater.inflate(R.layout.couple_sub_fragment, parent, false);
    // A true attachToParent requires a non-null parent; with null, the addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains these ids, including one inflated without this class, for
   * example by a Fragment constructor that takes a layout id. It returns a new binding or throws,
   * and never returns null.
   */
  @NonNull
  public static CoupleSubFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // The block ends with a return, so control reaches the lines after it only through one of the
    // breaks, with id holding the id that failed.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the views below rootView. A view with this id but of another
      // class throws ClassCastException at this assignment instead of taking the break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The order of lookups decides the report: if avatar_first and self_ring are both missing,
      // the search stops here and only avatar_first is named.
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

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.couple_cp_avatar;
      AvatarPlayerView coupleCpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (coupleCpAvatar == null) {
        break missingId;
      }

      id = R.id.couple_self_avatar;
      AvatarPlayerView coupleSelfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (coupleSelfAvatar == null) {
        break missingId;
      }

      id = R.id.cp_avatar_first;
      AvatarPlayerView cpAvatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarFirst == null) {
        break missingId;
      }

      id = R.id.cp_avatar_secondary;
      AvatarPlayerView cpAvatarSecondary = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarSecondary == null) {
        break missingId;
      }

      id = R.id.cp_avatar_third;
      AvatarPlayerView cpAvatarThird = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarThird == null) {
        break missingId;
      }

      id = R.id.cp_first;
      FrameLayout cpFirst = ViewBindings.findChildViewById(rootView, id);
      if (cpFirst == null) {
        break missingId;
      }

      id = R.id.cp_nickname_first;
      FlashTextView cpNicknameFirst = ViewBindings.findChildViewById(rootView, id);
      if (cpNicknameFirst == null) {
        break missingId;
      }

      id = R.id.cp_nickname_secondary;
      FlashTextView cpNicknameSecondary = ViewBindings.findChildViewById(rootView, id);
      if (cpNicknameSecondary == null) {
        break missingId;
      }

      id = R.id.cp_nickname_third;
      FlashTextView cpNicknameThird = ViewBindings.findChildViewById(rootView, id);
      if (cpNicknameThird == null) {
        break missingId;
      }

      id = R.id.cp_secondary;
      FrameLayout cpSecondary = ViewBindings.findChildViewById(rootView, id);
      if (cpSecondary == null) {
        break missingId;
      }

      id = R.id.cp_self_name;
      FlashTextView cpSelfName = ViewBindings.findChildViewById(rootView, id);
      if (cpSelfName == null) {
        break missingId;
      }

      id = R.id.cp_third;
      FrameLayout cpThird = ViewBindings.findChildViewById(rootView, id);
      if (cpThird == null) {
        break missingId;
      }

      id = R.id.empty_hint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.imv_podium;
      ImageView imvPodium = ViewBindings.findChildViewById(rootView, id);
      if (imvPodium == null) {
        break missingId;
      }

      id = R.id.layout_couple;
      FrameLayout layoutCouple = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouple == null) {
        break missingId;
      }

      id = R.id.layout_cp_name;
      ConstraintLayout layoutCpName = ViewBindings.findChildViewById(rootView, id);
      if (layoutCpName == null) {
        break missingId;
      }

      id = R.id.layout_top_three;
      ConstraintLayout layoutTopThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopThree == null) {
        break missingId;
      }

      id = R.id.love_first;
      TextView loveFirst = ViewBindings.findChildViewById(rootView, id);
      if (loveFirst == null) {
        break missingId;
      }

      id = R.id.love_secondary;
      TextView loveSecondary = ViewBindings.findChildViewById(rootView, id);
      if (loveSecondary == null) {
        break missingId;
      }

      id = R.id.love_third;
      TextView loveThird = ViewBindings.findChildViewById(rootView, id);
      if (loveThird == null) {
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

      id = R.id.rank_first;
      ConstraintLayout rankFirst = ViewBindings.findChildViewById(rootView, id);
      if (rankFirst == null) {
        break missingId;
      }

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

      id = R.id.ring_first;
      RingView ringFirst = ViewBindings.findChildViewById(rootView, id);
      if (ringFirst == null) {
        break missingId;
      }

      // The layout must keep this id spelled ring_socondary, or bind stops here.
      id = R.id.ring_socondary;
      RingView ringSocondary = ViewBindings.findChildViewById(rootView, id);
      if (ringSocondary == null) {
        break missingId;
      }

      id = R.id.ring_third;
      RingView ringThird = ViewBindings.findChildViewById(rootView, id);
      if (ringThird == null) {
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

      id = R.id.self_rank;
      TextView selfRank = ViewBindings.findChildViewById(rootView, id);
      if (selfRank == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means each local above is non-null.
      id = R.id.self_ring;
      RingView selfRing = ViewBindings.findChildViewById(rootView, id);
      if (selfRing == null) {
        break missingId;
      }

      // The root itself is not looked up by id. If it is not a ConstraintLayout, this cast throws
      // ClassCastException even though every child lookup succeeded.
      return new CoupleSubFragmentBinding((ConstraintLayout) rootView, appBarLayout, avatarFirst,
          avatarSecondary, avatarThird, coordinatorLayout, coupleCpAvatar, coupleSelfAvatar,
          cpAvatarFirst, cpAvatarSecondary, cpAvatarThird, cpFirst, cpNicknameFirst,
          cpNicknameSecondary, cpNicknameThird, cpSecondary, cpSelfName, cpThird, emptyHint,
          imvPodium, layoutCouple, layoutCpName, layoutTopThree, loveFirst, loveSecondary,
          loveThird, myRank, nicknameFirst, nicknameSecondary, nicknameThird, rankFirst,
          rankRecycler, rankSecondary, rankThird, ringFirst, ringSocondary, ringThird, selfAvatar,
          selfBtn, selfName, selfRank, selfRing);
    }
    // Gives the full resource name, for example "com.talvavia.werewolfkill:id/self_ring" when
    // self_ring is missing. An id unknown to these resources throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the resource name. Throwing
    // here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
