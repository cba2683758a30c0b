/*
 * Inflates a dialog layout and binds five descendant views under its ConstraintLayout root: a
 * LinearLayoutCompat, an image view and three text views. Instances come only from bind, reached
 * directly or through either inflate overload, and hold final references that do not change after
 * construction. A layout missing any of the five ids makes bind throw instead of returning a
 * partial binding.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AvalonTeamupResultDialogBinding implements ViewBinding {
  /**
   * The root is typed ConstraintLayout here while ViewBinding declares View, so getRoot can return
   * it with no cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat editContentLay;

  @NonNull
  public final AppCompatImageView teamUpStateIcon;

  @NonNull
  public final AppCompatTextView tvTeamUpResultTips;

  @NonNull
  public final AppCompatTextView tvTeamUpState;

  @NonNull
  public final AppCompatTextView tvTeamUpTime;

  private AvalonTeamupResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat editContentLay, @NonNull AppCompatImageView teamUpStateIcon,
      @NonNull AppCompatTextView tvTeamUpResultTips, @NonNull AppCompatTextView tvTeamUpState,
      @NonNull AppCompatTextView tvTeamUpTime) {
    this.rootView = rootView;
    this.editContentLay = editContentLay;
    this.teamUpStateIcon = teamUpStateIcon;
    this.tvTeamUpResultTips = tvTeamUpResultTips;
    this.tvTeamUpState = tvTeamUpState;
    this.tvTeamUpTime = tvTeamUpTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonTeamupResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the inflated view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonTeamupResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the attach below is a plain addView, which places the root after
    // parent's existing children.
    View root = inflater.inflate(R.layout.avalon_teamup_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonTeamupResultDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups follow field order; the first null result breaks out with id still set to that
    // view's id.
    missingId: {
      id = R.id.edit_content_lay;
      LinearLayoutCompat editContentLay = ViewBindings.findChildViewById(rootView, id);
      if (editContentLay == null) {
        break missingId;
      }

      id = R.id.team_up_state_icon;
      AppCompatImageView teamUpStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (teamUpStateIcon == null) {
        break missingId;
      }

      id = R.id.tv_team_up_result_tips;
      AppCompatTextView tvTeamUpResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamUpResultTips == null) {
        break missingId;
      }

      id = R.id.tv_team_up_state;
      AppCompatTextView tvTeamUpState = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamUpState == null) {
        break missingId;
      }

      id = R.id.tv_team_up_time;
      AppCompatTextView tvTeamUpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamUpTime == null) {
        break missingId;
      }

      // Constructed only after all five non-null checks; the root cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new AvalonTeamupResultDialogBinding((ConstraintLayout) rootView, editContentLay,
          teamUpStateIcon, tvTeamUpResultTips, tvTeamUpState, tvTeamUpTime);
    }
    // Example: if tv_team_up_state is absent, the three lookups before it succeed, tv_team_up_time
    // is never checked, and the message ends in "id/tv_team_up_state".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
