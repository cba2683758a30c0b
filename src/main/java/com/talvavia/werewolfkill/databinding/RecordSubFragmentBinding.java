/*
 * Wraps the record_sub_fragment layout in a holder of typed references to its views, so callers
 * reach each view through a field instead of repeated lookups. The two inflate methods create the
 * view tree and hand its root to bind. Bind resolves every required child by id and then either
 * builds the holder or throws, naming the first id it could not find. Every field is final and set
 * once in the private constructor, so a holder only ever comes from bind, and once built all its
 * view fields are non-null.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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

public final class RecordSubFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the layout root to that class; a root of any
   * other class makes bind throw ClassCastException instead of returning.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is non-null once constructed, because bind throws before
   * calling the constructor if any of its lookups returns null.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AvatarPlayerView avatarFirst;

  @NonNull
  public final AvatarPlayerView avatarSecondary;

  @NonNull
  public final AvatarPlayerView avatarThird;

  @NonNull
  public final CharmView charmViewFirst;

  @NonNull
  public final CharmView charmViewSecond;

  @NonNull
  public final CharmView charmViewThird;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatImageView firstCrown;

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
  public final ConstraintLayout rankFirst;

  @NonNull
  public final RecyclerView rankRecycler;

  @NonNull
  public final ConstraintLayout rankSecondary;

  @NonNull
  public final ConstraintLayout rankThird;

  @NonNull
  public final AvatarPlayerView selfAvatar;

  @NonNull
  public final CharmView selfCharmView;

  @NonNull
  public final FlashTextView selfName;

  @NonNull
  public final TextView selfRank;

  @NonNull
  public final TextView wins;

  @NonNull
  public final TextView winsFirst;

  @NonNull
  public final TextView winsNum;

  @NonNull
  public final TextView winsSecondary;

  @NonNull
  public final TextView winsThird;

  /**
   * Only bind calls this. Many parameters share a type, such as the nine ConstraintLayout ones
   * counting the root, so a swapped argument still compiles. The argument order in bind must
   * therefore follow this parameter list exactly.
   */
  private RecordSubFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AvatarPlayerView avatarFirst,
      @NonNull AvatarPlayerView avatarSecondary, @NonNull AvatarPlayerView avatarThird,
      @NonNull CharmView charmViewFirst, @NonNull CharmView charmViewSecond,
      @NonNull CharmView charmViewThird, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatImageView firstCrown, @NonNull ImageView imvPodium,
      @NonNull ConstraintLayout layoutFirst, @NonNull ConstraintLayout layoutSecondary,
      @NonNull ConstraintLayout layoutThird, @NonNull ConstraintLayout layoutTopThree,
      @NonNull ConstraintLayout myRank, @NonNull FlashTextView nicknameFirst,
      @NonNull FlashTextView nicknameSecondary, @NonNull FlashTextView nicknameThird,
      @NonNull ConstraintLayout rankFirst, @NonNull RecyclerView rankRecycler,
      @NonNull ConstraintLayout rankSecondary, @NonNull ConstraintLayout rankThird,
      @NonNull AvatarPlayerView selfAvatar, @NonNull CharmView selfCharmView,
      @NonNull FlashTextView selfName, @NonNull TextView selfRank, @NonNull TextView wins,
      @NonNull TextView winsFirst, @NonNull TextView winsNum, @NonNull TextView winsSecondary,
      @NonNull TextView winsThird) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarFirst = avatarFirst;
    this.avatarSecondary = avatarSecondary;
    this.avatarThird = avatarThird;
    this.charmViewFirst = charmViewFirst;
    this.charmViewSecond = charmViewSecond;
    this.charmViewThird = charmViewThird;
    this.coordinatorLayout = coordinatorLayout;
    this.firstCrown = firstCrown;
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
    this.selfCharmView = selfCharmView;
    this.selfName = selfName;
    this.selfRank = selfRank;
    this.wins = wins;
    this.winsFirst = winsFirst;
    this.winsNum = winsNum;
    this.winsSecondary = winsSecondary;
    this.winsThird = winsThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, not a copy; after inflate(inflater) it has no parent yet, so
    // the caller must attach it, for example by returning it from a fragment's onCreateView.
    return rootView;
  }

  @NonNull
  public static RecordSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the layout_
    // attributes on the layout's root tag are dropped and the view gets params only when the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  /**
   * The returned holder's getRoot is always the inflated layout root, whether or not it was added
   * to parent.
   */
  @NonNull
  public static RecordSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become layout params suited to it,
    // while false stops LayoutInflater from attaching. With true, inflate would return the parent
    // rather than the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.record_sub_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException, so callers
      // must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that contains all 31 ids looked up below, not only one made by inflate,
   * provided its root is a ConstraintLayout.
   */
  @NonNull
  public static RecordSubFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was absent. For example, if appBarLayout is found but avatar_first is not, the break leaves
    // id at R.id.avatar_first and the message reports that name.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views below rootView, and its generic result is cast to the
      // declared type. A view with the right id but another class therefore fails with
      // ClassCastException rather than yielding null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Lookup order only decides which id is reported when several views are missing; just the
      // first absent one is named, so restoring it may reveal the next.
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

      id = R.id.charmView_first;
      CharmView charmViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (charmViewFirst == null) {
        break missingId;
      }

      id = R.id.charmView_second;
      CharmView charmViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (charmViewSecond == null) {
        break missingId;
      }

      id = R.id.charmView_third;
      CharmView charmViewThird = ViewBindings.findChildViewById(rootView, id);
      if (charmViewThird == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.first_crown;
      AppCompatImageView firstCrown = ViewBindings.findChildViewById(rootView, id);
      if (firstCrown == null) {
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

      id = R.id.layout_topThree;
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

      id = R.id.self_avatar;
      AvatarPlayerView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.self_charmView;
      CharmView selfCharmView = ViewBindings.findChildViewById(rootView, id);
      if (selfCharmView == null) {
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

      id = R.id.wins;
      TextView wins = ViewBindings.findChildViewById(rootView, id);
      if (wins == null) {
        break missingId;
      }

      id = R.id.wins_first;
      TextView winsFirst = ViewBindings.findChildViewById(rootView, id);
      if (winsFirst == null) {
        break missingId;
      }

      id = R.id.wins_num;
      TextView winsNum = ViewBindings.findChildViewById(rootView, id);
      if (winsNum == null) {
        break missingId;
      }

      id = R.id.wins_secondary;
      TextView winsSecondary = ViewBindings.findChildViewById(rootView, id);
      if (winsSecondary == null) {
        break missingId;
      }

      id = R.id.wins_third;
      TextView winsThird = ViewBindings.findChildViewById(rootView, id);
      if (winsThird == null) {
        break missingId;
      }

      // Reached only after all 31 lookups found a view. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout, and the arguments follow the constructor's
      // parameter order one for one.
      return new RecordSubFragmentBinding((ConstraintLayout) rootView, appBarLayout, avatarFirst,
          avatarSecondary, avatarThird, charmViewFirst, charmViewSecond, charmViewThird,
          coordinatorLayout, firstCrown, imvPodium, layoutFirst, layoutSecondary, layoutThird,
          layoutTopThree, myRank, nicknameFirst, nicknameSecondary, nicknameThird, rankFirst,
          rankRecycler, rankSecondary, rankThird, selfAvatar, selfCharmView, selfName, selfRank,
          wins, winsFirst, winsNum, winsSecondary, winsThird);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // "package:type/entry" name, so the message points at the layout entry instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly bound instance;
    // callers wanting to recover must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
