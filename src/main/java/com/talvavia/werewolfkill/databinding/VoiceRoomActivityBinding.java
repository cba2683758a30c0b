/*
 * Binds the voice room activity's layout. Either inflate builds R.layout.voice_room_activity and
 * passes the root to bind, or a caller passes an already inflated root to bind directly. bind
 * finds seventeen required descendants by id and hands them to the private constructor. Six are
 * kept as plain views. The other eleven are included sections, each wrapped in its own binding
 * class, and their bind methods run inside this one, so a single call walks the whole nested tree.
 * bind either returns an object with every field set or throws, so a field is never null
 * afterwards.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.widget.auction.AuctionResultView;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

/**
 * Instances come only from bind, because the constructor is private. They hold nothing but the
 * root and the views and bindings found there.
 */
public final class VoiceRoomActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WKSVGAImageView auctionBidSvga;

  @NonNull
  public final AuctionResultView auctionResultView;

  @NonNull
  public final FrameLayout dialogLayout;

  @NonNull
  public final FrameLayout giftAnimView;

  /**
   * Fields typed as other bindings stand for included sections, and their inner views are reached
   * through them. For example, voiceRoomBottom.tvTime is a text view inside the bottom section.
   */
  @NonNull
  public final VoiceRoomActivityBgBinding layoutBg;

  @NonNull
  public final GoToNewestMsgBinding layoutGoToNewest;

  @NonNull
  public final VoiceRoomSeatBinding layoutSeat;

  @NonNull
  public final FrameLayout layoutVehicleVap;

  @NonNull
  public final VoiceRoomFaceBinding layoutVoiceFace;

  @NonNull
  public final VoiceRoomCenterBinding layoutVoiceRoomCenter;

  @NonNull
  public final WKSVGAImageView userEnterEffectView;

  @NonNull
  public final VoicePrivateRoomHotBinding voicePrivateRoomHot;

  /**
   * Wraps the view with id voice_room_bottom. That view must itself be a ConstraintLayout holding
   * every view that VoiceRoomBottomBinding.bind looks up.
   */
  @NonNull
  public final VoiceRoomBottomBinding voiceRoomBottom;

  @NonNull
  public final VoiceRoomGiftRankBinding voiceRoomGiftRank;

  @NonNull
  public final VoiceRoomPromotionBinding voiceRoomPromotion;

  @NonNull
  public final VoiceRoomSettingBinding voiceRoomSetting;

  @NonNull
  public final VoiceRoomTopBinding voiceRoomTop;

  /**
   * Arguments are matched by position, and several share a type, such as the three FrameLayouts
   * and the two WKSVGAImageViews. Swapping two of them in the call inside bind would still compile
   * but would store the wrong views.
   */
  private VoiceRoomActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull WKSVGAImageView auctionBidSvga, @NonNull AuctionResultView auctionResultView,
      @NonNull FrameLayout dialogLayout, @NonNull FrameLayout giftAnimView,
      @NonNull VoiceRoomActivityBgBinding layoutBg, @NonNull GoToNewestMsgBinding layoutGoToNewest,
      @NonNull VoiceRoomSeatBinding layoutSeat, @NonNull FrameLayout layoutVehicleVap,
      @NonNull VoiceRoomFaceBinding layoutVoiceFace,
      @NonNull VoiceRoomCenterBinding layoutVoiceRoomCenter,
      @NonNull WKSVGAImageView userEnterEffectView,
      @NonNull VoicePrivateRoomHotBinding voicePrivateRoomHot,
      @NonNull VoiceRoomBottomBinding voiceRoomBottom,
      @NonNull VoiceRoomGiftRankBinding voiceRoomGiftRank,
      @NonNull VoiceRoomPromotionBinding voiceRoomPromotion,
      @NonNull VoiceRoomSettingBinding voiceRoomSetting,
      @NonNull VoiceRoomTopBinding voiceRoomTop) {
    this.rootView = rootView;
    this.auctionBidSvga = auctionBidSvga;
    this.auctionResultView = auctionResultView;
    this.dialogLayout = dialogLayout;
    this.giftAnimView = giftAnimView;
    this.layoutBg = layoutBg;
    this.layoutGoToNewest = layoutGoToNewest;
    this.layoutSeat = layoutSeat;
    this.layoutVehicleVap = layoutVehicleVap;
    this.layoutVoiceFace = layoutVoiceFace;
    this.layoutVoiceRoomCenter = layoutVoiceRoomCenter;
    this.userEnterEffectView = userEnterEffectView;
    this.voicePrivateRoomHot = voicePrivateRoomHot;
    this.voiceRoomBottom = voiceRoomBottom;
    this.voiceRoomGiftRank = voiceRoomGiftRank;
    this.voiceRoomPromotion = voiceRoomPromotion;
    this.voiceRoomSetting = voiceRoomSetting;
    this.voiceRoomTop = voiceRoomTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; it is the view bind received.
    return rootView;
  }

  @NonNull
  public static VoiceRoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must add getRoot() to its hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so parent only supplies layout params here. The root is
    // added by hand below so that it, and not the parent that LayoutInflater returns when
    // attaching, is the view that gets bound.
    View root = inflater.inflate(R.layout.voice_room_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static VoiceRoomActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the id that just failed.
    missingId: {
      id = R.id.auction_bid_svga;
      // findChildViewById searches the descendants of rootView, not rootView itself. The
      // assignment casts the result, so a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      WKSVGAImageView auctionBidSvga = ViewBindings.findChildViewById(rootView, id);
      if (auctionBidSvga == null) {
        break missingId;
      }

      id = R.id.auction_result_view;
      AuctionResultView auctionResultView = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultView == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      FrameLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      // Example: if dialog_layout is absent, the two lookups above have succeeded, id equals
      // R.id.dialog_layout at the break, and the message names dialog_layout.
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.gift_anim_view;
      FrameLayout giftAnimView = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimView == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      View layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }
      // The nested bind runs at once, before the next outer lookup. Any exception it throws
      // therefore ends this method before any later id is checked.
      VoiceRoomActivityBgBinding binding_layoutBg = VoiceRoomActivityBgBinding.bind(layoutBg);

      id = R.id.layout_go_to_newest;
      View layoutGoToNewest = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoToNewest == null) {
        break missingId;
      }
      GoToNewestMsgBinding binding_layoutGoToNewest = GoToNewestMsgBinding.bind(layoutGoToNewest);

      id = R.id.layout_seat;
      View layoutSeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeat == null) {
        break missingId;
      }
      VoiceRoomSeatBinding binding_layoutSeat = VoiceRoomSeatBinding.bind(layoutSeat);

      id = R.id.layout_vehicle_vap;
      FrameLayout layoutVehicleVap = ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicleVap == null) {
        break missingId;
      }

      id = R.id.layout_voice_face;
      View layoutVoiceFace = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceFace == null) {
        break missingId;
      }
      VoiceRoomFaceBinding binding_layoutVoiceFace = VoiceRoomFaceBinding.bind(layoutVoiceFace);

      id = R.id.layout_voice_room_center;
      View layoutVoiceRoomCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceRoomCenter == null) {
        break missingId;
      }
      VoiceRoomCenterBinding binding_layoutVoiceRoomCenter = VoiceRoomCenterBinding.bind(layoutVoiceRoomCenter);

      id = R.id.user_enter_effect_view;
      WKSVGAImageView userEnterEffectView = ViewBindings.findChildViewById(rootView, id);
      if (userEnterEffectView == null) {
        break missingId;
      }

      id = R.id.voice_private_room_hot;
      View voicePrivateRoomHot = ViewBindings.findChildViewById(rootView, id);
      if (voicePrivateRoomHot == null) {
        break missingId;
      }
      VoicePrivateRoomHotBinding binding_voicePrivateRoomHot = VoicePrivateRoomHotBinding.bind(voicePrivateRoomHot);

      id = R.id.voice_room_bottom;
      View voiceRoomBottom = ViewBindings.findChildViewById(rootView, id);
      if (voiceRoomBottom == null) {
        break missingId;
      }
      // VoiceRoomBottomBinding.bind casts this view to ConstraintLayout and needs all 26 of its
      // own views. If one is missing, the message names that inner id, such as tv_word, not
      // voice_room_bottom.
      VoiceRoomBottomBinding binding_voiceRoomBottom = VoiceRoomBottomBinding.bind(voiceRoomBottom);

      id = R.id.voice_room_gift_rank;
      View voiceRoomGiftRank = ViewBindings.findChildViewById(rootView, id);
      if (voiceRoomGiftRank == null) {
        break missingId;
      }
      VoiceRoomGiftRankBinding binding_voiceRoomGiftRank = VoiceRoomGiftRankBinding.bind(voiceRoomGiftRank);

      id = R.id.voice_room_promotion;
      View voiceRoomPromotion = ViewBindings.findChildViewById(rootView, id);
      if (voiceRoomPromotion == null) {
        break missingId;
      }
      VoiceRoomPromotionBinding binding_voiceRoomPromotion = VoiceRoomPromotionBinding.bind(voiceRoomPromotion);

      id = R.id.voice_room_setting;
      View voiceRoomSetting = ViewBindings.findChildViewById(rootView, id);
      if (voiceRoomSetting == null) {
        break missingId;
      }
      VoiceRoomSettingBinding binding_voiceRoomSetting = VoiceRoomSettingBinding.bind(voiceRoomSetting);

      id = R.id.voice_room_top;
      View voiceRoomTop = ViewBindings.findChildViewById(rootView, id);
      if (voiceRoomTop == null) {
        break missingId;
      }
      VoiceRoomTopBinding binding_voiceRoomTop = VoiceRoomTopBinding.bind(voiceRoomTop);

      // Reached only when all seventeen lookups and the eleven nested binds succeed. The cast
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new VoiceRoomActivityBinding((ConstraintLayout) rootView, auctionBidSvga,
          auctionResultView, dialogLayout, giftAnimView, binding_layoutBg, binding_layoutGoToNewest,
          binding_layoutSeat, layoutVehicleVap, binding_layoutVoiceFace,
          binding_layoutVoiceRoomCenter, userEnterEffectView, binding_voicePrivateRoomHot,
          binding_voiceRoomBottom, binding_voiceRoomGiftRank, binding_voiceRoomPromotion,
          binding_voiceRoomSetting, binding_voiceRoomTop);
    }
    // getResourceName returns "package:type/entry", for example
    // "com.talvavia.werewolfkill:id/voice_room_top". The message therefore names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
