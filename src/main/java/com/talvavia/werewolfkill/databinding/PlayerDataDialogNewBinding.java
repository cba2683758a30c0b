/*
 * Binds the player_data_dialog_new layout's views to typed fields so callers can reach each child
 * without their own lookups and casts. Callers use an inflate overload, which inflates the layout
 * and passes its root to bind, or call bind directly on a root they already hold. bind looks up 53
 * required children in a fixed order and builds the binding only if every lookup finds a view.
 * Otherwise it throws, naming the first ID it could not find. After construction the binding holds
 * only final references to those views and to the root.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.talvavia.ui.widget.PressTextView;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FamilyFlagNewView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;
import com.talvavia.werewolfkill.widget.RingView;

/**
 * Every field is final and set once in the private constructor, so a binding always points at the
 * views of the one tree it was bound to. A new view tree needs a new inflate or bind call.
 */
public final class PlayerDataDialogNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as FrameLayout because bind casts
   * the root view to that class before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bloodTagLayout;

  @NonNull
  public final RecyclerView bloodTagRv;

  @NonNull
  public final TextView bloodTagTitle;

  @NonNull
  public final RingView cpRing;

  @NonNull
  public final FamilyFlagNewView familyAvatar;

  @NonNull
  public final LinearLayout gameCountLay;

  @NonNull
  public final ConstraintLayout gameInfoLayout;

  /**
   * Declared as plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View gameInfoLine;

  @NonNull
  public final LinearLayout gameRateLay;

  @NonNull
  public final TextView generalCharmView;

  @NonNull
  public final RecyclerView identityRecycler;

  @NonNull
  public final TextView imgFamilyRole;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final ImageView imvArrow;

  @NonNull
  public final ImageView imvBottom;

  @NonNull
  public final ConstraintLayout layoutCp;

  @NonNull
  public final ConstraintLayout layoutCreditReport;

  @NonNull
  public final ConstraintLayout layoutFamily;

  @NonNull
  public final FrameLayout layoutIdentityMark;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final ScrollView layoutScroll;

  @NonNull
  public final ConstraintLayout layoutSendGift;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutUserData;

  @NonNull
  public final ConstraintLayout layoutVoicePermission;

  /**
   * The other fields are typed as the exact widget classes bind assigns them from, so callers get
   * each widget's own API directly.
   */
  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final AvatarPlayerView playerAvatar;

  @NonNull
  public final FrameLayout playerCardBg;

  @NonNull
  public final AppCompatImageView storyTellerIcon;

  @NonNull
  public final PressTextView tvAddFriend;

  @NonNull
  public final CharmView tvCharm;

  @NonNull
  public final PressTextView tvChatMsg;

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
  public final TextView tvKickOutRoom;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMuteMic;

  @NonNull
  public final FlashTextView tvNickname;

  @NonNull
  public final NobleView tvNoble;

  @NonNull
  public final PressTextView tvSendGift;

  @NonNull
  public final TextView tvStandUp;

  @NonNull
  public final TextView tvStandUpForce;

  @NonNull
  public final TextView tvTransferOwner;

  @NonNull
  public final PressTextView tvUserFlirt;

  @NonNull
  public final AvatarPlayerView userAvatar;

  @NonNull
  public final AvatarPlayerView userCpAvatar;

  private PlayerDataDialogNewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bloodTagLayout, @NonNull RecyclerView bloodTagRv,
      @NonNull TextView bloodTagTitle, @NonNull RingView cpRing,
      @NonNull FamilyFlagNewView familyAvatar, @NonNull LinearLayout gameCountLay,
      @NonNull ConstraintLayout gameInfoLayout, @NonNull View gameInfoLine,
      @NonNull LinearLayout gameRateLay, @NonNull TextView generalCharmView,
      @NonNull RecyclerView identityRecycler, @NonNull TextView imgFamilyRole,
      @NonNull ImageView imgGender, @NonNull ImageView imgReport, @NonNull ImageView imvArrow,
      @NonNull ImageView imvBottom, @NonNull ConstraintLayout layoutCp,
      @NonNull ConstraintLayout layoutCreditReport, @NonNull ConstraintLayout layoutFamily,
      @NonNull FrameLayout layoutIdentityMark, @NonNull LinearLayout layoutName,
      @NonNull ScrollView layoutScroll, @NonNull ConstraintLayout layoutSendGift,
      @NonNull LinearLayout layoutTitle, @NonNull ConstraintLayout layoutTop,
      @NonNull ConstraintLayout layoutUserData, @NonNull ConstraintLayout layoutVoicePermission,
      @NonNull QMUILoadingView loadingView, @NonNull AvatarPlayerView playerAvatar,
      @NonNull FrameLayout playerCardBg, @NonNull AppCompatImageView storyTellerIcon,
      @NonNull PressTextView tvAddFriend, @NonNull CharmView tvCharm,
      @NonNull PressTextView tvChatMsg, @NonNull TextView tvCredit, @NonNull ImageView tvCreditImg,
      @NonNull TextView tvFamilyName, @NonNull TextView tvGameCount,
      @NonNull TextView tvGameWinRate, @NonNull TextView tvGameWinRateTips,
      @NonNull TextView tvKickOutRoom, @NonNull TextView tvLevel, @NonNull TextView tvMark,
      @NonNull TextView tvMuteMic, @NonNull FlashTextView tvNickname, @NonNull NobleView tvNoble,
      @NonNull PressTextView tvSendGift, @NonNull TextView tvStandUp,
      @NonNull TextView tvStandUpForce, @NonNull TextView tvTransferOwner,
      @NonNull PressTextView tvUserFlirt, @NonNull AvatarPlayerView userAvatar,
      @NonNull AvatarPlayerView userCpAvatar) {
    // Plain assignments with no checks, relying on bind having already rejected nulls.
    this.rootView = rootView;
    this.bloodTagLayout = bloodTagLayout;
    this.bloodTagRv = bloodTagRv;
    this.bloodTagTitle = bloodTagTitle;
    this.cpRing = cpRing;
    this.familyAvatar = familyAvatar;
    this.gameCountLay = gameCountLay;
    this.gameInfoLayout = gameInfoLayout;
    this.gameInfoLine = gameInfoLine;
    this.gameRateLay = gameRateLay;
    this.generalCharmView = generalCharmView;
    this.identityRecycler = identityRecycler;
    this.imgFamilyRole = imgFamilyRole;
    this.imgGender = imgGender;
    this.imgReport = imgReport;
    this.imvArrow = imvArrow;
    this.imvBottom = imvBottom;
    this.layoutCp = layoutCp;
    this.layoutCreditReport = layoutCreditReport;
    this.layoutFamily = layoutFamily;
    this.layoutIdentityMark = layoutIdentityMark;
    this.layoutName = layoutName;
    this.layoutScroll = layoutScroll;
    this.layoutSendGift = layoutSendGift;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.layoutUserData = layoutUserData;
    this.layoutVoicePermission = layoutVoicePermission;
    this.loadingView = loadingView;
    this.playerAvatar = playerAvatar;
    this.playerCardBg = playerCardBg;
    this.storyTellerIcon = storyTellerIcon;
    this.tvAddFriend = tvAddFriend;
    this.tvCharm = tvCharm;
    this.tvChatMsg = tvChatMsg;
    this.tvCredit = tvCredit;
    this.tvCreditImg = tvCreditImg;
    this.tvFamilyName = tvFamilyName;
    this.tvGameCount = tvGameCount;
    this.tvGameWinRate = tvGameWinRate;
    this.tvGameWinRateTips = tvGameWinRateTips;
    this.tvKickOutRoom = tvKickOutRoom;
    this.tvLevel = tvLevel;
    this.tvMark = tvMark;
    this.tvMuteMic = tvMuteMic;
    this.tvNickname = tvNickname;
    this.tvNoble = tvNoble;
    this.tvSendGift = tvSendGift;
    this.tvStandUp = tvStandUp;
    this.tvStandUpForce = tvStandUpForce;
    this.tvTransferOwner = tvTransferOwner;
    this.tvUserFlirt = tvUserFlirt;
    this.userAvatar = userAvatar;
    this.userCpAvatar = userCpAvatar;
  }

  /**
   * Narrows the ViewBinding return type from View to FrameLayout. This is sound because bind only
   * constructs a binding after casting the root to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_width and layout_height are not turned into
   * LayoutParams, and the view is not attached anywhere. The caller or the hosting window must
   * supply sizing when adding it.
   */
  @NonNull
  public static PlayerDataDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. With attachToParent set to true, parent must be
   * non-null, because it is dereferenced to add the view.
   */
  @NonNull
  public static PlayerDataDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still handing over parent lets the inflater build LayoutParams from
    // the parent's type. It also makes the call return the inflated root itself; with true it
    // would return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.player_data_dialog_new, parent, false);
    // Attaching by hand after inflation adds the view with the LayoutParams created above, so the
    // layout's size attributes take effect.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a required view is missing, the root stays added to parent
    // when the exception propagates.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains all the IDs, not only one inflated here. The root itself
   * must be a FrameLayout, or the cast at construction fails with ClassCastException after every
   * lookup has succeeded.
   */
  @NonNull
  public static PlayerDataDialogNewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block gives one exit path for all 53 checks. Any failed lookup breaks out past
    // the return and lands on the throw. id is declared outside the block so it remains in scope
    // there.
    missingId: {
      // id is always assigned before its lookup. At a break it therefore still holds the ID that
      // failed, and that ID is the one named in the message.
      id = R.id.blood_tag_layout;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view that exists under this ID but has an unrelated class causes a ClassCastException, not
      // the missing-view exception.
      LinearLayout bloodTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodTagLayout == null) {
        break missingId;
      }

      id = R.id.blood_tag_rv;
      RecyclerView bloodTagRv = ViewBindings.findChildViewById(rootView, id);
      if (bloodTagRv == null) {
        break missingId;
      }

      id = R.id.blood_tag_title;
      TextView bloodTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (bloodTagTitle == null) {
        break missingId;
      }

      id = R.id.cp_ring;
      RingView cpRing = ViewBindings.findChildViewById(rootView, id);
      if (cpRing == null) {
        break missingId;
      }

      id = R.id.family_avatar;
      FamilyFlagNewView familyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (familyAvatar == null) {
        break missingId;
      }

      id = R.id.game_count_lay;
      LinearLayout gameCountLay = ViewBindings.findChildViewById(rootView, id);
      if (gameCountLay == null) {
        break missingId;
      }

      id = R.id.game_info_layout;
      ConstraintLayout gameInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoLayout == null) {
        break missingId;
      }

      id = R.id.game_info_line;
      View gameInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoLine == null) {
        break missingId;
      }

      id = R.id.game_rate_lay;
      LinearLayout gameRateLay = ViewBindings.findChildViewById(rootView, id);
      if (gameRateLay == null) {
        break missingId;
      }

      // This ID is camel case rather than snake case, so the field name matches it exactly.
      id = R.id.generalCharmView;
      TextView generalCharmView = ViewBindings.findChildViewById(rootView, id);
      if (generalCharmView == null) {
        break missingId;
      }

      id = R.id.identity_recycler;
      RecyclerView identityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (identityRecycler == null) {
        break missingId;
      }

      id = R.id.img_family_role;
      TextView imgFamilyRole = ViewBindings.findChildViewById(rootView, id);
      if (imgFamilyRole == null) {
        break missingId;
      }

      id = R.id.img_gender;
      ImageView imgGender = ViewBindings.findChildViewById(rootView, id);
      if (imgGender == null) {
        break missingId;
      }

      id = R.id.img_report;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.imv_arrow;
      ImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      id = R.id.imv_bottom;
      ImageView imvBottom = ViewBindings.findChildViewById(rootView, id);
      if (imvBottom == null) {
        break missingId;
      }

      id = R.id.layout_cp;
      ConstraintLayout layoutCp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCp == null) {
        break missingId;
      }

      id = R.id.layout_credit_report;
      ConstraintLayout layoutCreditReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditReport == null) {
        break missingId;
      }

      id = R.id.layout_family;
      ConstraintLayout layoutFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamily == null) {
        break missingId;
      }

      // Checks run strictly in this alphabetical order and stop at the first null. If both
      // layout_identity_mark and tv_level were absent, only layout_identity_mark would be
      // reported, and tv_level would appear only after that one is restored.
      id = R.id.layout_identity_mark;
      FrameLayout layoutIdentityMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentityMark == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      ScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.layout_send_gift;
      ConstraintLayout layoutSendGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendGift == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_user_data;
      ConstraintLayout layoutUserData = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserData == null) {
        break missingId;
      }

      id = R.id.layout_voice_permission;
      ConstraintLayout layoutVoicePermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoicePermission == null) {
        break missingId;
      }

      // This lookup and the ones below it use classes from the QMUI library and the app's widget
      // packages. Each assignment casts to the specific class, so the layout must declare these
      // views with exactly these classes or their subclasses.
      id = R.id.loading_view;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.player_avatar;
      AvatarPlayerView playerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatar == null) {
        break missingId;
      }

      id = R.id.player_card_bg;
      FrameLayout playerCardBg = ViewBindings.findChildViewById(rootView, id);
      if (playerCardBg == null) {
        break missingId;
      }

      id = R.id.story_teller_icon;
      AppCompatImageView storyTellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (storyTellerIcon == null) {
        break missingId;
      }

      id = R.id.tv_add_friend;
      PressTextView tvAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriend == null) {
        break missingId;
      }

      id = R.id.tv_charm;
      CharmView tvCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvCharm == null) {
        break missingId;
      }

      id = R.id.tv_chat_msg;
      PressTextView tvChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMsg == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_credit_img;
      ImageView tvCreditImg = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditImg == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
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

      id = R.id.tv_kick_out_room;
      TextView tvKickOutRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvKickOutRoom == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_mute_mic;
      TextView tvMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteMic == null) {
        break missingId;
      }

      // Like every lookup here, a FlashTextView found under this ID satisfies the check, while a
      // plain TextView with the same ID fails the cast.
      id = R.id.tv_nickname;
      FlashTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_noble;
      NobleView tvNoble = ViewBindings.findChildViewById(rootView, id);
      if (tvNoble == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      PressTextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tv_stand_up;
      TextView tvStandUp = ViewBindings.findChildViewById(rootView, id);
      if (tvStandUp == null) {
        break missingId;
      }

      id = R.id.tv_stand_up_force;
      TextView tvStandUpForce = ViewBindings.findChildViewById(rootView, id);
      if (tvStandUpForce == null) {
        break missingId;
      }

      id = R.id.tv_transfer_owner;
      TextView tvTransferOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferOwner == null) {
        break missingId;
      }

      id = R.id.tv_user_flirt;
      PressTextView tvUserFlirt = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFlirt == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarPlayerView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all 53 lookups found a view of the right
      // class.
      id = R.id.user_cp_avatar;
      AvatarPlayerView userCpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userCpAvatar == null) {
        break missingId;
      }

      // The argument list must match the constructor's parameter order position by position. The
      // FrameLayout cast applies only to the root, since the children were already cast at their
      // lookups.
      return new PlayerDataDialogNewBinding((FrameLayout) rootView, bloodTagLayout, bloodTagRv,
          bloodTagTitle, cpRing, familyAvatar, gameCountLay, gameInfoLayout, gameInfoLine,
          gameRateLay, generalCharmView, identityRecycler, imgFamilyRole, imgGender, imgReport,
          imvArrow, imvBottom, layoutCp, layoutCreditReport, layoutFamily, layoutIdentityMark,
          layoutName, layoutScroll, layoutSendGift, layoutTitle, layoutTop, layoutUserData,
          layoutVoicePermission, loadingView, playerAvatar, playerCardBg, storyTellerIcon,
          tvAddFriend, tvCharm, tvChatMsg, tvCredit, tvCreditImg, tvFamilyName, tvGameCount,
          tvGameWinRate, tvGameWinRateTips, tvKickOutRoom, tvLevel, tvMark, tvMuteMic, tvNickname,
          tvNoble, tvSendGift, tvStandUp, tvStandUpForce, tvTransferOwner, tvUserFlirt, userAvatar,
          userCpAvatar);
    }
    // Reached only through a break. Here id is the ID of the first failed lookup, and the resource
    // name is looked up from rootView's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, not an inflation or resource exception, so callers
    // that catch by type must catch that. The name comes back in package:type/entry form, so a
    // missing tv_level reads "Missing required view with ID: com.talvavia.werewolfkill:id/tv_level".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
