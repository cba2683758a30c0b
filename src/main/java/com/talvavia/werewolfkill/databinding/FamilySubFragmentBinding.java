/*
 * Wraps the family_sub_fragment layout, a screen of 26 named views that includes an app bar, a
 * coordinator layout, a RecyclerView, a podium image and three parallel sets of First, Secondary
 * and Third views for avatars, charm, nicknames and rank containers. Inflating always goes through
 * bind, which resolves every view in alphabetical id order and either returns a fully populated
 * binding or throws, naming the first absent id. Each public field is final and set once in the
 * private constructor. The binding holds a strong reference to every view in the tree, so keeping
 * it longer than the view itself keeps the whole tree reachable.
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
import com.talvavia.werewolfkill.widget.FamilyFlagNewView;
import com.talvavia.werewolfkill.widget.FlashTextView;

public final class FamilySubFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * avatarFirst, avatarSecondary, avatarThird and selfFamily are all FamilyFlagNewView, so the
   * layout must declare that class or a subclass at each of these ids, or the typed lookup in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final FamilyFlagNewView avatarFirst;

  @NonNull
  public final FamilyFlagNewView avatarSecondary;

  @NonNull
  public final FamilyFlagNewView avatarThird;

  /**
   * The charm, nickname and rank fields come in First, Secondary and Third triples, one per id,
   * and bind fills each triple together, by kind rather than by position.
   */
  @NonNull
  public final TextView charmFirst;

  @NonNull
  public final TextView charmSecondary;

  @NonNull
  public final TextView charmThird;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final ImageView imvPodium;

  @NonNull
  public final ConstraintLayout layoutFamily;

  @NonNull
  public final ConstraintLayout layoutTopThree;

  @NonNull
  public final ConstraintLayout myRank;

  /**
   * nicknameFirst, nicknameSecondary, nicknameThird and selfName are typed FlashTextView, so those
   * ids must use that widget in the layout, not a plain TextView.
   */
  @NonNull
  public final FlashTextView nicknameFirst;

  @NonNull
  public final FlashTextView nicknameSecondary;

  @NonNull
  public final FlashTextView nicknameThird;

  @NonNull
  public final TextView power;

  @NonNull
  public final TextView powerNum;

  @NonNull
  public final ConstraintLayout rankFirst;

  /**
   * The only RecyclerView in the binding; it arrives with no adapter or layout manager set here,
   * so the caller must supply both before it can show items.
   */
  @NonNull
  public final RecyclerView rankRecycler;

  @NonNull
  public final ConstraintLayout rankSecondary;

  @NonNull
  public final ConstraintLayout rankThird;

  @NonNull
  public final TextView selfBtn;

  @NonNull
  public final FamilyFlagNewView selfFamily;

  @NonNull
  public final FlashTextView selfName;

  @NonNull
  public final TextView selfRank;

  /**
   * Parameters follow the same alphabetical order that bind uses, so adding a view means inserting
   * it at its sorted position in the field list, the constructor, this parameter list and the call
   * in bind.
   */
  private FamilySubFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FamilyFlagNewView avatarFirst,
      @NonNull FamilyFlagNewView avatarSecondary, @NonNull FamilyFlagNewView avatarThird,
      @NonNull TextView charmFirst, @NonNull TextView charmSecondary, @NonNull TextView charmThird,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView emptyHint,
      @NonNull ImageView imvPodium, @NonNull ConstraintLayout layoutFamily,
      @NonNull ConstraintLayout layoutTopThree, @NonNull ConstraintLayout myRank,
      @NonNull FlashTextView nicknameFirst, @NonNull FlashTextView nicknameSecondary,
      @NonNull FlashTextView nicknameThird, @NonNull TextView power, @NonNull TextView powerNum,
      @NonNull ConstraintLayout rankFirst, @NonNull RecyclerView rankRecycler,
      @NonNull ConstraintLayout rankSecondary, @NonNull ConstraintLayout rankThird,
      @NonNull TextView selfBtn, @NonNull FamilyFlagNewView selfFamily,
      @NonNull FlashTextView selfName, @NonNull TextView selfRank) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarFirst = avatarFirst;
    this.avatarSecondary = avatarSecondary;
    this.avatarThird = avatarThird;
    this.charmFirst = charmFirst;
    this.charmSecondary = charmSecondary;
    this.charmThird = charmThird;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyHint = emptyHint;
    this.imvPodium = imvPodium;
    this.layoutFamily = layoutFamily;
    this.layoutTopThree = layoutTopThree;
    this.myRank = myRank;
    this.nicknameFirst = nicknameFirst;
    this.nicknameSecondary = nicknameSecondary;
    this.nicknameThird = nicknameThird;
    this.power = power;
    this.powerNum = powerNum;
    this.rankFirst = rankFirst;
    this.rankRecycler = rankRecycler;
    this.rankSecondary = rankSecondary;
    this.rankThird = rankThird;
    this.selfBtn = selfBtn;
    this.selfFamily = selfFamily;
    this.selfName = selfName;
    this.selfRank = selfRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilySubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container; use the
    // overload with a parent when those params must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilySubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so inflate returns this layout's own root, not the parent,
    // and bind can cast that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.family_sub_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilySubFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: any null lookup breaks out with id still
    // holding the id that failed. With 26 lookups in sequence, a layout missing both empty_hint
    // and self_rank reports only empty_hint, since it sorts first.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_first;
      FamilyFlagNewView avatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (avatarFirst == null) {
        break missingId;
      }

      id = R.id.avatar_secondary;
      FamilyFlagNewView avatarSecondary = ViewBindings.findChildViewById(rootView, id);
      if (avatarSecondary == null) {
        break missingId;
      }

      id = R.id.avatar_third;
      FamilyFlagNewView avatarThird = ViewBindings.findChildViewById(rootView, id);
      if (avatarThird == null) {
        break missingId;
      }

      id = R.id.charm_first;
      TextView charmFirst = ViewBindings.findChildViewById(rootView, id);
      if (charmFirst == null) {
        break missingId;
      }

      id = R.id.charm_secondary;
      TextView charmSecondary = ViewBindings.findChildViewById(rootView, id);
      if (charmSecondary == null) {
        break missingId;
      }

      id = R.id.charm_third;
      TextView charmThird = ViewBindings.findChildViewById(rootView, id);
      if (charmThird == null) {
        break missingId;
      }

      // coordinatorLayout and appBarLayout are looked up separately from the root, so they are
      // found at any depth below it, not only as direct children.
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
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

      id = R.id.layout_family;
      ConstraintLayout layoutFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamily == null) {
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

      // power and power_num are distinct ids; because power sorts first it is checked first, and
      // each gets its own null check.
      id = R.id.power;
      TextView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.power_num;
      TextView powerNum = ViewBindings.findChildViewById(rootView, id);
      if (powerNum == null) {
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

      id = R.id.self_btn;
      TextView selfBtn = ViewBindings.findChildViewById(rootView, id);
      if (selfBtn == null) {
        break missingId;
      }

      id = R.id.self_family;
      FamilyFlagNewView selfFamily = ViewBindings.findChildViewById(rootView, id);
      if (selfFamily == null) {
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

      // Reached only after all 26 lookups returned non-null, so every field of the new binding is
      // set. The cast of rootView is the last check, and it fails if the layout's root is not a
      // ConstraintLayout.
      return new FamilySubFragmentBinding((ConstraintLayout) rootView, appBarLayout, avatarFirst,
          avatarSecondary, avatarThird, charmFirst, charmSecondary, charmThird, coordinatorLayout,
          emptyHint, imvPodium, layoutFamily, layoutTopThree, myRank, nicknameFirst,
          nicknameSecondary, nicknameThird, power, powerNum, rankFirst, rankRecycler,
          rankSecondary, rankThird, selfBtn, selfFamily, selfName, selfRank);
    }
    // Converts the failing int id into its resource name so the message reads like id/self_rank
    // instead of a raw number; the exception is a NullPointerException even though no null was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
