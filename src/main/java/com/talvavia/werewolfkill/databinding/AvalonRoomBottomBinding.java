/*
 * Binds the avalon_room_bottom layout, whose root is a ConstraintLayout holding twenty-four
 * required child views: buttons, images, tip texts and five numbered record views. The inflate
 * overloads create the tree from that layout and always finish by calling bind. bind resolves each
 * id once, in a fixed order, and then builds the binding through the private constructor. If any
 * lookup fails, no binding is created and a NullPointerException names the first absent id.
 * Callers afterwards use the public final fields directly, with no further lookups.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AvalonRoomBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAddSpeakTime;

  @NonNull
  public final AppCompatTextView btnInput;

  @NonNull
  public final AppCompatTextView btnPassSpeak;

  /**
   * Typed as ConstraintLayout rather than a text or image view, so callers can use it as a
   * container. Its own children are bound as separate fields, if the layout nests them there.
   */
  @NonNull
  public final ConstraintLayout btnRecord;

  @NonNull
  public final AppCompatTextView btnStartGame;

  @NonNull
  public final AppCompatImageView icRecord;

  @NonNull
  public final AppCompatImageView imgMic;

  @NonNull
  public final AppCompatImageView imgPublicChat;

  @NonNull
  public final AppCompatImageView imgSendGift;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final AppCompatImageView ivRole;

  @NonNull
  public final AppCompatImageView openMicArrow;

  @NonNull
  public final AppCompatTextView openMicTips;

  /**
   * record1 to record5 and recordBg are declared as plain View, so only View methods such as
   * visibility or background are available without a cast.
   */
  @NonNull
  public final View record1;

  @NonNull
  public final View record2;

  @NonNull
  public final View record3;

  @NonNull
  public final View record4;

  @NonNull
  public final View record5;

  @NonNull
  public final View recordBg;

  @NonNull
  public final AppCompatTextView tipsGameReady;

  @NonNull
  public final AppCompatTextView tipsStartGame;

  @NonNull
  public final AppCompatTextView tipsTurnSpeak;

  @NonNull
  public final AppCompatTextView tvAssassinateTips;

  @NonNull
  public final AppCompatTextView tvRecord;

  private AvalonRoomBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAddSpeakTime, @NonNull AppCompatTextView btnInput,
      @NonNull AppCompatTextView btnPassSpeak, @NonNull ConstraintLayout btnRecord,
      @NonNull AppCompatTextView btnStartGame, @NonNull AppCompatImageView icRecord,
      @NonNull AppCompatImageView imgMic, @NonNull AppCompatImageView imgPublicChat,
      @NonNull AppCompatImageView imgSendGift, @NonNull AppCompatImageView imgShare,
      @NonNull AppCompatImageView ivRole, @NonNull AppCompatImageView openMicArrow,
      @NonNull AppCompatTextView openMicTips, @NonNull View record1, @NonNull View record2,
      @NonNull View record3, @NonNull View record4, @NonNull View record5,
      @NonNull View recordBg, @NonNull AppCompatTextView tipsGameReady,
      @NonNull AppCompatTextView tipsStartGame, @NonNull AppCompatTextView tipsTurnSpeak,
      @NonNull AppCompatTextView tvAssassinateTips, @NonNull AppCompatTextView tvRecord) {
    this.rootView = rootView;
    this.btnAddSpeakTime = btnAddSpeakTime;
    this.btnInput = btnInput;
    this.btnPassSpeak = btnPassSpeak;
    this.btnRecord = btnRecord;
    this.btnStartGame = btnStartGame;
    this.icRecord = icRecord;
    this.imgMic = imgMic;
    this.imgPublicChat = imgPublicChat;
    this.imgSendGift = imgSendGift;
    this.imgShare = imgShare;
    this.ivRole = ivRole;
    this.openMicArrow = openMicArrow;
    this.openMicTips = openMicTips;
    this.record1 = record1;
    this.record2 = record2;
    this.record3 = record3;
    this.record4 = record4;
    this.record5 = record5;
    this.recordBg = recordBg;
    this.tipsGameReady = tipsGameReady;
    this.tipsStartGame = tipsStartGame;
    this.tipsTurnSpeak = tipsTurnSpeak;
    this.tvAssassinateTips = tvAssassinateTips;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonRoomBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The caller must add getRoot to a container
    // itself for the views to appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonRoomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams during inflation. Attaching is done
    // explicitly below, so the tree is fully built before it joins the parent.
    View root = inflater.inflate(R.layout.avalon_room_bottom, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws. addView puts
      // the root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the listed ids, not only one produced by inflate. The
   * root must still be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static AvalonRoomBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_add_speak_time;
      // ViewBindings.findChildViewById searches below rootView, so views nested inside inner
      // containers such as btn_record are found as well. Its generic result is cast to the
      // declared type when assigned, so a view of the wrong type throws a ClassCastException
      // instead of reaching the missing-view path.
      AppCompatTextView btnAddSpeakTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSpeakTime == null) {
        break missingId;
      }

      id = R.id.btn_input;
      AppCompatTextView btnInput = ViewBindings.findChildViewById(rootView, id);
      if (btnInput == null) {
        break missingId;
      }

      id = R.id.btn_pass_speak;
      AppCompatTextView btnPassSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnPassSpeak == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ConstraintLayout btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_start_game;
      AppCompatTextView btnStartGame = ViewBindings.findChildViewById(rootView, id);
      if (btnStartGame == null) {
        break missingId;
      }

      id = R.id.ic_record;
      AppCompatImageView icRecord = ViewBindings.findChildViewById(rootView, id);
      if (icRecord == null) {
        break missingId;
      }

      id = R.id.img_mic;
      AppCompatImageView imgMic = ViewBindings.findChildViewById(rootView, id);
      if (imgMic == null) {
        break missingId;
      }

      id = R.id.img_public_chat;
      AppCompatImageView imgPublicChat = ViewBindings.findChildViewById(rootView, id);
      if (imgPublicChat == null) {
        break missingId;
      }

      id = R.id.img_send_gift;
      AppCompatImageView imgSendGift = ViewBindings.findChildViewById(rootView, id);
      if (imgSendGift == null) {
        break missingId;
      }

      id = R.id.img_share;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.iv_role;
      AppCompatImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.open_mic_arrow;
      AppCompatImageView openMicArrow = ViewBindings.findChildViewById(rootView, id);
      if (openMicArrow == null) {
        break missingId;
      }

      id = R.id.open_mic_tips;
      AppCompatTextView openMicTips = ViewBindings.findChildViewById(rootView, id);
      if (openMicTips == null) {
        break missingId;
      }

      id = R.id.record1;
      // The five record lookups run one after another. If record3 were missing, record1 and
      // record2 would resolve, the block would exit at record3, and record4, record5 and the rest
      // would never be looked up.
      View record1 = ViewBindings.findChildViewById(rootView, id);
      if (record1 == null) {
        break missingId;
      }

      id = R.id.record2;
      View record2 = ViewBindings.findChildViewById(rootView, id);
      if (record2 == null) {
        break missingId;
      }

      id = R.id.record3;
      View record3 = ViewBindings.findChildViewById(rootView, id);
      if (record3 == null) {
        break missingId;
      }

      id = R.id.record4;
      View record4 = ViewBindings.findChildViewById(rootView, id);
      if (record4 == null) {
        break missingId;
      }

      id = R.id.record5;
      View record5 = ViewBindings.findChildViewById(rootView, id);
      if (record5 == null) {
        break missingId;
      }

      id = R.id.record_bg;
      View recordBg = ViewBindings.findChildViewById(rootView, id);
      if (recordBg == null) {
        break missingId;
      }

      id = R.id.tips_game_ready;
      AppCompatTextView tipsGameReady = ViewBindings.findChildViewById(rootView, id);
      if (tipsGameReady == null) {
        break missingId;
      }

      id = R.id.tips_start_game;
      AppCompatTextView tipsStartGame = ViewBindings.findChildViewById(rootView, id);
      if (tipsStartGame == null) {
        break missingId;
      }

      id = R.id.tips_turn_speak;
      AppCompatTextView tipsTurnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tipsTurnSpeak == null) {
        break missingId;
      }

      id = R.id.tv_assassinate_tips;
      AppCompatTextView tvAssassinateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAssassinateTips == null) {
        break missingId;
      }

      id = R.id.tv_record;
      AppCompatTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null views. The argument order must
      // match the constructor's parameter order, because several parameters share a type and a
      // swap would still compile.
      return new AvalonRoomBottomBinding((ConstraintLayout) rootView, btnAddSpeakTime, btnInput,
          btnPassSpeak, btnRecord, btnStartGame, icRecord, imgMic, imgPublicChat, imgSendGift,
          imgShare, ivRole, openMicArrow, openMicTips, record1, record2, record3, record4, record5,
          recordBg, tipsGameReady, tipsStartGame, tipsTurnSpeak, tvAssassinateTips, tvRecord);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view. getResourceName expands it to its full "package:id/name" form, for example ending
    // in id/tv_record when that last lookup is the one that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
