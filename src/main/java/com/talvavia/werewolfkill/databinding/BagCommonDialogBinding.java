/*
 * Binds bag_common_dialog, a ConstraintLayout tree with 31 required child views. The children are
 * text views, image views, card and frame containers, and player views from custom widgets, an
 * SVGA library and a gift player package. inflate builds the tree, and bind looks every child up
 * by id in alphabetical order, stopping at the first one missing and throwing with its resource
 * name. Only a fully resolved tree produces an instance, whose public final fields hold each child
 * for callers to use without null checks.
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

public final class BagCommonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom widget type. bind casts the view found under avatarView to AvatarPlayerView, so the
   * layout must declare that exact class or a subclass.
   */
  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final TextView bubbleDesc;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView dressDesc;

  @NonNull
  public final TextView dressTitle;

  /**
   * dynamicProfileCardView and dynamicRoomBgView share the CustomVideoView type. Swapping their
   * ids or constructor arguments would still compile and wire the wrong player.
   */
  @NonNull
  public final CustomVideoView dynamicProfileCardView;

  @NonNull
  public final CustomVideoView dynamicRoomBgView;

  /**
   * SVGAImageView comes from the SVGA player library. Its presence here means the layout and this
   * class both depend on that library.
   */
  @NonNull
  public final SVGAImageView enterEffectView;

  @NonNull
  public final GiftVideoView homeCardView;

  /**
   * layoutBubble, layoutHomeCard, layoutRing and layoutVehicleVap are the four FrameLayout slots.
   * They are interchangeable by type, so their order in the constructor is what keeps them apart.
   */
  @NonNull
  public final FrameLayout layoutBubble;

  @NonNull
  public final ConstraintLayout layoutDisplay;

  @NonNull
  public final FrameLayout layoutHomeCard;

  /**
   * layoutProfileCard, layoutRoomBg and layoutVehicleBg are the three CardView slots. bind checks
   * only that each id exists below the root, not which views each one contains.
   */
  @NonNull
  public final CardView layoutProfileCard;

  @NonNull
  public final LinearLayout layoutProp;

  @NonNull
  public final FrameLayout layoutRing;

  @NonNull
  public final CardView layoutRoomBg;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final CardView layoutVehicleBg;

  @NonNull
  public final FrameLayout layoutVehicleVap;

  /**
   * This field starts the run of eight ImageView fields. The same-type warning about argument
   * order applies to all of them.
   */
  @NonNull
  public final ImageView micView;

  @NonNull
  public final ImageView profileCardBgView;

  @NonNull
  public final ImageView profileCardImgView;

  @NonNull
  public final ImageView propCardImage;

  @NonNull
  public final RingView ringView;

  @NonNull
  public final ImageView roomBgView;

  @NonNull
  public final ImageView roomImgView;

  @NonNull
  public final ImageView spiritView;

  @NonNull
  public final ImageView vehicleImgView;

  /**
   * Positional parameters follow the alphabetical field order. There are eight ImageView, six
   * TextView, four FrameLayout and three CardView slots, so a shifted argument still compiles and
   * wires the wrong view. The call in bind must keep exactly this order.
   */
  private BagCommonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull TextView bottomBtn,
      @NonNull TextView bubbleDesc, @NonNull BubbleView bubbleView, @NonNull TextView cancel,
      @NonNull TextView confirmBtn, @NonNull TextView dressDesc, @NonNull TextView dressTitle,
      @NonNull CustomVideoView dynamicProfileCardView, @NonNull CustomVideoView dynamicRoomBgView,
      @NonNull SVGAImageView enterEffectView, @NonNull GiftVideoView homeCardView,
      @NonNull FrameLayout layoutBubble, @NonNull ConstraintLayout layoutDisplay,
      @NonNull FrameLayout layoutHomeCard, @NonNull CardView layoutProfileCard,
      @NonNull LinearLayout layoutProp, @NonNull FrameLayout layoutRing,
      @NonNull CardView layoutRoomBg, @NonNull LinearLayout layoutTitle,
      @NonNull CardView layoutVehicleBg, @NonNull FrameLayout layoutVehicleVap,
      @NonNull ImageView micView, @NonNull ImageView profileCardBgView,
      @NonNull ImageView profileCardImgView, @NonNull ImageView propCardImage,
      @NonNull RingView ringView, @NonNull ImageView roomBgView, @NonNull ImageView roomImgView,
      @NonNull ImageView spiritView, @NonNull ImageView vehicleImgView) {
    // Only assigns. Non-null values are guaranteed by the checks in bind rather than by anything
    // in this constructor.
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bottomBtn = bottomBtn;
    this.bubbleDesc = bubbleDesc;
    this.bubbleView = bubbleView;
    this.cancel = cancel;
    this.confirmBtn = confirmBtn;
    this.dressDesc = dressDesc;
    this.dressTitle = dressTitle;
    this.dynamicProfileCardView = dynamicProfileCardView;
    this.dynamicRoomBgView = dynamicRoomBgView;
    this.enterEffectView = enterEffectView;
    this.homeCardView = homeCardView;
    this.layoutBubble = layoutBubble;
    this.layoutDisplay = layoutDisplay;
    this.layoutHomeCard = layoutHomeCard;
    this.layoutProfileCard = layoutProfileCard;
    this.layoutProp = layoutProp;
    this.layoutRing = layoutRing;
    this.layoutRoomBg = layoutRoomBg;
    this.layoutTitle = layoutTitle;
    this.layoutVehicleBg = layoutVehicleBg;
    this.layoutVehicleVap = layoutVehicleVap;
    this.micView = micView;
    this.profileCardBgView = profileCardBgView;
    this.profileCardImgView = profileCardImgView;
    this.propCardImage = propCardImage;
    this.ringView = ringView;
    this.roomBgView = roomBgView;
    this.roomImgView = roomImgView;
    this.spiritView = spiritView;
    this.vehicleImgView = vehicleImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BagCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind runs on the layout's own root. Passing parent only
    // supplies it with layout params.
    View root = inflater.inflate(R.layout.bag_common_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null, so both must
      // be given together.
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through the same lookups. A layout missing any of the 31
    // ids therefore fails at inflate time, not later when a field is used.
    return bind(root);
  }

  @NonNull
  public static BagCommonDialogBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its id.
    int id;
    // Each step sets id, then looks it up; a null result breaks out with id still naming that
    // view. Only falling off the last check reaches the constructor call. For example, if
    // bubbleView and micView are both missing, the fourth lookup breaks first and the message
    // names bubbleView.
    missingId: {
      // First of 31 lookups. Adding a view to the layout and to this class means adding a field, a
      // constructor parameter and a step here in the same alphabetical position.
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

      id = R.id.bubbleView;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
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

      // The generic result is cast to CustomVideoView on assignment. A different class under this
      // id throws ClassCastException here rather than the missing-view exception.
      id = R.id.dynamicProfileCardView;
      CustomVideoView dynamicProfileCardView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicProfileCardView == null) {
        break missingId;
      }

      id = R.id.dynamicRoomBgView;
      CustomVideoView dynamicRoomBgView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRoomBgView == null) {
        break missingId;
      }

      id = R.id.enterEffectView;
      // Found like any other child. A missing enterEffectView is reported by name, just as a
      // missing basic view would be.
      SVGAImageView enterEffectView = ViewBindings.findChildViewById(rootView, id);
      if (enterEffectView == null) {
        break missingId;
      }

      id = R.id.homeCardView;
      GiftVideoView homeCardView = ViewBindings.findChildViewById(rootView, id);
      if (homeCardView == null) {
        break missingId;
      }

      id = R.id.layoutBubble;
      FrameLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      // layoutDisplay is a ConstraintLayout of its own, separate from the root. It is found among
      // the root's descendants, never returned in place of the root.
      id = R.id.layoutDisplay;
      ConstraintLayout layoutDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplay == null) {
        break missingId;
      }

      id = R.id.layoutHomeCard;
      FrameLayout layoutHomeCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeCard == null) {
        break missingId;
      }

      id = R.id.layoutProfileCard;
      CardView layoutProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileCard == null) {
        break missingId;
      }

      id = R.id.layoutProp;
      LinearLayout layoutProp = ViewBindings.findChildViewById(rootView, id);
      if (layoutProp == null) {
        break missingId;
      }

      id = R.id.layoutRing;
      FrameLayout layoutRing = ViewBindings.findChildViewById(rootView, id);
      if (layoutRing == null) {
        break missingId;
      }

      id = R.id.layoutRoomBg;
      CardView layoutRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomBg == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutVehicleBg;
      CardView layoutVehicleBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicleBg == null) {
        break missingId;
      }

      id = R.id.layoutVehicleVap;
      FrameLayout layoutVehicleVap = ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicleVap == null) {
        break missingId;
      }

      // Start of the ImageView run: micView, profileCardBgView, profileCardImgView, propCardImage,
      // roomBgView, roomImgView, spiritView and vehicleImgView, checked in that order.
      id = R.id.micView;
      ImageView micView = ViewBindings.findChildViewById(rootView, id);
      if (micView == null) {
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

      id = R.id.propCardImage;
      ImageView propCardImage = ViewBindings.findChildViewById(rootView, id);
      if (propCardImage == null) {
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

      // Last required lookup. Passing it is what lets control fall through to the constructor call
      // below.
      id = R.id.vehicleImgView;
      ImageView vehicleImgView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImgView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout. The argument
      // list must match the constructor's parameter order one for one.
      return new BagCommonDialogBinding((ConstraintLayout) rootView, avatarView, bottomBtn,
          bubbleDesc, bubbleView, cancel, confirmBtn, dressDesc, dressTitle, dynamicProfileCardView,
          dynamicRoomBgView, enterEffectView, homeCardView, layoutBubble, layoutDisplay,
          layoutHomeCard, layoutProfileCard, layoutProp, layoutRing, layoutRoomBg, layoutTitle,
          layoutVehicleBg, layoutVehicleVap, micView, profileCardBgView, profileCardImgView,
          propCardImage, ringView, roomBgView, roomImgView, spiritView, vehicleImgView);
    }
    // id holds the last value assigned before the break, so getResourceName yields the full
    // resource name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
