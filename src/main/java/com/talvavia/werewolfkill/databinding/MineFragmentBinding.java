/*
 * Connects the views of the mine_fragment layout to typed final fields, so callers reach each
 * child directly instead of looking it up again. Control starts in either inflate overload: it
 * inflates the layout, optionally adds the root to a parent, and passes the root to bind. bind
 * looks up every required child by ID and stops at the first one that is absent. Only when all
 * lookups succeed does it call the private constructor, so a binding never exists with a missing
 * view. Instances keep no state except these references, which cannot change after construction.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.ExpProgressView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;

/**
 * Implementing ViewBinding lets generic code get the inflated tree through getRoot without knowing
 * this class's fields.
 */
public final class MineFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  /**
   * Shares its widget type with careAvatarView; each is found by its own ID, so the two fields
   * always refer to different views.
   */
  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final AvatarPlayerView careAvatarView;

  @NonNull
  public final ImageView careDefaultView;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final TextView coinCount;

  @NonNull
  public final TextView discount;

  @NonNull
  public final ExpProgressView expProgress;

  @NonNull
  public final ImageView goldIcon;

  @NonNull
  public final ImageView ivGlory;

  @NonNull
  public final ImageView ivGloryRd;

  @NonNull
  public final AppCompatImageView ivTask;

  /**
   * Each layout field's type (LinearLayout or ConstraintLayout) must match the element in the
   * layout, because bind's lookup casts to the declared type at assignment.
   */
  @NonNull
  public final LinearLayout layoutBloodHost;

  @NonNull
  public final LinearLayout layoutCareRank;

  @NonNull
  public final LinearLayout layoutCharmNoble;

  @NonNull
  public final ConstraintLayout layoutCoin;

  @NonNull
  public final LinearLayout layoutDress;

  @NonNull
  public final LinearLayout layoutGameRecords;

  @NonNull
  public final ConstraintLayout layoutGlory;

  @NonNull
  public final LinearLayout layoutInvite;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutMenu2;

  @NonNull
  public final LinearLayout layoutMineBag;

  @NonNull
  public final ConstraintLayout layoutNewbie;

  @NonNull
  public final LinearLayout layoutNewbieTask;

  @NonNull
  public final LinearLayout layoutNoble;

  @NonNull
  public final LinearLayout layoutPrivateRoom;

  @NonNull
  public final LinearLayout layoutReputation;

  @NonNull
  public final LinearLayout layoutSettings;

  @NonNull
  public final ConstraintLayout layoutTask;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutVisitors;

  @NonNull
  public final ImageView mineVisitors;

  /**
   * 新手任务红点
   */
  @NonNull
  public final View newbieRedDotTask;

  @NonNull
  public final NobleView nobleView;

  @NonNull
  public final TextView profileTips;

  /**
   * 任务红点
   */
  @NonNull
  public final View redDotTask;

  /**
   * A Space draws nothing; it only reserves room in the layout.
   */
  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final View taskRewardTipsTriangle;

  @NonNull
  public final TextView tvBloodHost;

  @NonNull
  public final TextView tvInviteTips;

  @NonNull
  public final TextView tvLv;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNewbie;

  /**
   * A custom widget type; bind's lookup for tv_nickname succeeds only if the layout element is
   * this class or a subclass.
   */
  @NonNull
  public final FlashTextView tvNickname;

  @NonNull
  public final TextView tvReputation;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final AppCompatTextView tvTaskRewardTips;

  @NonNull
  public final AppCompatTextView tvTaskTips;

  @NonNull
  public final TextView visitorsCount;

  /**
   * Private, so bind is the only way to create an instance, and it passes a non-null value for
   * every parameter.
   */
  private MineFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIcon,
      @NonNull AvatarPlayerView avatarView, @NonNull AvatarPlayerView careAvatarView,
      @NonNull ImageView careDefaultView, @NonNull CharmView charmView, @NonNull TextView coinCount,
      @NonNull TextView discount, @NonNull ExpProgressView expProgress, @NonNull ImageView goldIcon,
      @NonNull ImageView ivGlory, @NonNull ImageView ivGloryRd, @NonNull AppCompatImageView ivTask,
      @NonNull LinearLayout layoutBloodHost, @NonNull LinearLayout layoutCareRank,
      @NonNull LinearLayout layoutCharmNoble, @NonNull ConstraintLayout layoutCoin,
      @NonNull LinearLayout layoutDress, @NonNull LinearLayout layoutGameRecords,
      @NonNull ConstraintLayout layoutGlory, @NonNull LinearLayout layoutInvite,
      @NonNull LinearLayout layoutLevel, @NonNull ConstraintLayout layoutMenu,
      @NonNull LinearLayout layoutMenu2, @NonNull LinearLayout layoutMineBag,
      @NonNull ConstraintLayout layoutNewbie, @NonNull LinearLayout layoutNewbieTask,
      @NonNull LinearLayout layoutNoble, @NonNull LinearLayout layoutPrivateRoom,
      @NonNull LinearLayout layoutReputation, @NonNull LinearLayout layoutSettings,
      @NonNull ConstraintLayout layoutTask, @NonNull ConstraintLayout layoutTop,
      @NonNull ConstraintLayout layoutVisitors, @NonNull ImageView mineVisitors,
      @NonNull View newbieRedDotTask, @NonNull NobleView nobleView,
      @NonNull TextView profileTips, @NonNull View redDotTask, @NonNull Space spaceStatusBar,
      @NonNull View taskRewardTipsTriangle, @NonNull TextView tvBloodHost,
      @NonNull TextView tvInviteTips, @NonNull TextView tvLv, @NonNull TextView tvMore,
      @NonNull TextView tvNewbie, @NonNull FlashTextView tvNickname,
      @NonNull TextView tvReputation, @NonNull TextView tvReward,
      @NonNull AppCompatTextView tvTaskRewardTips, @NonNull AppCompatTextView tvTaskTips,
      @NonNull TextView visitorsCount) {
    // Each parameter is copied into the field of the same name; because the fields are final, all
    // of them are set here exactly once.
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.avatarView = avatarView;
    this.careAvatarView = careAvatarView;
    this.careDefaultView = careDefaultView;
    this.charmView = charmView;
    this.coinCount = coinCount;
    this.discount = discount;
    this.expProgress = expProgress;
    this.goldIcon = goldIcon;
    this.ivGlory = ivGlory;
    this.ivGloryRd = ivGloryRd;
    this.ivTask = ivTask;
    this.layoutBloodHost = layoutBloodHost;
    this.layoutCareRank = layoutCareRank;
    this.layoutCharmNoble = layoutCharmNoble;
    this.layoutCoin = layoutCoin;
    this.layoutDress = layoutDress;
    this.layoutGameRecords = layoutGameRecords;
    this.layoutGlory = layoutGlory;
    this.layoutInvite = layoutInvite;
    this.layoutLevel = layoutLevel;
    this.layoutMenu = layoutMenu;
    this.layoutMenu2 = layoutMenu2;
    this.layoutMineBag = layoutMineBag;
    this.layoutNewbie = layoutNewbie;
    this.layoutNewbieTask = layoutNewbieTask;
    this.layoutNoble = layoutNoble;
    this.layoutPrivateRoom = layoutPrivateRoom;
    this.layoutReputation = layoutReputation;
    this.layoutSettings = layoutSettings;
    this.layoutTask = layoutTask;
    this.layoutTop = layoutTop;
    this.layoutVisitors = layoutVisitors;
    this.mineVisitors = mineVisitors;
    this.newbieRedDotTask = newbieRedDotTask;
    this.nobleView = nobleView;
    this.profileTips = profileTips;
    this.redDotTask = redDotTask;
    this.spaceStatusBar = spaceStatusBar;
    this.taskRewardTipsTriangle = taskRewardTipsTriangle;
    this.tvBloodHost = tvBloodHost;
    this.tvInviteTips = tvInviteTips;
    this.tvLv = tvLv;
    this.tvMore = tvMore;
    this.tvNewbie = tvNewbie;
    this.tvNickname = tvNickname;
    this.tvReputation = tvReputation;
    this.tvReward = tvReward;
    this.tvTaskRewardTips = tvTaskRewardTips;
    this.tvTaskTips = tvTaskTips;
    this.visitorsCount = visitorsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root of the inflated or bound tree; the fragment hosting this binding would
    // normally return this as its view.
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes are not turned into params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach set to false, so the inflater can create matching
    // layout params for the root without adding it yet.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    // When attachToParent is true the parent must be non-null; otherwise the addView call below
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw NullPointerException if the inflated layout lacks any required ID, even though
    // inflation itself succeeded.
    return bind(root);
  }

  /**
   * The argument must be the layout's root and must be a ConstraintLayout; any other root type
   * fails with ClassCastException at the constructor call. Lookups search the root's descendants,
   * not the root itself.
   */
  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets every failed lookup jump straight past the return to the throw below,
    // with id still holding the ID that was just tried. For example, if the layout has no addIcon,
    // id is R.id.addIcon when the block exits, and the message names that entry.
    missingId: {
      id = R.id.addIcon;
      // The lookup is generic, so the cast to the declared type happens at this assignment; a view
      // of an incompatible class under this ID throws ClassCastException rather than returning
      // null.
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.careAvatarView;
      AvatarPlayerView careAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (careAvatarView == null) {
        break missingId;
      }

      id = R.id.careDefaultView;
      ImageView careDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (careDefaultView == null) {
        break missingId;
      }

      id = R.id.charmView;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.coinCount;
      TextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.expProgress;
      ExpProgressView expProgress = ViewBindings.findChildViewById(rootView, id);
      if (expProgress == null) {
        break missingId;
      }

      id = R.id.goldIcon;
      ImageView goldIcon = ViewBindings.findChildViewById(rootView, id);
      if (goldIcon == null) {
        break missingId;
      }

      // Underscored resource IDs such as iv_glory are mapped to camel-case fields such as ivGlory;
      // the field name and the ID must be changed together when the layout is edited.
      id = R.id.iv_glory;
      ImageView ivGlory = ViewBindings.findChildViewById(rootView, id);
      if (ivGlory == null) {
        break missingId;
      }

      id = R.id.iv_glory_rd;
      ImageView ivGloryRd = ViewBindings.findChildViewById(rootView, id);
      if (ivGloryRd == null) {
        break missingId;
      }

      id = R.id.iv_task;
      AppCompatImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.layout_blood_host;
      LinearLayout layoutBloodHost = ViewBindings.findChildViewById(rootView, id);
      if (layoutBloodHost == null) {
        break missingId;
      }

      id = R.id.layout_care_rank;
      LinearLayout layoutCareRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutCareRank == null) {
        break missingId;
      }

      id = R.id.layout_charm_noble;
      LinearLayout layoutCharmNoble = ViewBindings.findChildViewById(rootView, id);
      if (layoutCharmNoble == null) {
        break missingId;
      }

      id = R.id.layout_coin;
      ConstraintLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.layout_dress;
      LinearLayout layoutDress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDress == null) {
        break missingId;
      }

      id = R.id.layout_game_records;
      LinearLayout layoutGameRecords = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameRecords == null) {
        break missingId;
      }

      id = R.id.layout_glory;
      ConstraintLayout layoutGlory = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlory == null) {
        break missingId;
      }

      id = R.id.layout_invite;
      LinearLayout layoutInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvite == null) {
        break missingId;
      }

      id = R.id.layout_level;
      LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      ConstraintLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_menu2;
      LinearLayout layoutMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu2 == null) {
        break missingId;
      }

      id = R.id.layout_mine_bag;
      LinearLayout layoutMineBag = ViewBindings.findChildViewById(rootView, id);
      if (layoutMineBag == null) {
        break missingId;
      }

      id = R.id.layout_newbie;
      ConstraintLayout layoutNewbie = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewbie == null) {
        break missingId;
      }

      id = R.id.layout_newbie_task;
      LinearLayout layoutNewbieTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewbieTask == null) {
        break missingId;
      }

      id = R.id.layout_noble;
      LinearLayout layoutNoble = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoble == null) {
        break missingId;
      }

      id = R.id.layout_private_room;
      LinearLayout layoutPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateRoom == null) {
        break missingId;
      }

      id = R.id.layout_reputation;
      LinearLayout layoutReputation = ViewBindings.findChildViewById(rootView, id);
      if (layoutReputation == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      LinearLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.layout_task;
      ConstraintLayout layoutTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_visitors;
      ConstraintLayout layoutVisitors = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisitors == null) {
        break missingId;
      }

      id = R.id.mine_visitors;
      ImageView mineVisitors = ViewBindings.findChildViewById(rootView, id);
      if (mineVisitors == null) {
        break missingId;
      }

      // Typed as View, so this lookup fails only when the ID is absent, never because of the
      // widget class.
      id = R.id.newbie_red_dot_task;
      View newbieRedDotTask = ViewBindings.findChildViewById(rootView, id);
      if (newbieRedDotTask == null) {
        break missingId;
      }

      id = R.id.nobleView;
      NobleView nobleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleView == null) {
        break missingId;
      }

      id = R.id.profileTips;
      TextView profileTips = ViewBindings.findChildViewById(rootView, id);
      if (profileTips == null) {
        break missingId;
      }

      id = R.id.red_dot_task;
      View redDotTask = ViewBindings.findChildViewById(rootView, id);
      if (redDotTask == null) {
        break missingId;
      }

      id = R.id.spaceStatusBar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.task_reward_tips_triangle;
      View taskRewardTipsTriangle = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardTipsTriangle == null) {
        break missingId;
      }

      id = R.id.tv_blood_host;
      TextView tvBloodHost = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodHost == null) {
        break missingId;
      }

      id = R.id.tv_invite_tips;
      TextView tvInviteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTips == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported when several are missing. If both tv_lv and
      // tv_more are absent, tv_lv is checked first and is the one named in the exception.
      id = R.id.tv_lv;
      TextView tvLv = ViewBindings.findChildViewById(rootView, id);
      if (tvLv == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_newbie;
      TextView tvNewbie = ViewBindings.findChildViewById(rootView, id);
      if (tvNewbie == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      // This step fails if the layout holds a plain TextView under tv_nickname, because the
      // declared type is the more specific FlashTextView.
      FlashTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_reputation;
      TextView tvReputation = ViewBindings.findChildViewById(rootView, id);
      if (tvReputation == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_task_reward_tips;
      AppCompatTextView tvTaskRewardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRewardTips == null) {
        break missingId;
      }

      id = R.id.tv_task_tips;
      AppCompatTextView tvTaskTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTips == null) {
        break missingId;
      }

      // This is the last lookup; passing it means every required ID resolved, so control falls
      // through to the constructor call.
      id = R.id.visitors_count;
      TextView visitorsCount = ViewBindings.findChildViewById(rootView, id);
      if (visitorsCount == null) {
        break missingId;
      }

      // Reached only when every local is non-null. The cast of rootView happens here, after all
      // lookups, so a root of the wrong type is detected only once every child has been found.
      return new MineFragmentBinding((ConstraintLayout) rootView, addIcon, avatarView,
          careAvatarView, careDefaultView, charmView, coinCount, discount, expProgress, goldIcon,
          ivGlory, ivGloryRd, ivTask, layoutBloodHost, layoutCareRank, layoutCharmNoble, layoutCoin,
          layoutDress, layoutGameRecords, layoutGlory, layoutInvite, layoutLevel, layoutMenu,
          layoutMenu2, layoutMineBag, layoutNewbie, layoutNewbieTask, layoutNoble,
          layoutPrivateRoom, layoutReputation, layoutSettings, layoutTask, layoutTop, layoutVisitors,
          mineVisitors, newbieRedDotTask, nobleView, profileTips, redDotTask, spaceStatusBar,
          taskRewardTipsTriangle, tvBloodHost, tvInviteTips, tvLv, tvMore, tvNewbie, tvNickname,
          tvReputation, tvReward, tvTaskRewardTips, tvTaskTips, visitorsCount);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, so the message shows a readable entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so the non-null contract of bind
    // and both inflate overloads holds for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
