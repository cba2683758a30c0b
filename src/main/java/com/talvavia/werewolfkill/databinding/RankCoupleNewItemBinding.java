/*
 * Binds the rank_couple_new_item layout's views to typed fields for one couple entry. inflate
 * builds the tree from that layout and delegates to bind, which looks up nine child IDs and reuses
 * the root itself for layoutRankUserItem. The private constructor only stores what bind found, so
 * each public field refers to an existing view for as long as the instance lives.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.RingView;

public final class RankCoupleNewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarRing;

  @NonNull
  public final FlashTextView cpNickname;

  @NonNull
  public final TextView descTitle;

  /**
   * Not found by search: bind assigns it by casting the root, so the layout's root view is
   * expected to carry this ID.
   */
  @NonNull
  public final ConstraintLayout layoutRankUserItem;

  @NonNull
  public final TextView loveVal;

  @NonNull
  public final FlashTextView nickname;

  @NonNull
  public final TextView rank;

  @NonNull
  public final AvatarPlayerView rankCoupleCpUserAvatar;

  @NonNull
  public final AvatarPlayerView rankCoupleUserAvatar;

  @NonNull
  public final RingView ring;

  private RankCoupleNewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarRing, @NonNull FlashTextView cpNickname,
      @NonNull TextView descTitle, @NonNull ConstraintLayout layoutRankUserItem,
      @NonNull TextView loveVal, @NonNull FlashTextView nickname, @NonNull TextView rank,
      @NonNull AvatarPlayerView rankCoupleCpUserAvatar,
      @NonNull AvatarPlayerView rankCoupleUserAvatar, @NonNull RingView ring) {
    this.rootView = rootView;
    this.avatarRing = avatarRing;
    this.cpNickname = cpNickname;
    this.descTitle = descTitle;
    this.layoutRankUserItem = layoutRankUserItem;
    this.loveVal = loveVal;
    this.nickname = nickname;
    this.rank = rank;
    this.rankCoupleCpUserAvatar = rankCoupleCpUserAvatar;
    this.rankCoupleUserAvatar = rankCoupleUserAvatar;
    this.ring = ring;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankCoupleNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankCoupleNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, not parent, and bind
    // receives that root.
    View root = inflater.inflate(R.layout.rank_couple_new_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankCoupleNewItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id tracks the ID currently being looked up, so a break from any check lets the code below
    // name the missing view.
    missingId: {
      id = R.id.avatarRing;
      FrameLayout avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.cpNickname;
      FlashTextView cpNickname = ViewBindings.findChildViewById(rootView, id);
      if (cpNickname == null) {
        break missingId;
      }

      id = R.id.descTitle;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after three lookups
      // have passed, and the missing-ID path is never reached. The cast result is reused for both
      // rootView and this field.
      ConstraintLayout layoutRankUserItem = (ConstraintLayout) rootView;

      id = R.id.loveVal;
      TextView loveVal = ViewBindings.findChildViewById(rootView, id);
      if (loveVal == null) {
        break missingId;
      }

      id = R.id.nickname;
      FlashTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rankCoupleCpUserAvatar;
      AvatarPlayerView rankCoupleCpUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rankCoupleCpUserAvatar == null) {
        break missingId;
      }

      id = R.id.rankCoupleUserAvatar;
      AvatarPlayerView rankCoupleUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rankCoupleUserAvatar == null) {
        break missingId;
      }

      id = R.id.ring;
      RingView ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeed; rootView and layoutRankUserItem are passed as the
      // same object.
      return new RankCoupleNewItemBinding((ConstraintLayout) rootView, avatarRing, cpNickname,
          descTitle, layoutRankUserItem, loveVal, nickname, rank, rankCoupleCpUserAvatar,
          rankCoupleUserAvatar, ring);
    }
    // For example, a layout without ring produces a message that ends in ":id/ring".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
