/*
 * Holds typed references to the 24 child views of the bag_detail_dialog layout, so callers reach
 * them without doing their own lookups. An instance comes from inflate, which inflates the layout
 * without attaching it and passes the root to bind, or from bind called on a root inflated
 * elsewhere. bind resolves every id in a fixed order and builds the object only when all of them
 * are found. Otherwise it throws NullPointerException naming the first missing id. The fields
 * never change after construction, and getRoot exposes the ConstraintLayout root.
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

public final class BagDetailDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts its argument to ConstraintLayout only
   * after all 24 lookups succeed, so a root of another type fails there with ClassCastException
   * instead of with a missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once from a lookup that bind has already checked for null,
   * so callers can use it without null checks for as long as they keep this binding.
   */
  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final TextView bubbleDesc;

  @NonNull
  public final BubbleView bubbleView;

  /**
   * contentPanel is a descendant of the root and never the root itself, because findChildViewById
   * skips the view it is given. getRoot and contentPanel therefore return different views.
   */
  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final TextView dressDesc;

  @NonNull
  public final TextView dressTitle;

  /**
   * dynamicRoomBgView and homeCardView use view types from the giftplayer package, and
   * enterEffectView is an SVGAImageView. The binding only finds these views and does not start or
   * configure any playback.
   */
  @NonNull
  public final CustomVideoView dynamicRoomBgView;

  @NonNull
  public final SVGAImageView enterEffectView;

  @NonNull
  public final GiftVideoView homeCardView;

  @NonNull
  public final FrameLayout layoutBubble;

  @NonNull
  public final FrameLayout layoutHomeCard;

  @NonNull
  public final LinearLayout layoutProp;

  @NonNull
  public final FrameLayout layoutRoomBg;

  /**
   * The id layout_title is also used in bag_item_view. Lookups are limited to the root passed to
   * bind, so this field refers to a view inside this dialog's own tree.
   */
  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final CardView layoutVehicleBg;

  @NonNull
  public final FrameLayout layoutVehicleVap;

  @NonNull
  public final ImageView micView;

  @NonNull
  public final TextView propCardDesc;

  @NonNull
  public final ImageView propCardImage;

  @NonNull
  public final RingView ringView;

  @NonNull
  public final ImageView roomBgView;

  @NonNull
  public final ImageView roomImgView;

  @NonNull
  public final ImageView vehicleImgView;

  /**
   * Private, so bind is the only way to build an instance. bind passes views already checked for
   * null, and the constructor only stores them.
   */
  private BagDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull TextView bottomBtn,
      @NonNull TextView bubbleDesc, @NonNull BubbleView bubbleView,
      @NonNull ConstraintLayout contentPanel, @NonNull TextView dressDesc,
      @NonNull TextView dressTitle, @NonNull CustomVideoView dynamicRoomBgView,
      @NonNull SVGAImageView enterEffectView, @NonNull GiftVideoView homeCardView,
      @NonNull FrameLayout layoutBubble, @NonNull FrameLayout layoutHomeCard,
      @NonNull LinearLayout layoutProp, @NonNull FrameLayout layoutRoomBg,
      @NonNull LinearLayout layoutTitle, @NonNull CardView layoutVehicleBg,
      @NonNull FrameLayout layoutVehicleVap, @NonNull ImageView micView,
      @NonNull TextView propCardDesc, @NonNull ImageView propCardImage,
      @NonNull RingView ringView, @NonNull ImageView roomBgView, @NonNull ImageView roomImgView,
      @NonNull ImageView vehicleImgView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bottomBtn = bottomBtn;
    this.bubbleDesc = bubbleDesc;
    this.bubbleView = bubbleView;
    this.contentPanel = contentPanel;
    this.dressDesc = dressDesc;
    this.dressTitle = dressTitle;
    this.dynamicRoomBgView = dynamicRoomBgView;
    this.enterEffectView = enterEffectView;
    this.homeCardView = homeCardView;
    this.layoutBubble = layoutBubble;
    this.layoutHomeCard = layoutHomeCard;
    this.layoutProp = layoutProp;
    this.layoutRoomBg = layoutRoomBg;
    this.layoutTitle = layoutTitle;
    this.layoutVehicleBg = layoutVehicleBg;
    this.layoutVehicleVap = layoutVehicleVap;
    this.micView = micView;
    this.propCardDesc = propCardDesc;
    this.propCardImage = propCardImage;
    this.ringView = ringView;
    this.roomBgView = roomBgView;
    this.roomImgView = roomImgView;
    this.vehicleImgView = vehicleImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static BagDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is then added with
   * parent.addView, which throws NullPointerException on a null parent.
   */
  @NonNull
  public static BagDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so the root's layout
    // params are built from it. Attaching is done by hand below, because inflating with attach set
    // to true returns parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.bag_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all 24 ids with matching view types, such as a root
   * inflated elsewhere from bag_detail_dialog.
   */
  @NonNull
  public static BagDetailDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its id is reported.
    int id;
    // id is assigned before each search, so after a break it still holds the id that failed.
    // Searches run in alphabetical order of id name: if bubble_view and mic_view are both absent,
    // the error names bubble_view and mic_view is never checked.
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById returns null when no descendant has the id. Its result is cast to the
      // declared type, so a view with the right id but a different class throws ClassCastException
      // instead of reaching the null check.
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bottom_btn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.bubble_desc;
      TextView bubbleDesc = ViewBindings.findChildViewById(rootView, id);
      if (bubbleDesc == null) {
        break missingId;
      }

      id = R.id.bubble_view;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.dress_desc;
      TextView dressDesc = ViewBindings.findChildViewById(rootView, id);
      if (dressDesc == null) {
        break missingId;
      }

      id = R.id.dress_title;
      TextView dressTitle = ViewBindings.findChildViewById(rootView, id);
      if (dressTitle == null) {
        break missingId;
      }

      id = R.id.dynamic_room_bg_view;
      CustomVideoView dynamicRoomBgView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRoomBgView == null) {
        break missingId;
      }

      id = R.id.enter_effect_view;
      SVGAImageView enterEffectView = ViewBindings.findChildViewById(rootView, id);
      if (enterEffectView == null) {
        break missingId;
      }

      id = R.id.home_card_view;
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

      id = R.id.layout_prop;
      LinearLayout layoutProp = ViewBindings.findChildViewById(rootView, id);
      if (layoutProp == null) {
        break missingId;
      }

      id = R.id.layout_room_bg;
      FrameLayout layoutRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomBg == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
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

      id = R.id.mic_view;
      ImageView micView = ViewBindings.findChildViewById(rootView, id);
      if (micView == null) {
        break missingId;
      }

      id = R.id.prop_card_desc;
      TextView propCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (propCardDesc == null) {
        break missingId;
      }

      id = R.id.prop_card_image;
      ImageView propCardImage = ViewBindings.findChildViewById(rootView, id);
      if (propCardImage == null) {
        break missingId;
      }

      id = R.id.ring_view;
      RingView ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.room_bg_view;
      ImageView roomBgView = ViewBindings.findChildViewById(rootView, id);
      if (roomBgView == null) {
        break missingId;
      }

      id = R.id.room_img_view;
      ImageView roomImgView = ViewBindings.findChildViewById(rootView, id);
      if (roomImgView == null) {
        break missingId;
      }

      id = R.id.vehicle_img_view;
      ImageView vehicleImgView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImgView == null) {
        break missingId;
      }

      // Reached only when all 24 lookups have returned views.
      return new BagDetailDialogBinding((ConstraintLayout) rootView, avatarView, bottomBtn,
          bubbleDesc, bubbleView, contentPanel, dressDesc, dressTitle, dynamicRoomBgView,
          enterEffectView, homeCardView, layoutBubble, layoutHomeCard, layoutProp, layoutRoomBg,
          layoutTitle, layoutVehicleBg, layoutVehicleVap, micView, propCardDesc, propCardImage,
          ringView, roomBgView, roomImgView, vehicleImgView);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a failed
    // first lookup yields a name ending in id/avatar_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
