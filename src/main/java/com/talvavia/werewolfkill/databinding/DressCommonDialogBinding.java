/*
 * Binds the views of the dress_common_dialog layout to typed fields so callers can reach them
 * without repeated lookups. The inflate methods build the tree from R.layout.dress_common_dialog
 * and pass its root to bind, which can also be called directly on a tree inflated elsewhere. bind
 * looks up 32 child views by id in a fixed order, stops at the first one that is absent and
 * throws, and otherwise hands every view to the private constructor. Each reference is final and
 * set once, so a new view tree needs a new binding.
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
import com.talvavia.giftplayer.CustomVideoView;
import com.talvavia.giftplayer.GiftVideoView;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.BubbleView;
import com.talvavia.werewolfkill.widget.RingView;

/**
 * Holds one resolved reference per id in the layout, plus the root. Instances come only from bind
 * because the constructor is private, and every public field is non-null since bind throws before
 * construction if any view is missing.
 */
@SuppressWarnings("all")
public final class DressCommonDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed view to ConstraintLayout, so
   * the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers read the public fields directly; their names are the camel-case forms of the layout
   * ids, for example coin_icon becomes coinIcon and layout_profileCard becomes layoutProfileCard.
   */
  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final TextView bubbleDesc;

  @NonNull
  public final BubbleView bubbleImgView;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final TextView dressDesc;

  @NonNull
  public final TextView dressTitle;

  /**
   * Typed as CustomVideoView while homeCardView is a GiftVideoView; each declared type must match
   * the element under that id, otherwise the typed assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CustomVideoView dynamicProfileCardView;

  @NonNull
  public final SVGAImageView enterEffectView;

  @NonNull
  public final GiftVideoView homeCardView;

  @NonNull
  public final FrameLayout layoutBubble;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutBuy;

  @NonNull
  public final ConstraintLayout layoutDescription;

  @NonNull
  public final ConstraintLayout layoutDisplay;

  @NonNull
  public final FrameLayout layoutHomeCard;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final CardView layoutProfileCard;

  @NonNull
  public final CardView layoutRoomBg;

  @NonNull
  public final CardView layoutVehicleBg;

  @NonNull
  public final FrameLayout layoutVehicleVap;

  @NonNull
  public final ImageView micView;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView profileCardBgView;

  @NonNull
  public final ImageView profileCardImgView;

  @NonNull
  public final RingView ringView;

  @NonNull
  public final ImageView roomBgView;

  @NonNull
  public final ImageView roomImgView;

  @NonNull
  public final ImageView spiritView;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView vehicleImgView;

  /**
   * Only stores its arguments and performs no checks, because bind has already confirmed that each
   * view exists.
   */
  private DressCommonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull TextView bubbleDesc,
      @NonNull BubbleView bubbleImgView, @NonNull ImageView coinIcon, @NonNull TextView discount,
      @NonNull TextView discountPrice, @NonNull TextView dressDesc, @NonNull TextView dressTitle,
      @NonNull CustomVideoView dynamicProfileCardView, @NonNull SVGAImageView enterEffectView,
      @NonNull GiftVideoView homeCardView, @NonNull FrameLayout layoutBubble,
      @NonNull ConstraintLayout layoutButton, @NonNull ConstraintLayout layoutBuy,
      @NonNull ConstraintLayout layoutDescription, @NonNull ConstraintLayout layoutDisplay,
      @NonNull FrameLayout layoutHomeCard, @NonNull LinearLayout layoutPrice,
      @NonNull CardView layoutProfileCard, @NonNull CardView layoutRoomBg,
      @NonNull CardView layoutVehicleBg, @NonNull FrameLayout layoutVehicleVap,
      @NonNull ImageView micView, @NonNull TextView price, @NonNull ImageView profileCardBgView,
      @NonNull ImageView profileCardImgView, @NonNull RingView ringView,
      @NonNull ImageView roomBgView, @NonNull ImageView roomImgView, @NonNull ImageView spiritView,
      @NonNull TextView text, @NonNull ImageView vehicleImgView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bubbleDesc = bubbleDesc;
    this.bubbleImgView = bubbleImgView;
    this.coinIcon = coinIcon;
    this.discount = discount;
    this.discountPrice = discountPrice;
    this.dressDesc = dressDesc;
    this.dressTitle = dressTitle;
    this.dynamicProfileCardView = dynamicProfileCardView;
    this.enterEffectView = enterEffectView;
    this.homeCardView = homeCardView;
    this.layoutBubble = layoutBubble;
    this.layoutButton = layoutButton;
    this.layoutBuy = layoutBuy;
    this.layoutDescription = layoutDescription;
    this.layoutDisplay = layoutDisplay;
    this.layoutHomeCard = layoutHomeCard;
    this.layoutPrice = layoutPrice;
    this.layoutProfileCard = layoutProfileCard;
    this.layoutRoomBg = layoutRoomBg;
    this.layoutVehicleBg = layoutVehicleBg;
    this.layoutVehicleVap = layoutVehicleVap;
    this.micView = micView;
    this.price = price;
    this.profileCardBgView = profileCardBgView;
    this.profileCardImgView = profileCardImgView;
    this.ringView = ringView;
    this.roomBgView = roomBgView;
    this.roomImgView = roomImgView;
    this.spiritView = spiritView;
    this.text = text;
    this.vehicleImgView = vehicleImgView;
  }

  /**
   * Returns the same root view on every call, namely the one that inflate created or that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For use when there is no container: it inflates with a null parent and no attachment, so the
   * root's layout_ attributes get no LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static DressCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static DressCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachment is requested, so inflate returns the
    // layout's own root rather than parent while parent still supplies matching LayoutParams;
    // attaching by hand afterwards keeps bind working on the correct view.
    View root = inflater.inflate(R.layout.dress_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DressCommonDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break out of the labeled block, it names the
    // view that was not found.
    int id;
    // Breaking out of this labeled block skips construction and falls through to the exception
    // below; the successful path returns from inside it.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only that one id is reported. For
      // example, if avatarView through discount are found but discountPrice is absent, id holds
      // R.id.discountPrice at the break, the remaining lookups never run, and the message names
      // discountPrice.
      id = R.id.avatarView;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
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

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discountPrice;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.dressDesc;
      TextView dressDesc = ViewBindings.findChildViewById(rootView, id);
      if (dressDesc == null) {
        break missingId;
      }

      id = R.id.dressTitle;
      TextView dressTitle = ViewBindings.findChildViewById(rootView, id);
      if (dressTitle == null) {
        break missingId;
      }

      id = R.id.dynamicProfileCardView;
      CustomVideoView dynamicProfileCardView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicProfileCardView == null) {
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

      id = R.id.layout_button;
      ConstraintLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_buy;
      ConstraintLayout layoutBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuy == null) {
        break missingId;
      }

      id = R.id.layout_description;
      ConstraintLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layout_display;
      ConstraintLayout layoutDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplay == null) {
        break missingId;
      }

      id = R.id.layout_home_card;
      FrameLayout layoutHomeCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeCard == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_profileCard;
      CardView layoutProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileCard == null) {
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.profileCardBgView;
      ImageView profileCardBgView = ViewBindings.findChildViewById(rootView, id);
      if (profileCardBgView == null) {
        break missingId;
      }

      id = R.id.profileCardImgView;
      ImageView profileCardImgView = ViewBindings.findChildViewById(rootView, id);
      if (profileCardImgView == null) {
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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.vehicleImgView;
      ImageView vehicleImgView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImgView == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed; the root cast is evaluated here, after every
      // lookup, so a tree whose root is not a ConstraintLayout fails with ClassCastException
      // rather than the missing-id message.
      return new DressCommonDialogBinding((ConstraintLayout) rootView, avatarView, bubbleDesc,
          bubbleImgView, coinIcon, discount, discountPrice, dressDesc, dressTitle,
          dynamicProfileCardView, enterEffectView, homeCardView, layoutBubble, layoutButton,
          layoutBuy, layoutDescription, layoutDisplay, layoutHomeCard, layoutPrice,
          layoutProfileCard, layoutRoomBg, layoutVehicleBg, layoutVehicleVap, micView, price,
          profileCardBgView, profileCardImgView, ringView, roomBgView, roomImgView, spiritView, text,
          vehicleImgView);
    }
    // Converts the numeric id into its full package:type/entry resource name so the message
    // identifies the layout entry, for example one ending in id/vehicleImgView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
