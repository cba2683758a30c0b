/*
 * Binds the draw_state_view layout and exposes 27 required descendants of its ConstraintLayout
 * root through public final fields: a DrawPathView, container layouts, image views, plain views
 * and many text views. Every instance passes through bind, which resolves each id in a fixed
 * order. Bind either returns a fully populated instance or throws, naming the first id it could
 * not find. The inflate overloads only build the tree and hand its root to bind, so inflated and
 * bound instances carry the same guarantees.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.DrawPathView;

public final class DrawStateViewBinding implements ViewBinding {
  /**
   * Callers reach the root through getRoot, which returns this stored reference rather than doing
   * a new lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the lookup accepts any view class declared under draw_mask_view; the
   * same holds for ivOwnerMenu and vSave.
   */
  @NonNull
  public final View drawMaskView;

  /**
   * Bind assigns the lookup straight to a DrawPathView local. A different class declared under
   * draw_path_view therefore fails with ClassCastException rather than a null result.
   */
  @NonNull
  public final DrawPathView drawPathView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivOtherAvatar;

  @NonNull
  public final View ivOwnerMenu;

  @NonNull
  public final ImageView ivTipBg;

  /**
   * LinearLayoutCompat is required here, and a plain LinearLayout is not a subclass of it. A plain
   * LinearLayout under lay_change_word would therefore fail the assignment in bind.
   */
  @NonNull
  public final LinearLayoutCompat layChangeWord;

  @NonNull
  public final ConstraintLayout layDrawPath;

  @NonNull
  public final ConstraintLayout layReady;

  @NonNull
  public final ConstraintLayout laySelectWordOther;

  @NonNull
  public final ConstraintLayout laySelectWordSelf;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvDrawContinue;

  @NonNull
  public final TextView tvExchangeCause;

  @NonNull
  public final TextView tvExchangeFree;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvOtherName;

  @NonNull
  public final TextView tvOtherSeatNum;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWord1;

  @NonNull
  public final TextView tvWord2;

  @NonNull
  public final TextView tvWord3;

  @NonNull
  public final TextView tvWord4;

  @NonNull
  public final TextView tvWordTip;

  @NonNull
  public final View vSave;

  /**
   * The 27 child arguments come in the same order that bind looks them up, and each is stored
   * unchanged. Keep this order aligned with the call in bind: many neighbours share a type, so
   * swapping two TextViews would still compile.
   */
  private DrawStateViewBinding(@NonNull ConstraintLayout rootView, @NonNull View drawMaskView,
      @NonNull DrawPathView drawPathView, @NonNull ImageView ivHelp,
      @NonNull ImageView ivOtherAvatar, @NonNull View ivOwnerMenu, @NonNull ImageView ivTipBg,
      @NonNull LinearLayoutCompat layChangeWord, @NonNull ConstraintLayout layDrawPath,
      @NonNull ConstraintLayout layReady, @NonNull ConstraintLayout laySelectWordOther,
      @NonNull ConstraintLayout laySelectWordSelf, @NonNull TextView tvClose,
      @NonNull TextView tvCounter, @NonNull TextView tvDrawContinue,
      @NonNull TextView tvExchangeCause, @NonNull TextView tvExchangeFree,
      @NonNull TextView tvJoin, @NonNull TextView tvOtherName, @NonNull TextView tvOtherSeatNum,
      @NonNull TextView tvSelectTitle, @NonNull TextView tvStatus, @NonNull TextView tvWord1,
      @NonNull TextView tvWord2, @NonNull TextView tvWord3, @NonNull TextView tvWord4,
      @NonNull TextView tvWordTip, @NonNull View vSave) {
    this.rootView = rootView;
    this.drawMaskView = drawMaskView;
    this.drawPathView = drawPathView;
    this.ivHelp = ivHelp;
    this.ivOtherAvatar = ivOtherAvatar;
    this.ivOwnerMenu = ivOwnerMenu;
    this.ivTipBg = ivTipBg;
    this.layChangeWord = layChangeWord;
    this.layDrawPath = layDrawPath;
    this.layReady = layReady;
    this.laySelectWordOther = laySelectWordOther;
    this.laySelectWordSelf = laySelectWordSelf;
    this.tvClose = tvClose;
    this.tvCounter = tvCounter;
    this.tvDrawContinue = tvDrawContinue;
    this.tvExchangeCause = tvExchangeCause;
    this.tvExchangeFree = tvExchangeFree;
    this.tvJoin = tvJoin;
    this.tvOtherName = tvOtherName;
    this.tvOtherSeatNum = tvOtherSeatNum;
    this.tvSelectTitle = tvSelectTitle;
    this.tvStatus = tvStatus;
    this.tvWord1 = tvWord1;
    this.tvWord2 = tvWord2;
    this.tvWord3 = tvWord3;
    this.tvWord4 = tvWord4;
    this.tvWordTip = tvWordTip;
    this.vSave = vSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so no parent turns the root's
    // layout_ attributes into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment is left to the check below so
    // that bind always receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.draw_state_view, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true; otherwise this call
      // throws NullPointerException and no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawStateViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // There are 27 lookups, from draw_mask_view to v_save. If tv_word3 is missing, the first 23
    // succeed and the 24th breaks out with id still holding tv_word3. The tv_word4, tv_word_tip
    // and v_save lookups are then never made.
    missingId: {
      id = R.id.draw_mask_view;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so an
      // id placed on the root ConstraintLayout does not count as present.
      View drawMaskView = ViewBindings.findChildViewById(rootView, id);
      if (drawMaskView == null) {
        break missingId;
      }

      id = R.id.draw_path_view;
      DrawPathView drawPathView = ViewBindings.findChildViewById(rootView, id);
      if (drawPathView == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_other_avatar;
      ImageView ivOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherAvatar == null) {
        break missingId;
      }

      id = R.id.iv_owner_menu;
      View ivOwnerMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerMenu == null) {
        break missingId;
      }

      id = R.id.iv_tip_bg;
      ImageView ivTipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTipBg == null) {
        break missingId;
      }

      id = R.id.lay_change_word;
      LinearLayoutCompat layChangeWord = ViewBindings.findChildViewById(rootView, id);
      if (layChangeWord == null) {
        break missingId;
      }

      id = R.id.lay_draw_path;
      ConstraintLayout layDrawPath = ViewBindings.findChildViewById(rootView, id);
      if (layDrawPath == null) {
        break missingId;
      }

      id = R.id.lay_ready;
      ConstraintLayout layReady = ViewBindings.findChildViewById(rootView, id);
      if (layReady == null) {
        break missingId;
      }

      id = R.id.lay_select_word_other;
      ConstraintLayout laySelectWordOther = ViewBindings.findChildViewById(rootView, id);
      if (laySelectWordOther == null) {
        break missingId;
      }

      id = R.id.lay_select_word_self;
      ConstraintLayout laySelectWordSelf = ViewBindings.findChildViewById(rootView, id);
      if (laySelectWordSelf == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_draw_continue;
      TextView tvDrawContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawContinue == null) {
        break missingId;
      }

      id = R.id.tv_exchange_cause;
      TextView tvExchangeCause = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeCause == null) {
        break missingId;
      }

      id = R.id.tv_exchange_free;
      TextView tvExchangeFree = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeFree == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_other_name;
      TextView tvOtherName = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherName == null) {
        break missingId;
      }

      id = R.id.tv_other_seat_num;
      TextView tvOtherSeatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSeatNum == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_word1;
      TextView tvWord1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord1 == null) {
        break missingId;
      }

      id = R.id.tv_word2;
      TextView tvWord2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord2 == null) {
        break missingId;
      }

      id = R.id.tv_word3;
      TextView tvWord3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord3 == null) {
        break missingId;
      }

      id = R.id.tv_word4;
      TextView tvWord4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord4 == null) {
        break missingId;
      }

      id = R.id.tv_word_tip;
      TextView tvWordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTip == null) {
        break missingId;
      }

      // This is the last check. Passing it means all 27 locals are non-null, which is what makes
      // the constructor's NonNull annotations hold.
      id = R.id.v_save;
      View vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded. A wrong root type therefore
      // surfaces as ClassCastException, not as the missing-view exception.
      return new DrawStateViewBinding((ConstraintLayout) rootView, drawMaskView, drawPathView,
          ivHelp, ivOtherAvatar, ivOwnerMenu, ivTipBg, layChangeWord, layDrawPath, layReady,
          laySelectWordOther, laySelectWordSelf, tvClose, tvCounter, tvDrawContinue,
          tvExchangeCause, tvExchangeFree, tvJoin, tvOtherName, tvOtherSeatNum, tvSelectTitle,
          tvStatus, tvWord1, tvWord2, tvWord3, tvWord4, tvWordTip, vSave);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // line is reached only through a break, never after a successful construction.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind throws instead of returning null, so callers of bind and inflate either get a complete
    // binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
