/*
 * Holds typed references to the views of the blood_vote_select_user_dialog layout. inflate builds
 * the view tree and passes its root to bind, which looks up six children by id in a fixed order.
 * It stops at the first child that is absent and otherwise hands them all to the private
 * constructor. The root itself doubles as dialogLayout, so getRoot and that field return the same
 * view.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodVoteSelectUserDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout contentPanel;

  /**
   * Same object as rootView; bind assigns it from the root instead of finding it by id.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  private BloodVoteSelectUserDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull LinearLayout contentPanel, @NonNull ConstraintLayout dialogLayout,
      @NonNull RecyclerView rvList, @NonNull TextView tvTip2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.contentPanel = contentPanel;
    this.dialogLayout = dialogLayout;
    this.rvList = rvList;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodVoteSelectUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false so that root is the layout's own top view; attaching is
   * done afterwards with addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static BloodVoteSelectUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blood_vote_select_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodVoteSelectUserDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so that its resource name is reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      // No lookup is done for dialogLayout, so it can never trigger the missing-view exception;
      // only the cast can fail, when the root is not a ConstraintLayout.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BloodVoteSelectUserDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          contentPanel, dialogLayout, rvList, tvTip2, tvTitle);
    }
    // Example: with btnCancel and btnConfirm present but contentPanel absent, id is
    // R.id.contentPanel here and the message ends with that view's resource name, of the form
    // package:id/contentPanel. rvList, tvTip2 and tvTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
