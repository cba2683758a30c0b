/*
 * Exposes the views of the player_data_dialog layout as typed fields, so callers can reach each
 * child without repeated ID lookups. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind resolves each child by ID in a fixed order and creates the binding
 * only after every lookup has succeeded. getRoot returns the FrameLayout at the top of that tree.
 * All references are final, so one instance always points into the tree it was built from; a newly
 * inflated tree needs a new binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FamilyFlagView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;
import com.talvavia.werewolfkill.widget.RingView;
import com.talvavia.werewolfkill.widget.UserLevelView;

/**
 * Has no public constructor: instances come only from inflate or bind, which guarantee that every
 * field refers to a child of the same root.
 */
public final class PlayerDataDialogBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind stores it only after casting it to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field below, this is set once by bind from the child with the matching ID,
   * is never null after construction, and lives inside the tree under rootView.
   */
  @NonNull
  public final AvatarPlayerView avatarView1;

  @NonNull
  public final AvatarPlayerView avatarView2;

  @NonNull
  public final AvatarPlayerView avatarView3;

  @NonNull
  public final LinearLayout bloodTagLayout;

  @NonNull
  public final RecyclerView bloodTagRv;

  @NonNull
  public final TextView bloodTagTitle;

  @NonNull
  public final RingView cpRing;

  /**
   * Bound from the resource ID family_avatar. Where IDs use underscores, the field uses the
   * camel-case form, and an error names the resource, not the field.
   */
  @NonNull
  public final FamilyFlagView familyAvatar;

  @NonNull
  public final LinearLayout gameCountLay;

  @NonNull
  public final ConstraintLayout gameInfoLayout;

  /**
   * Typed as a plain View, so a child of any view class with this ID can be bound here.
   */
  @NonNull
  public final View gameInfoLine;

  @NonNull
  public final LinearLayout gameRateLay;

  @NonNull
  public final TextView gameTitleTv;

  @NonNull
  public final TextView generalCharmView;

  @NonNull
  public final ImageView iconMuteMic;

  @NonNull
  public final RecyclerView identityRecycler;

  @NonNull
  public final ImageView imgAddFriend;

  @NonNull
  public final ImageView imgFamilyRole;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final ImageView imgSendGift;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layoutCareCp;

  @NonNull
  public final LinearLayout layoutCareRank;

  @NonNull
  public final LinearLayout layoutCp;

  @NonNull
  public final FrameLayout layoutFamily;

  @NonNull
  public final FrameLayout layoutIdentityMark;

  @NonNull
  public final LinearLayout layoutKickOut;

  @NonNull
  public final LinearLayout layoutMuteMic;

  @NonNull
  public final LinearLayout layoutStandUp;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutTransferOwner;

  @NonNull
  public final ConstraintLayout layoutUserData;

  @NonNull
  public final LinearLayout layoutVoicePermission;

  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final TextView noCare;

  @NonNull
  public final TextView noCp;

  @NonNull
  public final AvatarPlayerView playerAvatar;

  @NonNull
  public final AppCompatImageView storyTellerIcon;

  @NonNull
  public final CharmView tvCharm;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final ImageView tvCreditImg;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvGameCount;

  @NonNull
  public final TextView tvGameWinRate;

  @NonNull
  public final TextView tvGameWinRateTips;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvKickOut;

  @NonNull
  public final UserLevelView tvLevel;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMuteMic;

  @NonNull
  public final FlashTextView tvNickname;

  @NonNull
  public final NobleView tvNoble;

  @NonNull
  public final TextView tvStandUp;

  @NonNull
  public final AvatarPlayerView userAvatar;

  @NonNull
  public final AvatarPlayerView userCpAvatar;

  private PlayerDataDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarPlayerView avatarView1, @NonNull AvatarPlayerView avatarView2,
      @NonNull AvatarPlayerView avatarView3, @NonNull LinearLayout bloodTagLayout,
      @NonNull RecyclerView bloodTagRv, @NonNull TextView bloodTagTitle,
      @NonNull RingView cpRing, @NonNull FamilyFlagView familyAvatar,
      @NonNull LinearLayout gameCountLay, @NonNull ConstraintLayout gameInfoLayout,
      @NonNull View gameInfoLine, @NonNull LinearLayout gameRateLay,
      @NonNull TextView gameTitleTv, @NonNull TextView generalCharmView,
      @NonNull ImageView iconMuteMic, @NonNull RecyclerView identityRecycler,
      @NonNull ImageView imgAddFriend, @NonNull ImageView imgFamilyRole,
      @NonNull ImageView imgGender, @NonNull ImageView imgReport, @NonNull ImageView imgSendGift,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layoutCareCp, @NonNull LinearLayout layoutCareRank,
      @NonNull LinearLayout layoutCp, @NonNull FrameLayout layoutFamily,
      @NonNull FrameLayout layoutIdentityMark, @NonNull LinearLayout layoutKickOut,
      @NonNull LinearLayout layoutMuteMic, @NonNull LinearLayout layoutStandUp,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout layoutTransferOwner, @NonNull ConstraintLayout layoutUserData,
      @NonNull LinearLayout layoutVoicePermission, @NonNull QMUILoadingView loadingView,
      @NonNull TextView noCare, @NonNull TextView noCp, @NonNull AvatarPlayerView playerAvatar,
      @NonNull AppCompatImageView storyTellerIcon, @NonNull CharmView tvCharm,
      @NonNull TextView tvCredit, @NonNull ImageView tvCreditImg,
      @NonNull TextView tvFamilyName, @NonNull TextView tvGameCount,
      @NonNull TextView tvGameWinRate, @NonNull TextView tvGameWinRateTips, @NonNull TextView tvId,
      @NonNull TextView tvKickOut, @NonNull UserLevelView tvLevel, @NonNull TextView tvMark,
      @NonNull TextView tvMuteMic, @NonNull FlashTextView tvNickname,
      @NonNull NobleView tvNoble, @NonNull TextView tvStandUp,
      @NonNull AvatarPlayerView userAvatar, @NonNull AvatarPlayerView userCpAvatar) {
    this.rootView = rootView;
    this.avatarView1 = avatarView1;
    this.avatarView2 = avatarView2;
    this.avatarView3 = avatarView3;
    this.bloodTagLayout = bloodTagLayout;
    this.bloodTagRv = bloodTagRv;
    this.bloodTagTitle = bloodTagTitle;
    this.cpRing = cpRing;
    this.familyAvatar = familyAvatar;
    this.gameCountLay = gameCountLay;
    this.gameInfoLayout = gameInfoLayout;
    this.gameInfoLine = gameInfoLine;
    this.gameRateLay = gameRateLay;
    this.gameTitleTv = gameTitleTv;
    this.generalCharmView = generalCharmView;
    this.iconMuteMic = iconMuteMic;
    this.identityRecycler = identityRecycler;
    this.imgAddFriend = imgAddFriend;
    this.imgFamilyRole = imgFamilyRole;
    this.imgGender = imgGender;
    this.imgReport = imgReport;
    this.imgSendGift = imgSendGift;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutCareCp = layoutCareCp;
    this.layoutCareRank = layoutCareRank;
    this.layoutCp = layoutCp;
    this.layoutFamily = layoutFamily;
    this.layoutIdentityMark = layoutIdentityMark;
    this.layoutKickOut = layoutKickOut;
    this.layoutMuteMic = layoutMuteMic;
    this.layoutStandUp = layoutStandUp;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.layoutTransferOwner = layoutTransferOwner;
    this.layoutUserData = layoutUserData;
    this.layoutVoicePermission = layoutVoicePermission;
    this.loadingView = loadingView;
    this.noCare = noCare;
    this.noCp = noCp;
    this.playerAvatar = playerAvatar;
    this.storyTellerIcon = storyTellerIcon;
    this.tvCharm = tvCharm;
    this.tvCredit = tvCredit;
    this.tvCreditImg = tvCreditImg;
    this.tvFamilyName = tvFamilyName;
    this.tvGameCount = tvGameCount;
    this.tvGameWinRate = tvGameWinRate;
    this.tvGameWinRateTips = tvGameWinRateTips;
    this.tvId = tvId;
    this.tvKickOut = tvKickOut;
    this.tvLevel = tvLevel;
    this.tvMark = tvMark;
    this.tvMuteMic = tvMuteMic;
    this.tvNickname = tvNickname;
    this.tvNoble = tvNoble;
    this.tvStandUp = tvStandUp;
    this.userAvatar = userAvatar;
    this.userCpAvatar = userCpAvatar;
  }

  /**
   * Satisfies ViewBinding, so generic code can attach or measure the dialog content without
   * knowing this class.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching it. Because no parent is given, the inflater
   * does not apply the layout_ attributes of the layout's root element; the caller supplies layout
   * params when adding the view.
   */
  @NonNull
  public static PlayerDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly;
   * with false, parent may be null.
   */
  @NonNull
  public static PlayerDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent.
    // When a parent is given, it is still used to create suitable layout params before the view is
    // attached.
    View root = inflater.inflate(R.layout.player_data_dialog, parent, false);
    if (attachToParent) {
      // Attaches after inflation with the params created in the previous step, so getRoot and the
      // parent's new child are the same view.
      parent.addView(root);
    }
    // The binding is built the same way whether or not the view was attached.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere. Two kinds of failure are possible: a child ID with
   * no matching view throws NullPointerException, and a root that is not a FrameLayout throws
   * ClassCastException when the binding is built.
   */
  @NonNull
  public static PlayerDataDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return. Because id always holds the
    // ID being tried, the code after the block knows exactly which view was missing.
    missingId: {
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with the right ID but an unrelated class throws ClassCastException here, not the
      // missing-view error.
      id = R.id.avatarView1;
      // Lookups run in this fixed sequence. If several views are missing, only the first in the
      // sequence is reported: for example, with both avatarView2 and tvId absent, the message
      // names avatarView2.
      AvatarPlayerView avatarView1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView1 == null) {
        break missingId;
      }

      id = R.id.avatarView2;
      AvatarPlayerView avatarView2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView2 == null) {
        break missingId;
      }

      id = R.id.avatarView3;
      AvatarPlayerView avatarView3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView3 == null) {
        break missingId;
      }

      // Each step repeats the same pattern: record the ID, look up the child, and leave the block
      // on null. Later views are not looked up once one is missing.
      id = R.id.bloodTagLayout;
      LinearLayout bloodTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodTagLayout == null) {
        break missingId;
      }

      id = R.id.bloodTagRv;
      RecyclerView bloodTagRv = ViewBindings.findChildViewById(rootView, id);
      if (bloodTagRv == null) {
        break missingId;
      }

      id = R.id.bloodTagTitle;
      TextView bloodTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (bloodTagTitle == null) {
        break missingId;
      }

      id = R.id.cpRing;
      RingView cpRing = ViewBindings.findChildViewById(rootView, id);
      if (cpRing == null) {
        break missingId;
      }

      // The error message for this lookup would show family_avatar, the resource entry name.
      id = R.id.family_avatar;
      FamilyFlagView familyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (familyAvatar == null) {
        break missingId;
      }

      id = R.id.gameCountLay;
      LinearLayout gameCountLay = ViewBindings.findChildViewById(rootView, id);
      if (gameCountLay == null) {
        break missingId;
      }

      id = R.id.gameInfoLayout;
      ConstraintLayout gameInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoLayout == null) {
        break missingId;
      }

      id = R.id.gameInfoLine;
      // No subclass cast is involved here, so any view carrying gameInfoLine satisfies this
      // lookup.
      View gameInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoLine == null) {
        break missingId;
      }

      id = R.id.gameRateLay;
      LinearLayout gameRateLay = ViewBindings.findChildViewById(rootView, id);
      if (gameRateLay == null) {
        break missingId;
      }

      id = R.id.game_title_tv;
      TextView gameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameTitleTv == null) {
        break missingId;
      }

      id = R.id.generalCharmView;
      TextView generalCharmView = ViewBindings.findChildViewById(rootView, id);
      if (generalCharmView == null) {
        break missingId;
      }

      id = R.id.iconMuteMic;
      ImageView iconMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (iconMuteMic == null) {
        break missingId;
      }

      // The RecyclerView is only located here. Its adapter and layout manager are not set by this
      // binding, so the caller must configure them before use.
      id = R.id.identity_recycler;
      RecyclerView identityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (identityRecycler == null) {
        break missingId;
      }

      id = R.id.imgAddFriend;
      ImageView imgAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (imgAddFriend == null) {
        break missingId;
      }

      id = R.id.imgFamilyRole;
      ImageView imgFamilyRole = ViewBindings.findChildViewById(rootView, id);
      if (imgFamilyRole == null) {
        break missingId;
      }

      id = R.id.imgGender;
      ImageView imgGender = ViewBindings.findChildViewById(rootView, id);
      if (imgGender == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.imgSendGift;
      ImageView imgSendGift = ViewBindings.findChildViewById(rootView, id);
      if (imgSendGift == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_care_cp;
      LinearLayout layoutCareCp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCareCp == null) {
        break missingId;
      }

      id = R.id.layout_care_rank;
      LinearLayout layoutCareRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutCareRank == null) {
        break missingId;
      }

      id = R.id.layout_cp;
      LinearLayout layoutCp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCp == null) {
        break missingId;
      }

      // layoutFamily and layoutIdentityMark are the two FrameLayout children; a different
      // container type with these IDs fails the cast.
      id = R.id.layoutFamily;
      FrameLayout layoutFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamily == null) {
        break missingId;
      }

      id = R.id.layout_identity_mark;
      FrameLayout layoutIdentityMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentityMark == null) {
        break missingId;
      }

      id = R.id.layout_kick_out;
      LinearLayout layoutKickOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutKickOut == null) {
        break missingId;
      }

      id = R.id.layout_mute_mic;
      LinearLayout layoutMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMuteMic == null) {
        break missingId;
      }

      id = R.id.layout_stand_up;
      LinearLayout layoutStandUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutStandUp == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_transfer_owner;
      LinearLayout layoutTransferOwner = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransferOwner == null) {
        break missingId;
      }

      id = R.id.layoutUserData;
      ConstraintLayout layoutUserData = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserData == null) {
        break missingId;
      }

      id = R.id.layout_voice_permission;
      LinearLayout layoutVoicePermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoicePermission == null) {
        break missingId;
      }

      // Cast to the QMUI loading view type; the child with this ID must be that class or a
      // subclass.
      id = R.id.loadingView;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.no_care;
      TextView noCare = ViewBindings.findChildViewById(rootView, id);
      if (noCare == null) {
        break missingId;
      }

      id = R.id.no_cp;
      TextView noCp = ViewBindings.findChildViewById(rootView, id);
      if (noCp == null) {
        break missingId;
      }

      id = R.id.player_avatar;
      AvatarPlayerView playerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatar == null) {
        break missingId;
      }

      id = R.id.storyTellerIcon;
      // Must be an AppCompatImageView or a subclass for the assignment to succeed.
      AppCompatImageView storyTellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (storyTellerIcon == null) {
        break missingId;
      }

      id = R.id.tvCharm;
      // tvCharm, tvLevel, tvNickname and tvNoble are project widget types despite their tv prefix,
      // so each assignment needs that widget class, not a TextView.
      CharmView tvCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvCharm == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvCreditImg;
      ImageView tvCreditImg = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditImg == null) {
        break missingId;
      }

      id = R.id.tvFamilyName;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_game_count;
      TextView tvGameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGameCount == null) {
        break missingId;
      }

      id = R.id.tv_game_win_rate;
      TextView tvGameWinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvGameWinRate == null) {
        break missingId;
      }

      id = R.id.tv_game_win_rate_tips;
      TextView tvGameWinRateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGameWinRateTips == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_kick_out;
      TextView tvKickOut = ViewBindings.findChildViewById(rootView, id);
      if (tvKickOut == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      UserLevelView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_mute_mic;
      TextView tvMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteMic == null) {
        break missingId;
      }

      // tvNickname must be a FlashTextView; a plain TextView with this ID would fail the cast.
      id = R.id.tvNickname;
      FlashTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvNoble;
      NobleView tvNoble = ViewBindings.findChildViewById(rootView, id);
      if (tvNoble == null) {
        break missingId;
      }

      id = R.id.tv_stand_up;
      TextView tvStandUp = ViewBindings.findChildViewById(rootView, id);
      if (tvStandUp == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      AvatarPlayerView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means every required child was found and construction
      // can go ahead.
      id = R.id.userCpAvatar;
      AvatarPlayerView userCpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userCpAvatar == null) {
        break missingId;
      }

      // The cast here is the one place where the root's type is checked. Lookups above succeed on
      // any view type, so a root that is not a FrameLayout fails only at this point.
      return new PlayerDataDialogBinding((FrameLayout) rootView, avatarView1, avatarView2,
          avatarView3, bloodTagLayout, bloodTagRv, bloodTagTitle, cpRing, familyAvatar, gameCountLay,
          gameInfoLayout, gameInfoLine, gameRateLay, gameTitleTv, generalCharmView, iconMuteMic,
          identityRecycler, imgAddFriend, imgFamilyRole, imgGender, imgReport, imgSendGift, layout1,
          layout2, layoutCareCp, layoutCareRank, layoutCp, layoutFamily, layoutIdentityMark,
          layoutKickOut, layoutMuteMic, layoutStandUp, layoutTitle, layoutTop, layoutTransferOwner,
          layoutUserData, layoutVoicePermission, loadingView, noCare, noCp, playerAvatar,
          storyTellerIcon, tvCharm, tvCredit, tvCreditImg, tvFamilyName, tvGameCount, tvGameWinRate,
          tvGameWinRateTips, tvId, tvKickOut, tvLevel, tvMark, tvMuteMic, tvNickname, tvNoble,
          tvStandUp, userAvatar, userCpAvatar);
    }
    // Reached only through a break, with id still holding the ID that failed. getResourceName
    // returns the full package:type/entry form, so the message identifies both the package and the
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException that carries the resource name. Callers that catch it can
    // tell which view the layout lacks without retrying the lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
