/*
 * Wraps the game_fragment_content layout, exposing twenty of its child views as final fields
 * beside the ConstraintLayout root. The inflate overloads create the view tree and pass its root
 * to bind. bind looks up each child by id in a fixed order, and the first one not found stops the
 * search and raises an exception naming that id. A returned binding therefore always has every
 * field set, and after that the object only hands out the stored views.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class GameFragmentContentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailUnread;

  /**
   * A Guideline only positions other views through constraints, but it is looked up and required
   * like every other field here.
   */
  @NonNull
  public final Guideline guideLineCx;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView imgMail;

  @NonNull
  public final ImageView imgNewbie;

  @NonNull
  public final ImageView imgRank;

  @NonNull
  public final ImageView ivCreateRoom;

  /**
   * Holds the view whose id is iv_game_type_blood_tower; the field name does not follow the id, so
   * search by the id when tracing this view in the layout.
   */
  @NonNull
  public final ImageView ivGameTypeTorviNo;

  @NonNull
  public final ImageView ivGameTypeWerewolf;

  @NonNull
  public final ImageView ivGlory;

  @NonNull
  public final ImageView ivGloryRd;

  @NonNull
  public final ImageView ivSearchRoom;

  /**
   * Declared as AppCompatImageView, so the view under iv_task must be that type or a subclass, or
   * the assignment in bind fails with a ClassCastException; the same holds for the two
   * AppCompatTextView fields.
   */
  @NonNull
  public final AppCompatImageView ivTask;

  @NonNull
  public final LinearLayout layoutPopular;

  @NonNull
  public final ImageView popularAvatar;

  /**
   * Typed as plain View, so any kind of view under red_dot_task fits; taskRewardTipsTriangle is
   * typed the same way.
   */
  @NonNull
  public final View redDotTask;

  @NonNull
  public final View taskRewardTipsTriangle;

  @NonNull
  public final TextView tvNewbie;

  @NonNull
  public final AppCompatTextView tvTaskRewardTips;

  @NonNull
  public final AppCompatTextView tvTaskTips;

  /**
   * Private, so instances come only from bind, which passes views already checked to be non-null.
   */
  private GameFragmentContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailUnread, @NonNull Guideline guideLineCx, @NonNull ImageView imgAction,
      @NonNull ImageView imgMail, @NonNull ImageView imgNewbie, @NonNull ImageView imgRank,
      @NonNull ImageView ivCreateRoom, @NonNull ImageView ivGameTypeTorviNo,
      @NonNull ImageView ivGameTypeWerewolf, @NonNull ImageView ivGlory,
      @NonNull ImageView ivGloryRd, @NonNull ImageView ivSearchRoom,
      @NonNull AppCompatImageView ivTask, @NonNull LinearLayout layoutPopular,
      @NonNull ImageView popularAvatar, @NonNull View redDotTask,
      @NonNull View taskRewardTipsTriangle, @NonNull TextView tvNewbie,
      @NonNull AppCompatTextView tvTaskRewardTips, @NonNull AppCompatTextView tvTaskTips) {
    this.rootView = rootView;
    this.emailUnread = emailUnread;
    this.guideLineCx = guideLineCx;
    this.imgAction = imgAction;
    this.imgMail = imgMail;
    this.imgNewbie = imgNewbie;
    this.imgRank = imgRank;
    this.ivCreateRoom = ivCreateRoom;
    this.ivGameTypeTorviNo = ivGameTypeTorviNo;
    this.ivGameTypeWerewolf = ivGameTypeWerewolf;
    this.ivGlory = ivGlory;
    this.ivGloryRd = ivGloryRd;
    this.ivSearchRoom = ivSearchRoom;
    this.ivTask = ivTask;
    this.layoutPopular = layoutPopular;
    this.popularAvatar = popularAvatar;
    this.redDotTask = redDotTask;
    this.taskRewardTipsTriangle = taskRewardTipsTriangle;
    this.tvNewbie = tvNewbie;
    this.tvTaskRewardTips = tvTaskRewardTips;
    this.tvTaskTips = tvTaskTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until something adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent, so bind
    // always receives the layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.game_fragment_content, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFragmentContentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Each lookup writes its id before searching, and any null result breaks out of this block, so
    // the code after it always sees the id of the first missing view. Example: if img_mail is
    // absent, emailUnread through imgAction have passed, id holds R.id.img_mail, the remaining
    // lookups are skipped, and the exception names img_mail.
    missingId: {
      id = R.id.email_unread;
      TextView emailUnread = ViewBindings.findChildViewById(rootView, id);
      if (emailUnread == null) {
        break missingId;
      }

      id = R.id.guide_line_cx;
      Guideline guideLineCx = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCx == null) {
        break missingId;
      }

      id = R.id.img_action;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.img_mail;
      ImageView imgMail = ViewBindings.findChildViewById(rootView, id);
      if (imgMail == null) {
        break missingId;
      }

      id = R.id.img_newbie;
      ImageView imgNewbie = ViewBindings.findChildViewById(rootView, id);
      if (imgNewbie == null) {
        break missingId;
      }

      id = R.id.img_rank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = R.id.iv_create_room;
      ImageView ivCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateRoom == null) {
        break missingId;
      }

      // This lookup fills the field ivGameTypeTorviNo.
      id = R.id.iv_game_type_blood_tower;
      ImageView ivGameTypeTorviNo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameTypeTorviNo == null) {
        break missingId;
      }

      id = R.id.iv_game_type_werewolf;
      ImageView ivGameTypeWerewolf = ViewBindings.findChildViewById(rootView, id);
      if (ivGameTypeWerewolf == null) {
        break missingId;
      }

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

      id = R.id.iv_search_room;
      ImageView ivSearchRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRoom == null) {
        break missingId;
      }

      id = R.id.iv_task;
      AppCompatImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.layout_popular;
      LinearLayout layoutPopular = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopular == null) {
        break missingId;
      }

      id = R.id.popular_avatar;
      ImageView popularAvatar = ViewBindings.findChildViewById(rootView, id);
      if (popularAvatar == null) {
        break missingId;
      }

      id = R.id.red_dot_task;
      View redDotTask = ViewBindings.findChildViewById(rootView, id);
      if (redDotTask == null) {
        break missingId;
      }

      id = R.id.task_reward_tips_triangle;
      View taskRewardTipsTriangle = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardTipsTriangle == null) {
        break missingId;
      }

      id = R.id.tv_newbie;
      TextView tvNewbie = ViewBindings.findChildViewById(rootView, id);
      if (tvNewbie == null) {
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

      // Reached only when all twenty lookups succeeded; the cast requires the layout's root to be
      // a ConstraintLayout, and any other root type fails here with a ClassCastException.
      return new GameFragmentContentBinding((ConstraintLayout) rootView, emailUnread, guideLineCx,
          imgAction, imgMail, imgNewbie, imgRank, ivCreateRoom, ivGameTypeTorviNo,
          ivGameTypeWerewolf, ivGlory, ivGloryRd, ivSearchRoom, ivTask, layoutPopular,
          popularAvatar, redDotTask, taskRewardTipsTriangle, tvNewbie, tvTaskRewardTips,
          tvTaskTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a binding with null fields, keeps every non-null field
    // declaration true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
