/*
 * Binds the lovers_activity_header layout, whose root is a FrameLayout, to typed fields for its
 * twenty-two child views: AvatarPlayerViews, image and text views, a LinearLayout, a
 * ConstraintLayout, a RecyclerView and a RingView. inflate builds the tree without letting the
 * inflater attach it, attaches it itself when asked, and passes the root to bind. bind resolves
 * the ids one by one in the listed order and aborts on the first miss with a NullPointerException
 * naming that id. A returned instance therefore has every field filled.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.RingView;

public final class LoversActivityHeaderBinding implements ViewBinding {
  /**
   * The FrameLayout passed to bind, exposed only through getRoot; unlike the public fields it is
   * not looked up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The numbered pairs avatar1/avatar2 and tvName1/tvName2 are matched to views only by their ids,
   * R.id.avatar1 and so on, not by their position in the layout.
   */
  @NonNull
  public final AvatarPlayerView avatar1;

  @NonNull
  public final AvatarPlayerView avatar2;

  @NonNull
  public final ImageView imgMore;

  /**
   * Declared as LinearLayout; if the view with id layout_love_tree is of another type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutLoveTree;

  @NonNull
  public final ImageView loveSeparator;

  @NonNull
  public final ImageView loveTreeImg;

  @NonNull
  public final TextView loveTreeTips;

  /**
   * Typed as the androidx ConstraintLayout, so the layout must use that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final ConstraintLayout playerContainer;

  /**
   * The five ring text views are AppCompatTextView rather than plain TextView, so code reading
   * them can rely on the AppCompat type.
   */
  @NonNull
  public final AppCompatTextView ringDragTipsTv;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView ringRecycler;

  @NonNull
  public final AppCompatTextView ringSortEditCancelTv;

  @NonNull
  public final AppCompatTextView ringSortEditSaveTv;

  @NonNull
  public final AppCompatTextView ringSortEditTv;

  @NonNull
  public final AppCompatTextView ringTitleTv;

  @NonNull
  public final RingView ringView;

  @NonNull
  public final TextView tvAddRing;

  @NonNull
  public final TextView tvLoveTip;

  @NonNull
  public final TextView tvLoverDays;

  @NonNull
  public final TextView tvLoverValue;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvRecentGift;

  /**
   * Private, so instances come only from bind, which passes no null argument; the parameters
   * follow the same order as the lookups in bind.
   */
  private LoversActivityHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarPlayerView avatar1, @NonNull AvatarPlayerView avatar2,
      @NonNull ImageView imgMore, @NonNull LinearLayout layoutLoveTree,
      @NonNull ImageView loveSeparator, @NonNull ImageView loveTreeImg, @NonNull TextView loveTreeTips,
      @NonNull ConstraintLayout playerContainer, @NonNull AppCompatTextView ringDragTipsTv,
      @NonNull RecyclerView ringRecycler, @NonNull AppCompatTextView ringSortEditCancelTv,
      @NonNull AppCompatTextView ringSortEditSaveTv, @NonNull AppCompatTextView ringSortEditTv,
      @NonNull AppCompatTextView ringTitleTv, @NonNull RingView ringView, @NonNull TextView tvAddRing,
      @NonNull TextView tvLoveTip, @NonNull TextView tvLoverDays, @NonNull TextView tvLoverValue,
      @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvRecentGift) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.imgMore = imgMore;
    this.layoutLoveTree = layoutLoveTree;
    this.loveSeparator = loveSeparator;
    this.loveTreeImg = loveTreeImg;
    this.loveTreeTips = loveTreeTips;
    this.playerContainer = playerContainer;
    this.ringDragTipsTv = ringDragTipsTv;
    this.ringRecycler = ringRecycler;
    this.ringSortEditCancelTv = ringSortEditCancelTv;
    this.ringSortEditSaveTv = ringSortEditSaveTv;
    this.ringSortEditTv = ringSortEditTv;
    this.ringTitleTv = ringTitleTv;
    this.ringView = ringView;
    this.tvAddRing = tvAddRing;
    this.tvLoveTip = tvLoveTip;
    this.tvLoverDays = tvLoverDays;
    this.tvLoverValue = tvLoverValue;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvRecentGift = tvRecentGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root typed as FrameLayout, narrowing ViewBinding's View return type so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static LoversActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoversActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params for the root without
    // adding it; addView below attaches it only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lovers_activity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoversActivityHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for failures: every null check breaks to it, and id
    // still holds the id that was being looked up at that moment.
    missingId: {
      id = R.id.avatar1;
      // findChildViewById returns null rather than throwing when no view under rootView has this
      // id; the check below turns that into a break.
      AvatarPlayerView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      AvatarPlayerView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.layout_love_tree;
      LinearLayout layoutLoveTree = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoveTree == null) {
        break missingId;
      }

      id = R.id.love_separator;
      ImageView loveSeparator = ViewBindings.findChildViewById(rootView, id);
      if (loveSeparator == null) {
        break missingId;
      }

      id = R.id.love_tree_img;
      ImageView loveTreeImg = ViewBindings.findChildViewById(rootView, id);
      if (loveTreeImg == null) {
        break missingId;
      }

      id = R.id.love_tree_tips;
      TextView loveTreeTips = ViewBindings.findChildViewById(rootView, id);
      if (loveTreeTips == null) {
        break missingId;
      }

      id = R.id.player_container;
      ConstraintLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.ring_drag_tips_tv;
      AppCompatTextView ringDragTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (ringDragTipsTv == null) {
        break missingId;
      }

      id = R.id.ring_recycler;
      RecyclerView ringRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ringRecycler == null) {
        break missingId;
      }

      id = R.id.ring_sort_edit_cancel_tv;
      AppCompatTextView ringSortEditCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (ringSortEditCancelTv == null) {
        break missingId;
      }

      id = R.id.ring_sort_edit_save_tv;
      AppCompatTextView ringSortEditSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (ringSortEditSaveTv == null) {
        break missingId;
      }

      id = R.id.ring_sort_edit_tv;
      AppCompatTextView ringSortEditTv = ViewBindings.findChildViewById(rootView, id);
      if (ringSortEditTv == null) {
        break missingId;
      }

      id = R.id.ring_title_tv;
      AppCompatTextView ringTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ringTitleTv == null) {
        break missingId;
      }

      id = R.id.ring_view;
      RingView ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.tv_add_ring;
      TextView tvAddRing = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRing == null) {
        break missingId;
      }

      id = R.id.tv_love_tip;
      TextView tvLoveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveTip == null) {
        break missingId;
      }

      id = R.id.tv_lover_days;
      TextView tvLoverDays = ViewBindings.findChildViewById(rootView, id);
      if (tvLoverDays == null) {
        break missingId;
      }

      id = R.id.tv_lover_value;
      TextView tvLoverValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLoverValue == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_recent_gift;
      TextView tvRecentGift = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentGift == null) {
        break missingId;
      }

      // All twenty-two lookups passed, so the only remaining failure is the cast, which needs the
      // root to be a FrameLayout.
      return new LoversActivityHeaderBinding((FrameLayout) rootView, avatar1, avatar2, imgMore,
          layoutLoveTree, loveSeparator, loveTreeImg, loveTreeTips, playerContainer, ringDragTipsTv,
          ringRecycler, ringSortEditCancelTv, ringSortEditSaveTv, ringSortEditTv, ringTitleTv,
          ringView, tvAddRing, tvLoveTip, tvLoverDays, tvLoverValue, tvName1, tvName2, tvRecentGift);
    }
    // Example: if the layout lacks ring_view, the fourteen lookups before it succeed, id is
    // R.id.ring_view at the break, and the thrown message names that resource, such as
    // package:id/ring_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
