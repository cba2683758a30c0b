/*
 * Binds the room screen inflated from activity_blood_tower_room_layout, a ConstraintLayout root.
 * It holds mode-info texts, new-user tip views, music and lyric widgets, the message list, helper
 * line views and four nested bindings for the bottom, head, promotion and seat regions. inflate
 * builds the tree and delegates to bind, which resolves twenty-eight children in a fixed order,
 * wraps the four region views in their own binding types, and constructs the instance only when
 * every lookup succeeds. All fields are final, so a binding keeps the same views for its whole
 * life.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.torvino.widget.BloodLegendView;
import com.talvavia.werewolfkill.view.voiceroom.widget.LyricWidget;
import com.talvavia.werewolfkill.view.voiceroom.widget.MusicPlayerView;

public final class ActivityTorviNoRoomLayoutBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BloodLegendView bloodLegendView;

  /**
   * bottomHelpLine, divider, layModeIcon and topHelpLine are typed as plain View, so callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View bottomHelpLine;

  /**
   * This holds a binding rather than a view. It is built from the view found under bottom_layout,
   * and that region's children are reached through it.
   */
  @NonNull
  public final TorviNoRoomBottomBinding bottomLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TorviNoRoomHeadBinding headLayout;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final AppCompatImageView ivNewUserTips;

  @NonNull
  public final View layModeIcon;

  /**
   * The tv_mode_* texts are looked up from the root as well, not through layModeInfo. They are
   * bound directly on this binding whatever their nesting inside the layout.
   */
  @NonNull
  public final ConstraintLayout layModeInfo;

  @NonNull
  public final LinearLayoutCompat layModeMoreRole;

  @NonNull
  public final LinearLayoutCompat layModeTitle;

  @NonNull
  public final LinearLayoutCompat layoutNewUserTips;

  @NonNull
  public final LyricWidget lyricWidget;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final MusicPlayerView musicPlayerView;

  @NonNull
  public final TorviNoRoomPromotionBinding promotionLayout;

  @NonNull
  public final ImageView roomBg;

  @NonNull
  public final TorviNoRoomSeatBinding seatLayout;

  @NonNull
  public final View topHelpLine;

  @NonNull
  public final TextView tvModeConfig;

  @NonNull
  public final TextView tvModeConfigInfo;

  @NonNull
  public final TextView tvModeEvilWinTip;

  @NonNull
  public final TextView tvModeEvilWinTipInfo;

  @NonNull
  public final TextView tvModeGoodWinTip;

  @NonNull
  public final TextView tvModeGoodWinTipInfo;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final AppCompatTextView tvNewUserTips;

  @NonNull
  public final AppCompatTextView tvToNewestMsg;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field is
   * non-null. Arguments are matched by position only. Swapping two of the same type, such as the
   * many TextView parameters, still compiles but wires the wrong views to the fields.
   */
  private ActivityTorviNoRoomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BloodLegendView bloodLegendView, @NonNull View bottomHelpLine,
      @NonNull TorviNoRoomBottomBinding bottomLayout, @NonNull View divider,
      @NonNull TorviNoRoomHeadBinding headLayout, @NonNull ImageView ivHide,
      @NonNull AppCompatImageView ivNewUserTips, @NonNull View layModeIcon,
      @NonNull ConstraintLayout layModeInfo, @NonNull LinearLayoutCompat layModeMoreRole,
      @NonNull LinearLayoutCompat layModeTitle, @NonNull LinearLayoutCompat layoutNewUserTips,
      @NonNull LyricWidget lyricWidget, @NonNull RecyclerView messageList,
      @NonNull MusicPlayerView musicPlayerView,
      @NonNull TorviNoRoomPromotionBinding promotionLayout, @NonNull ImageView roomBg,
      @NonNull TorviNoRoomSeatBinding seatLayout, @NonNull View topHelpLine,
      @NonNull TextView tvModeConfig, @NonNull TextView tvModeConfigInfo,
      @NonNull TextView tvModeEvilWinTip, @NonNull TextView tvModeEvilWinTipInfo,
      @NonNull TextView tvModeGoodWinTip, @NonNull TextView tvModeGoodWinTipInfo,
      @NonNull TextView tvModeName, @NonNull AppCompatTextView tvNewUserTips,
      @NonNull AppCompatTextView tvToNewestMsg) {
    this.rootView = rootView;
    this.bloodLegendView = bloodLegendView;
    this.bottomHelpLine = bottomHelpLine;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.headLayout = headLayout;
    this.ivHide = ivHide;
    this.ivNewUserTips = ivNewUserTips;
    this.layModeIcon = layModeIcon;
    this.layModeInfo = layModeInfo;
    this.layModeMoreRole = layModeMoreRole;
    this.layModeTitle = layModeTitle;
    this.layoutNewUserTips = layoutNewUserTips;
    this.lyricWidget = lyricWidget;
    this.messageList = messageList;
    this.musicPlayerView = musicPlayerView;
    this.promotionLayout = promotionLayout;
    this.roomBg = roomBg;
    this.seatLayout = seatLayout;
    this.topHelpLine = topHelpLine;
    this.tvModeConfig = tvModeConfig;
    this.tvModeConfigInfo = tvModeConfigInfo;
    this.tvModeEvilWinTip = tvModeEvilWinTip;
    this.tvModeEvilWinTipInfo = tvModeEvilWinTipInfo;
    this.tvModeGoodWinTip = tvModeGoodWinTip;
    this.tvModeGoodWinTipInfo = tvModeGoodWinTipInfo;
    this.tvModeName = tvModeName;
    this.tvNewUserTips = tvNewUserTips;
    this.tvToNewestMsg = tvToNewestMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTorviNoRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params. The three-argument
    // overload is needed when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorviNoRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent used only for layout params. It is attached
    // below only on request, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_blood_tower_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorviNoRoomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, each setting id before searching. If several
      // views are missing, only the earliest in this order is reported, because the first null
      // breaks out with id still naming it.
      id = R.id.blood_legend_view;
      BloodLegendView bloodLegendView = ViewBindings.findChildViewById(rootView, id);
      if (bloodLegendView == null) {
        break missingId;
      }

      id = R.id.bottom_help_line;
      View bottomHelpLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomHelpLine == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The region root is checked for null here, then handed to the nested bind, which resolves
      // its own children. Anything that bind throws propagates out of this method unchanged.
      TorviNoRoomBottomBinding binding_bottomLayout = TorviNoRoomBottomBinding.bind(bottomLayout);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.head_layout;
      View headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }
      // This is the same two-step pattern as bottom_layout: the head region's root must exist
      // under this layout before its nested binding is built.
      TorviNoRoomHeadBinding binding_headLayout = TorviNoRoomHeadBinding.bind(headLayout);

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.iv_new_user_tips;
      AppCompatImageView ivNewUserTips = ViewBindings.findChildViewById(rootView, id);
      if (ivNewUserTips == null) {
        break missingId;
      }

      id = R.id.lay_mode_icon;
      View layModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (layModeIcon == null) {
        break missingId;
      }

      id = R.id.lay_mode_info;
      ConstraintLayout layModeInfo = ViewBindings.findChildViewById(rootView, id);
      if (layModeInfo == null) {
        break missingId;
      }

      id = R.id.lay_mode_more_role;
      LinearLayoutCompat layModeMoreRole = ViewBindings.findChildViewById(rootView, id);
      if (layModeMoreRole == null) {
        break missingId;
      }

      id = R.id.lay_mode_title;
      LinearLayoutCompat layModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (layModeTitle == null) {
        break missingId;
      }

      id = R.id.layout_new_user_tips;
      LinearLayoutCompat layoutNewUserTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewUserTips == null) {
        break missingId;
      }

      id = R.id.lyric_widget;
      // findChildViewById returns whatever view carries this id, cast to the declared type. A view
      // of another class under lyric_widget or music_player_view throws ClassCastException at the
      // assignment rather than returning null.
      LyricWidget lyricWidget = ViewBindings.findChildViewById(rootView, id);
      if (lyricWidget == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.music_player_view;
      MusicPlayerView musicPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerView == null) {
        break missingId;
      }

      id = R.id.promotion_layout;
      View promotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout == null) {
        break missingId;
      }
      // The promotion region is wrapped in its own binding once its root view is found, in the
      // same way as the bottom and head regions.
      TorviNoRoomPromotionBinding binding_promotionLayout = TorviNoRoomPromotionBinding.bind(promotionLayout);

      id = R.id.room_bg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      id = R.id.seat_layout;
      View seatLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatLayout == null) {
        break missingId;
      }
      // This is the last of the four nested bindings. A missing view found after this point still
      // ends in the exception, and the nested bindings already built are discarded.
      TorviNoRoomSeatBinding binding_seatLayout = TorviNoRoomSeatBinding.bind(seatLayout);

      id = R.id.top_help_line;
      View topHelpLine = ViewBindings.findChildViewById(rootView, id);
      if (topHelpLine == null) {
        break missingId;
      }

      id = R.id.tv_mode_config;
      TextView tvModeConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvModeConfig == null) {
        break missingId;
      }

      id = R.id.tv_mode_config_info;
      TextView tvModeConfigInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvModeConfigInfo == null) {
        break missingId;
      }

      id = R.id.tv_mode_evil_win_tip;
      TextView tvModeEvilWinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvModeEvilWinTip == null) {
        break missingId;
      }

      id = R.id.tv_mode_evil_win_tip_info;
      TextView tvModeEvilWinTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvModeEvilWinTipInfo == null) {
        break missingId;
      }

      id = R.id.tv_mode_good_win_tip;
      TextView tvModeGoodWinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvModeGoodWinTip == null) {
        break missingId;
      }

      id = R.id.tv_mode_good_win_tip_info;
      TextView tvModeGoodWinTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvModeGoodWinTipInfo == null) {
        break missingId;
      }

      id = R.id.tv_mode_name;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tv_new_user_tips;
      AppCompatTextView tvNewUserTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserTips == null) {
        break missingId;
      }

      id = R.id.tv_to_newest_msg;
      AppCompatTextView tvToNewestMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvToNewestMsg == null) {
        break missingId;
      }

      // This is reached only after all twenty-eight lookups succeed. The cast requires the
      // layout's root element to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new ActivityTorviNoRoomLayoutBinding((ConstraintLayout) rootView, bloodLegendView,
          bottomHelpLine, binding_bottomLayout, divider, binding_headLayout, ivHide, ivNewUserTips,
          layModeIcon, layModeInfo, layModeMoreRole, layModeTitle, layoutNewUserTips, lyricWidget,
          messageList, musicPlayerView, binding_promotionLayout, roomBg, binding_seatLayout,
          topHelpLine, tvModeConfig, tvModeConfigInfo, tvModeEvilWinTip, tvModeEvilWinTipInfo,
          tvModeGoodWinTip, tvModeGoodWinTipInfo, tvModeName, tvNewUserTips, tvToNewestMsg);
    }
    // The resource name is in "package:id/name" form. For example, a missing tv_mode_name produces
    // "Missing required view with ID: " followed by the package and ":id/tv_mode_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
