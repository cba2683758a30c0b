/*
 * Wraps one inflated mode-info layout, whose root must be a ConstraintLayout, and exposes thirteen
 * of its child views as final fields so callers reach them without repeated lookups. Both inflate
 * overloads lead into bind, which resolves each child by id, and the private constructor only
 * stores what bind found, so every instance holds non-null references. A layout lacking any of the
 * thirteen ids fails inside bind with a NullPointerException naming the first absent id, not later
 * at a field access.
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

public final class TorviNoRoomModeBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and returned by getRoot, which narrows the ViewBinding
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final View layModeIcon;

  @NonNull
  public final ConstraintLayout layModeInfo;

  @NonNull
  public final LinearLayoutCompat layModeMoreRole;

  @NonNull
  public final LinearLayoutCompat layModeTitle;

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

  /**
   * Receives only views already resolved by bind; seven parameters are TextViews, so a swapped
   * argument would still compile but would wire a field to the wrong view.
   */
  private TorviNoRoomModeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivHide, @NonNull View layModeIcon, @NonNull ConstraintLayout layModeInfo,
      @NonNull LinearLayoutCompat layModeMoreRole, @NonNull LinearLayoutCompat layModeTitle,
      @NonNull TextView tvModeConfig, @NonNull TextView tvModeConfigInfo,
      @NonNull TextView tvModeEvilWinTip, @NonNull TextView tvModeEvilWinTipInfo,
      @NonNull TextView tvModeGoodWinTip, @NonNull TextView tvModeGoodWinTipInfo,
      @NonNull TextView tvModeName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivHide = ivHide;
    this.layModeIcon = layModeIcon;
    this.layModeInfo = layModeInfo;
    this.layModeMoreRole = layModeMoreRole;
    this.layModeTitle = layModeTitle;
    this.tvModeConfig = tvModeConfig;
    this.tvModeConfigInfo = tvModeConfigInfo;
    this.tvModeEvilWinTip = tvModeEvilWinTip;
    this.tvModeEvilWinTipInfo = tvModeEvilWinTipInfo;
    this.tvModeGoodWinTip = tvModeGoodWinTip;
    this.tvModeGoodWinTipInfo = tvModeGoodWinTipInfo;
    this.tvModeName = tvModeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorviNoRoomModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, so whoever adds it
    // to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorviNoRoomModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned View is the layout's own root
    // rather than parent; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.blood_tower_room_mode, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorviNoRoomModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order and stop at the first failure; if both lay_mode_title and
    // tv_mode_name are absent, the break happens at lay_mode_title, id still holds that value, and
    // only that name is reported.
    missingId: {
      id = R.id.divider;
      // findChildViewById searches the children of rootView, not rootView itself, so an id placed
      // on the root would not satisfy this check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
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

      // The cast requires the view given to bind to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new TorviNoRoomModeBinding((ConstraintLayout) rootView, divider, ivHide, layModeIcon,
          layModeInfo, layModeMoreRole, layModeTitle, tvModeConfig, tvModeConfigInfo,
          tvModeEvilWinTip, tvModeEvilWinTipInfo, tvModeGoodWinTip, tvModeGoodWinTipInfo,
          tvModeName);
    }
    // Reached only through a break, so id is always one of the ids assigned above; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
