/*
 * Inflates or wraps the popular_sub_fragment layout and gathers 31 of its descendant views, plus
 * the ConstraintLayout root, into one immutable holder. The inflate overloads create the view tree
 * and hand it to bind. bind resolves every view by id in alphabetical order of the field names. It
 * then either calls the private constructor with all of them or throws a NullPointerException
 * naming the first id it could not find. Callers read the public final fields directly; nothing in
 * the class replaces a reference after construction.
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
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;

/**
 * A binding keeps references to the root and all 31 child views, so holding one keeps the whole
 * inflated tree reachable.
 */
public final class PopularSubFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * appBarLayout and coordinatorLayout are bound as plain descendants of the root; bind checks
   * only that each id is present, not how the views are nested.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The First, Secondary and Third fields form three parallel sets of avatar, charm text,
   * CharmView, layout, nickname and rank container. The CharmView of the middle set is named
   * charmViewSecond, not charmViewSecondary, so search for both spellings when changing that set.
   */
  @NonNull
  public final AvatarPlayerView avatarFirst;

  @NonNull
  public final AvatarPlayerView avatarSecondary;

  @NonNull
  public final AvatarPlayerView avatarThird;

  /**
   * charm and charmNum carry no set suffix; they are separate TextViews from charmFirst,
   * charmSecondary and charmThird.
   */
  @NonNull
  public final TextView charm;

  @NonNull
  public final TextView charmFirst;

  @NonNull
  public final TextView charmNum;

  @NonNull
  public final TextView charmSecondary;

  @NonNull
  public final TextView charmThird;

  @NonNull
  public final CharmView charmViewFirst;

  @NonNull
  public final CharmView charmViewSecond;

  @NonNull
  public final CharmView charmViewThird;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * imvPodium is the only plain ImageView in the holder, and rankRecycler is the only
   * RecyclerView.
   */
  @NonNull
  public final ImageView imvPodium;

  /**
   * layoutFirst, layoutSecondary, layoutThird, layoutTopThree, myRank, rankFirst, rankSecondary
   * and rankThird are all ConstraintLayout. These eight fields are interchangeable to the
   * compiler, and only the id lookup in bind tells them apart.
   */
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
  public final ConstraintLayout rankFirst;

  @NonNull
  public final RecyclerView rankRecycler;

  @NonNull
  public final ConstraintLayout rankSecondary;

  @NonNull
  public final ConstraintLayout rankThird;

  /**
   * The self-prefixed fields repeat a single set's types (AvatarPlayerView, CharmView,
   * FlashTextView) plus two TextViews, selfBtn and selfRank.
   */
  @NonNull
  public final AvatarPlayerView selfAvatar;

  @NonNull
  public final TextView selfBtn;

  @NonNull
  public final CharmView selfCharmView;

  @NonNull
  public final FlashTextView selfName;

  @NonNull
  public final TextView selfRank;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind. Eight parameters after
   * the root are ConstraintLayout and seven are TextView, so swapping two same-typed arguments at
   * the call in bind would still compile but bind the wrong view; keep that call and this list
   * aligned.
   */
  private PopularSubFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AvatarPlayerView avatarFirst,
      @NonNull AvatarPlayerView avatarSecondary, @NonNull AvatarPlayerView avatarThird,
      @NonNull TextView charm, @NonNull TextView charmFirst, @NonNull TextView charmNum,
      @NonNull TextView charmSecondary, @NonNull TextView charmThird,
      @NonNull CharmView charmViewFirst, @NonNull CharmView charmViewSecond,
      @NonNull CharmView charmViewThird, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView imvPodium, @NonNull ConstraintLayout layoutFirst,
      @NonNull ConstraintLayout layoutSecondary, @NonNull ConstraintLayout layoutThird,
      @NonNull ConstraintLayout layoutTopThree, @NonNull ConstraintLayout myRank,
      @NonNull FlashTextView nicknameFirst, @NonNull FlashTextView nicknameSecondary,
      @NonNull FlashTextView nicknameThird, @NonNull ConstraintLayout rankFirst,
      @NonNull RecyclerView rankRecycler, @NonNull ConstraintLayout rankSecondary,
      @NonNull ConstraintLayout rankThird, @NonNull AvatarPlayerView selfAvatar,
      @NonNull TextView selfBtn, @NonNull CharmView selfCharmView, @NonNull FlashTextView selfName,
      @NonNull TextView selfRank) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarFirst = avatarFirst;
    this.avatarSecondary = avatarSecondary;
    this.avatarThird = avatarThird;
    this.charm = charm;
    this.charmFirst = charmFirst;
    this.charmNum = charmNum;
    this.charmSecondary = charmSecondary;
    this.charmThird = charmThird;
    this.charmViewFirst = charmViewFirst;
    this.charmViewSecond = charmViewSecond;
    this.charmViewThird = charmViewThird;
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
    this.rankFirst = rankFirst;
    this.rankRecycler = rankRecycler;
    this.rankSecondary = rankSecondary;
    this.rankThird = rankThird;
    this.selfAvatar = selfAvatar;
    this.selfBtn = selfBtn;
    this.selfCharmView = selfCharmView;
    this.selfName = selfName;
    this.selfRank = selfRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and root-level layout parameters from the XML are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout parameters from
    // parent, while attaching is left to addView below; that call needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popular_sub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PopularSubFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes id before its lookup, so on any break id names the failing view. For
    // example, if rankRecycler is missing, the 23 views found before it are discarded, id equals
    // R.id.rankRecycler, and rankSecondary through selfRank are never searched.
    missingId: {
      id = R.id.appBarLayout;
      // The lookup searches among rootView's descendants. A view with this id but another class
      // makes the assignment throw ClassCastException instead of breaking out with a name. If the
      // id occurs more than once, only the first match found is bound.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatarFirst;
      AvatarPlayerView avatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (avatarFirst == null) {
        break missingId;
      }

      id = R.id.avatarSecondary;
      AvatarPlayerView avatarSecondary = ViewBindings.findChildViewById(rootView, id);
      if (avatarSecondary == null) {
        break missingId;
      }

      id = R.id.avatarThird;
      AvatarPlayerView avatarThird = ViewBindings.findChildViewById(rootView, id);
      if (avatarThird == null) {
        break missingId;
      }

      id = R.id.charm;
      TextView charm = ViewBindings.findChildViewById(rootView, id);
      if (charm == null) {
        break missingId;
      }

      id = R.id.charmFirst;
      TextView charmFirst = ViewBindings.findChildViewById(rootView, id);
      if (charmFirst == null) {
        break missingId;
      }

      id = R.id.charmNum;
      TextView charmNum = ViewBindings.findChildViewById(rootView, id);
      if (charmNum == null) {
        break missingId;
      }

      id = R.id.charmSecondary;
      TextView charmSecondary = ViewBindings.findChildViewById(rootView, id);
      if (charmSecondary == null) {
        break missingId;
      }

      id = R.id.charmThird;
      TextView charmThird = ViewBindings.findChildViewById(rootView, id);
      if (charmThird == null) {
        break missingId;
      }

      id = R.id.charmViewFirst;
      CharmView charmViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (charmViewFirst == null) {
        break missingId;
      }

      id = R.id.charmViewSecond;
      CharmView charmViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (charmViewSecond == null) {
        break missingId;
      }

      id = R.id.charmViewThird;
      CharmView charmViewThird = ViewBindings.findChildViewById(rootView, id);
      if (charmViewThird == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.imvPodium;
      ImageView imvPodium = ViewBindings.findChildViewById(rootView, id);
      if (imvPodium == null) {
        break missingId;
      }

      id = R.id.layoutFirst;
      ConstraintLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layoutSecondary;
      ConstraintLayout layoutSecondary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondary == null) {
        break missingId;
      }

      id = R.id.layoutThird;
      ConstraintLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.layoutTopThree;
      ConstraintLayout layoutTopThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopThree == null) {
        break missingId;
      }

      id = R.id.myRank;
      ConstraintLayout myRank = ViewBindings.findChildViewById(rootView, id);
      if (myRank == null) {
        break missingId;
      }

      id = R.id.nicknameFirst;
      FlashTextView nicknameFirst = ViewBindings.findChildViewById(rootView, id);
      if (nicknameFirst == null) {
        break missingId;
      }

      id = R.id.nicknameSecondary;
      FlashTextView nicknameSecondary = ViewBindings.findChildViewById(rootView, id);
      if (nicknameSecondary == null) {
        break missingId;
      }

      id = R.id.nicknameThird;
      FlashTextView nicknameThird = ViewBindings.findChildViewById(rootView, id);
      if (nicknameThird == null) {
        break missingId;
      }

      id = R.id.rankFirst;
      ConstraintLayout rankFirst = ViewBindings.findChildViewById(rootView, id);
      if (rankFirst == null) {
        break missingId;
      }

      id = R.id.rankRecycler;
      RecyclerView rankRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rankRecycler == null) {
        break missingId;
      }

      id = R.id.rankSecondary;
      ConstraintLayout rankSecondary = ViewBindings.findChildViewById(rootView, id);
      if (rankSecondary == null) {
        break missingId;
      }

      id = R.id.rankThird;
      ConstraintLayout rankThird = ViewBindings.findChildViewById(rootView, id);
      if (rankThird == null) {
        break missingId;
      }

      id = R.id.selfAvatar;
      AvatarPlayerView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.selfBtn;
      TextView selfBtn = ViewBindings.findChildViewById(rootView, id);
      if (selfBtn == null) {
        break missingId;
      }

      id = R.id.selfCharmView;
      CharmView selfCharmView = ViewBindings.findChildViewById(rootView, id);
      if (selfCharmView == null) {
        break missingId;
      }

      id = R.id.selfName;
      FlashTextView selfName = ViewBindings.findChildViewById(rootView, id);
      if (selfName == null) {
        break missingId;
      }

      id = R.id.selfRank;
      TextView selfRank = ViewBindings.findChildViewById(rootView, id);
      if (selfRank == null) {
        break missingId;
      }

      // Reached only when all 31 lookups return non-null; rootView itself must be a
      // ConstraintLayout or this cast throws.
      return new PopularSubFragmentBinding((ConstraintLayout) rootView, appBarLayout, avatarFirst,
          avatarSecondary, avatarThird, charm, charmFirst, charmNum, charmSecondary, charmThird,
          charmViewFirst, charmViewSecond, charmViewThird, coordinatorLayout, imvPodium,
          layoutFirst, layoutSecondary, layoutThird, layoutTopThree, myRank, nicknameFirst,
          nicknameSecondary, nicknameThird, rankFirst, rankRecycler, rankSecondary, rankThird,
          selfAvatar, selfBtn, selfCharmView, selfName, selfRank);
    }
    // getResourceName maps the integer id to its full resource name, so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
