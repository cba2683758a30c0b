/*
 * Binds the views of the dress_detail_dialog layout to typed fields for direct access. The two
 * inflate methods build the tree from R.layout.dress_detail_dialog and hand its root to bind,
 * which can also be applied to a tree inflated elsewhere. bind looks up 25 child views by id in a
 * fixed order, throws on the first one that is absent, and otherwise passes all of them to the
 * private constructor. Every reference is final, so a binding stays tied to the single tree it was
 * built from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talvavia.giftplayer.GiftVideoView;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.BubbleView;
import com.talvavia.werewolfkill.widget.RingView;

/**
 * Unlike DressCommonDialogBinding, it binds no price, coin or profile-card views; instead it binds
 * contentPanel, bottomBtn, tvDiscount and the multi-price and other-dress containers. Instances
 * exist only through bind, which guarantees that every field is non-null.
 */
@SuppressWarnings("all")
public final class DressDetailDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final TextView bubbleDesc;

  @NonNull
  public final BubbleView bubbleImgView;

  /**
   * Bound from the id content_panel; it is a child container, separate from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final TextView dressDesc;

  @NonNull
  public final TextView dressOtherDesc;

  @NonNull
  public final TextView dressTitle;

  @NonNull
  public final SVGAImageView enterEffectView;

  @NonNull
  public final GiftVideoView homeCardView;

  @NonNull
  public final FrameLayout layoutBubble;

  @NonNull
  public final FrameLayout layoutHomeCard;

  /**
   * layoutMultiPrice, layoutOtherDress and layoutOtherPrice must be LinearLayout elements in the
   * layout; a different element type under these ids makes bind throw ClassCastException at the
   * typed assignment.
   */
  @NonNull
  public final LinearLayout layoutMultiPrice;

  @NonNull
  public final LinearLayout layoutOtherDress;

  @NonNull
  public final LinearLayout layoutOtherPrice;

  @NonNull
  public final CardView layoutRoomBg;

  @NonNull
  public final CardView layoutVehicleBg;

  @NonNull
  public final FrameLayout layoutVehicleVap;

  @NonNull
  public final ImageView micView;

  @NonNull
  public final RingView ringView;

  @NonNull
  public final ImageView roomBgView;

  @NonNull
  public final ImageView roomImgView;

  @NonNull
  public final ImageView spiritView;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final ImageView vehicleImgView;

  /**
   * Stores its arguments without checks. The argument order must match the call in bind, since
   * many parameters share a type and a swapped pair would still compile.
   */
  private DressDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull TextView bottomBtn,
      @NonNull TextView bubbleDesc, @NonNull BubbleView bubbleImgView,
      @NonNull ConstraintLayout contentPanel, @NonNull TextView dressDesc,
      @NonNull TextView dressOtherDesc, @NonNull TextView dressTitle,
      @NonNull SVGAImageView enterEffectView, @NonNull GiftVideoView homeCardView,
      @NonNull FrameLayout layoutBubble, @NonNull FrameLayout layoutHomeCard,
      @NonNull LinearLayout layoutMultiPrice, @NonNull LinearLayout layoutOtherDress,
      @NonNull LinearLayout layoutOtherPrice, @NonNull CardView layoutRoomBg,
      @NonNull CardView layoutVehicleBg, @NonNull FrameLayout layoutVehicleVap,
      @NonNull ImageView micView, @NonNull RingView ringView, @NonNull ImageView roomBgView,
      @NonNull ImageView roomImgView, @NonNull ImageView spiritView, @NonNull TextView tvDiscount,
      @NonNull ImageView vehicleImgView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bottomBtn = bottomBtn;
    this.bubbleDesc = bubbleDesc;
    this.bubbleImgView = bubbleImgView;
    this.contentPanel = contentPanel;
    this.dressDesc = dressDesc;
    this.dressOtherDesc = dressOtherDesc;
    this.dressTitle = dressTitle;
    this.enterEffectView = enterEffectView;
    this.homeCardView = homeCardView;
    this.layoutBubble = layoutBubble;
    this.layoutHomeCard = layoutHomeCard;
    this.layoutMultiPrice = layoutMultiPrice;
    this.layoutOtherDress = layoutOtherDress;
    this.layoutOtherPrice = layoutOtherPrice;
    this.layoutRoomBg = layoutRoomBg;
    this.layoutVehicleBg = layoutVehicleBg;
    this.layoutVehicleVap = layoutVehicleVap;
    this.micView = micView;
    this.ringView = ringView;
    this.roomBgView = roomBgView;
    this.roomImgView = roomImgView;
    this.spiritView = spiritView;
    this.tvDiscount = tvDiscount;
    this.vehicleImgView = vehicleImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no LayoutParams are derived for the root until it is added to a
   * container.
   */
  @NonNull
  public static DressDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static DressDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root itself while
    // parent, if given, still supplies LayoutParams; attachment is then done explicitly.
    View root = inflater.inflate(R.layout.dress_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressDetailDialogBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the failure path can name it after a break.
    int id;
    // Any break leaves this block and falls through to the exception; success returns from inside
    // it.
    missingId: {
      // Lookups stop at the first missing id. For example, if everything through layoutBubble is
      // found but layout_home_card is absent, id is R.id.layout_home_card at the break and none of
      // the later ids are checked.
      id = R.id.avatarView;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bottomBtn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.bubbleDesc;
      TextView bubbleDesc = ViewBindings.findChildViewById(rootView, id);
      if (bubbleDesc == null) {
        break missingId;
      }

      id = R.id.bubbleImgView;
      BubbleView bubbleImgView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleImgView == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.dressDesc;
      TextView dressDesc = ViewBindings.findChildViewById(rootView, id);
      if (dressDesc == null) {
        break missingId;
      }

      id = R.id.dressOtherDesc;
      TextView dressOtherDesc = ViewBindings.findChildViewById(rootView, id);
      if (dressOtherDesc == null) {
        break missingId;
      }

      id = R.id.dressTitle;
      TextView dressTitle = ViewBindings.findChildViewById(rootView, id);
      if (dressTitle == null) {
        break missingId;
      }

      id = R.id.enterEffectView;
      SVGAImageView enterEffectView = ViewBindings.findChildViewById(rootView, id);
      if (enterEffectView == null) {
        break missingId;
      }

      id = R.id.homeCardView;
      GiftVideoView homeCardView = ViewBindings.findChildViewById(rootView, id);
      if (homeCardView == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      FrameLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.layout_home_card;
      FrameLayout layoutHomeCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeCard == null) {
        break missingId;
      }

      id = R.id.layout_multi_price;
      LinearLayout layoutMultiPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiPrice == null) {
        break missingId;
      }

      id = R.id.layout_other_dress;
      LinearLayout layoutOtherDress = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherDress == null) {
        break missingId;
      }

      id = R.id.layout_other_price;
      LinearLayout layoutOtherPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherPrice == null) {
        break missingId;
      }

      id = R.id.layout_room_bg;
      CardView layoutRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomBg == null) {
        break missingId;
      }

      id = R.id.layout_vehicle_bg;
      CardView layoutVehicleBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicleBg == null) {
        break missingId;
      }

      id = R.id.layout_vehicle_vap;
      FrameLayout layoutVehicleVap = ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicleVap == null) {
        break missingId;
      }

      id = R.id.micView;
      ImageView micView = ViewBindings.findChildViewById(rootView, id);
      if (micView == null) {
        break missingId;
      }

      id = R.id.ringView;
      RingView ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.roomBgView;
      ImageView roomBgView = ViewBindings.findChildViewById(rootView, id);
      if (roomBgView == null) {
        break missingId;
      }

      id = R.id.roomImgView;
      ImageView roomImgView = ViewBindings.findChildViewById(rootView, id);
      if (roomImgView == null) {
        break missingId;
      }

      id = R.id.spiritView;
      ImageView spiritView = ViewBindings.findChildViewById(rootView, id);
      if (spiritView == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.vehicleImgView;
      ImageView vehicleImgView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImgView == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed; the root is cast here, after every lookup, so a
      // root that is not a ConstraintLayout surfaces as ClassCastException rather than the
      // missing-id message.
      return new DressDetailDialogBinding((ConstraintLayout) rootView, avatarView, bottomBtn,
          bubbleDesc, bubbleImgView, contentPanel, dressDesc, dressOtherDesc, dressTitle,
          enterEffectView, homeCardView, layoutBubble, layoutHomeCard, layoutMultiPrice,
          layoutOtherDress, layoutOtherPrice, layoutRoomBg, layoutVehicleBg, layoutVehicleVap,
          micView, ringView, roomBgView, roomImgView, spiritView, tvDiscount, vehicleImgView);
    }
    // Turns the numeric id into its package:type/entry name for the message, for example one
    // ending in id/tvDiscount.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull guarantee of every field; no partly bound instance is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
