/*
 * Gives typed access to the eight required views inside the blood_role_verify_dialog layout, whose
 * root is a ConstraintLayout. Inflation through either inflate overload always ends in bind, which
 * resolves close_icon first and tv_role_win_condition last. A failed lookup stops construction and
 * raises an exception naming that id, so every view a caller reaches through the fields exists.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.torvino.widget.BloodTwRoleCardView;

public final class BloodRoleVerifyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final BloodTwRoleCardView ivRoleIcon;

  @NonNull
  public final TextView tvRoleCamp;

  @NonNull
  public final TextView tvRoleDesc;

  @NonNull
  public final TextView tvRoleSkillDesc;

  @NonNull
  public final TextView tvRoleWinCamp;

  @NonNull
  public final TextView tvRoleWinCondition;

  /**
   * Only bind calls this constructor, after every argument has been found non-null.
   */
  private BloodRoleVerifyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout dialogLayout,
      @NonNull BloodTwRoleCardView ivRoleIcon, @NonNull TextView tvRoleCamp,
      @NonNull TextView tvRoleDesc, @NonNull TextView tvRoleSkillDesc,
      @NonNull TextView tvRoleWinCamp, @NonNull TextView tvRoleWinCondition) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogLayout = dialogLayout;
    this.ivRoleIcon = ivRoleIcon;
    this.tvRoleCamp = tvRoleCamp;
    this.tvRoleDesc = tvRoleDesc;
    this.tvRoleSkillDesc = tvRoleSkillDesc;
    this.tvRoleWinCamp = tvRoleWinCamp;
    this.tvRoleWinCondition = tvRoleWinCondition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodRoleVerifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodRoleVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent only shapes the root's layout params, and
    // the attach happens next if requested.
    View root = inflater.inflate(R.layout.blood_role_verify_dialog, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodRoleVerifyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block and skips construction. It falls through to the
    // exception below with id still set to the failed lookup.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.iv_role_icon;
      // The card view's type comes from the assignment target, so a view of a different class with
      // this id makes the assignment throw ClassCastException.
      BloodTwRoleCardView ivRoleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleIcon == null) {
        break missingId;
      }

      id = R.id.tv_role_camp;
      TextView tvRoleCamp = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleCamp == null) {
        break missingId;
      }

      id = R.id.tv_role_desc;
      TextView tvRoleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleDesc == null) {
        break missingId;
      }

      id = R.id.tv_role_skill_desc;
      TextView tvRoleSkillDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleSkillDesc == null) {
        break missingId;
      }

      id = R.id.tv_role_win_camp;
      TextView tvRoleWinCamp = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleWinCamp == null) {
        break missingId;
      }

      id = R.id.tv_role_win_condition;
      TextView tvRoleWinCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleWinCondition == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a wrong root type would be.
      return new BloodRoleVerifyDialogBinding((ConstraintLayout) rootView, closeIcon, dialogLayout,
          ivRoleIcon, tvRoleCamp, tvRoleDesc, tvRoleSkillDesc, tvRoleWinCamp, tvRoleWinCondition);
    }
    // Example: if only tv_role_desc is absent, four lookups pass and the fifth breaks with id
    // equal to R.id.tv_role_desc. getResourceName then turns that id into the readable name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
