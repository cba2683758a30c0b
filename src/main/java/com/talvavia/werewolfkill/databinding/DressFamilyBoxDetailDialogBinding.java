/*
 * Binds the box-detail dialog layout, either by inflating R.layout.dress_family_box_detail_dialog
 * or by taking an already inflated root. It resolves sixteen child views into public final fields
 * typed as TextViews, ImageViews, a SeekBar, a RecyclerView, a plain View and a nested
 * ConstraintLayout. Both inflate overloads end in bind, the only place where lookups happen and
 * where the binding is constructed. bind checks the IDs in a fixed order and builds nothing unless
 * every one is found, so no public field of an instance is null. The layout's root must itself be
 * a ConstraintLayout, because bind casts it.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class DressFamilyBoxDetailDialogBinding implements ViewBinding {
  /**
   * The same object that bind casts to ConstraintLayout; held privately and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout, found by ID like the other
   * children rather than being the root itself.
   */
  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final TextView dressTitle;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivLucky;

  @NonNull
  public final ImageView ivLuckyTip;

  @NonNull
  public final ImageView ivSub;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View luckyTipMaskView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvBoxPublish;

  @NonNull
  public final TextView tvBoxRecord;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLevelExchangeTip;

  @NonNull
  public final TextView tvLucky;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, so instances come only from bind, after all sixteen lookups have succeeded.
   */
  private DressFamilyBoxDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBtn, @NonNull ConstraintLayout contentPanel,
      @NonNull TextView dressTitle, @NonNull ImageView ivAdd, @NonNull ImageView ivLucky,
      @NonNull ImageView ivLuckyTip, @NonNull ImageView ivSub, @NonNull View luckyTipMaskView,
      @NonNull RecyclerView rv, @NonNull SeekBar seekBar, @NonNull TextView tvBoxPublish,
      @NonNull TextView tvBoxRecord, @NonNull TextView tvContent,
      @NonNull TextView tvLevelExchangeTip, @NonNull TextView tvLucky, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.contentPanel = contentPanel;
    this.dressTitle = dressTitle;
    this.ivAdd = ivAdd;
    this.ivLucky = ivLucky;
    this.ivLuckyTip = ivLuckyTip;
    this.ivSub = ivSub;
    this.luckyTipMaskView = luckyTipMaskView;
    this.rv = rv;
    this.seekBar = seekBar;
    this.tvBoxPublish = tvBoxPublish;
    this.tvBoxRecord = tvBoxRecord;
    this.tvContent = tvContent;
    this.tvLevelExchangeTip = tvLevelExchangeTip;
    this.tvLucky = tvLucky;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressFamilyBoxDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: no parent layout params are applied and the root
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressFamilyBoxDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the parent only resolves layout params.
    // Attaching happens below, which keeps the returned view the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dress_family_box_detail_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressFamilyBoxDetailDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break jumps past the block with id still holding the ID that failed. For example, if
    // tv_box_publish is absent, the first ten lookups succeed and id equals R.id.tv_box_publish.
    // The remaining five lookups are never attempted.
    missingId: {
      id = R.id.bottom_btn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, R.id.bottom_btn);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.content_panel;
      // findChildViewById searches the root's descendants, so a nested container such as this one
      // is reachable by ID.
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, R.id.content_panel);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.dress_title;
      TextView dressTitle = ViewBindings.findChildViewById(rootView, R.id.dress_title);
      if (dressTitle == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, R.id.iv_add);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_lucky;
      ImageView ivLucky = ViewBindings.findChildViewById(rootView, R.id.iv_lucky);
      if (ivLucky == null) {
        break missingId;
      }

      id = R.id.iv_lucky_tip;
      ImageView ivLuckyTip = ViewBindings.findChildViewById(rootView, R.id.iv_lucky_tip);
      if (ivLuckyTip == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, R.id.iv_sub);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.lucky_tip_mask_view;
      View luckyTipMaskView = ViewBindings.findChildViewById(rootView, R.id.lucky_tip_mask_view);
      if (luckyTipMaskView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.rv);
      if (rv == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.seek_bar);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_box_publish;
      TextView tvBoxPublish = ViewBindings.findChildViewById(rootView, R.id.tv_box_publish);
      if (tvBoxPublish == null) {
        break missingId;
      }

      id = R.id.tv_box_record;
      TextView tvBoxRecord = ViewBindings.findChildViewById(rootView, R.id.tv_box_record);
      if (tvBoxRecord == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_level_exchange_tip;
      TextView tvLevelExchangeTip = ViewBindings.findChildViewById(rootView, R.id.tv_level_exchange_tip);
      if (tvLevelExchangeTip == null) {
        break missingId;
      }

      id = R.id.tv_lucky;
      TextView tvLucky = ViewBindings.findChildViewById(rootView, R.id.tv_lucky);
      if (tvLucky == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      return new DressFamilyBoxDetailDialogBinding((ConstraintLayout) rootView, bottomBtn,
          contentPanel, dressTitle, ivAdd, ivLucky, ivLuckyTip, ivSub, luckyTipMaskView, rv,
          seekBar, tvBoxPublish, tvBoxRecord, tvContent, tvLevelExchangeTip, tvLucky, tvNum);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message, so
    // each call reports only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
