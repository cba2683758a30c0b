/*
 * Binds the voice_pk_dialog layout, exposing seventeen child views as final fields: a close icon,
 * three containers, two mirrored sets of avatar, name, button and score views suffixed 1 and 2,
 * and countdown, label, description and title views. Either inflate overload passes the inflated
 * root to bind, which resolves the seventeen ids in a fixed order and builds the binding only when
 * all are found. Otherwise it throws, so no field of a live instance is null, and the class keeps
 * no state beyond these references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class VoicePkDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconClose;

  /**
   * Fields suffixed 1 and 2 mirror each other by name only; nothing here links a side's container
   * to its avatar, name, button or score, so each is a separate reference callers set on their
   * own.
   */
  @NonNull
  public final LinearLayout layoutPk1;

  @NonNull
  public final LinearLayout layoutPk2;

  @NonNull
  public final LinearLayout layoutPkDialog;

  @NonNull
  public final ImageView pk1Avatar;

  @NonNull
  public final TextView pk1Btn;

  @NonNull
  public final TextView pk1Name;

  @NonNull
  public final ImageView pk2Avatar;

  @NonNull
  public final TextView pk2Btn;

  @NonNull
  public final TextView pk2Name;

  /**
   * pkCountdown and pkCountdownSuffix are separate TextViews, so the countdown value and its
   * trailing text are updated independently.
   */
  @NonNull
  public final TextView pkCountdown;

  @NonNull
  public final TextView pkCountdownSuffix;

  @NonNull
  public final ImageView pkLabel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPkScore1;

  @NonNull
  public final TextView tvPkScore2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Ten parameters are TextView and three are ImageView, so a reordering here or in bind's call
   * still compiles but binds views to the wrong fields, for example pk1Btn receiving the name
   * view.
   */
  private VoicePkDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconClose,
      @NonNull LinearLayout layoutPk1, @NonNull LinearLayout layoutPk2,
      @NonNull LinearLayout layoutPkDialog, @NonNull ImageView pk1Avatar, @NonNull TextView pk1Btn,
      @NonNull TextView pk1Name, @NonNull ImageView pk2Avatar, @NonNull TextView pk2Btn,
      @NonNull TextView pk2Name, @NonNull TextView pkCountdown, @NonNull TextView pkCountdownSuffix,
      @NonNull ImageView pkLabel, @NonNull TextView tvDesc, @NonNull TextView tvPkScore1,
      @NonNull TextView tvPkScore2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.layoutPk1 = layoutPk1;
    this.layoutPk2 = layoutPk2;
    this.layoutPkDialog = layoutPkDialog;
    this.pk1Avatar = pk1Avatar;
    this.pk1Btn = pk1Btn;
    this.pk1Name = pk1Name;
    this.pk2Avatar = pk2Avatar;
    this.pk2Btn = pk2Btn;
    this.pk2Name = pk2Name;
    this.pkCountdown = pkCountdown;
    this.pkCountdownSuffix = pkCountdownSuffix;
    this.pkLabel = pkLabel;
    this.tvDesc = tvDesc;
    this.tvPkScore1 = tvPkScore1;
    this.tvPkScore2 = tvPkScore2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicePkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicePkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; attachment happens by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.voice_pk_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after attachment, the root remains inside parent.
    return bind(root);
  }

  /**
   * The order of lookups decides which id the error names when several are missing; icon_close is
   * checked first and tv_title last.
   */
  @NonNull
  public static VoicePkDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.layout_pk_1;
      LinearLayout layoutPk1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPk1 == null) {
        break missingId;
      }

      id = R.id.layout_pk_2;
      LinearLayout layoutPk2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPk2 == null) {
        break missingId;
      }

      id = R.id.layout_pk_dialog;
      LinearLayout layoutPkDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkDialog == null) {
        break missingId;
      }

      id = R.id.pk_1_avatar;
      ImageView pk1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (pk1Avatar == null) {
        break missingId;
      }

      id = R.id.pk_1_btn;
      TextView pk1Btn = ViewBindings.findChildViewById(rootView, id);
      if (pk1Btn == null) {
        break missingId;
      }

      id = R.id.pk_1_name;
      TextView pk1Name = ViewBindings.findChildViewById(rootView, id);
      if (pk1Name == null) {
        break missingId;
      }

      id = R.id.pk_2_avatar;
      ImageView pk2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (pk2Avatar == null) {
        break missingId;
      }

      id = R.id.pk_2_btn;
      TextView pk2Btn = ViewBindings.findChildViewById(rootView, id);
      if (pk2Btn == null) {
        break missingId;
      }

      id = R.id.pk_2_name;
      TextView pk2Name = ViewBindings.findChildViewById(rootView, id);
      if (pk2Name == null) {
        break missingId;
      }

      id = R.id.pk_countdown;
      TextView pkCountdown = ViewBindings.findChildViewById(rootView, id);
      if (pkCountdown == null) {
        break missingId;
      }

      id = R.id.pk_countdown_suffix;
      TextView pkCountdownSuffix = ViewBindings.findChildViewById(rootView, id);
      if (pkCountdownSuffix == null) {
        break missingId;
      }

      id = R.id.pk_label;
      ImageView pkLabel = ViewBindings.findChildViewById(rootView, id);
      if (pkLabel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_pk_score_1;
      TextView tvPkScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPkScore1 == null) {
        break missingId;
      }

      id = R.id.tv_pk_score_2;
      TextView tvPkScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPkScore2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded here; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new VoicePkDialogBinding((ConstraintLayout) rootView, iconClose, layoutPk1, layoutPk2,
          layoutPkDialog, pk1Avatar, pk1Btn, pk1Name, pk2Avatar, pk2Btn, pk2Name, pkCountdown,
          pkCountdownSuffix, pkLabel, tvDesc, tvPkScore1, tvPkScore2, tvTitle);
    }
    // For example, tv_title is checked last, so the message names it only when all sixteen earlier
    // ids resolved; if layout_pk_2 is missing, id was last set to R.id.layout_pk_2 and no later
    // lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
