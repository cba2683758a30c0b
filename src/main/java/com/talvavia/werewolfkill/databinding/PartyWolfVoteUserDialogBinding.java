/*
 * Binds the party_wolf_vote_user_dialog layout, which holds nine named views: cancel and confirm
 * TextViews, two LinearLayouts, a RecyclerView, a Space, an AppCompatTextView and two more
 * TextViews. inflate turns the layout resource into a view tree and passes its root to bind, and
 * bind can also be used on a root inflated elsewhere. The binding is built only when every lookup
 * finds its view, so each public field is non-null for the object's lifetime.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class PartyWolfVoteUserDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnClickLayout;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private PartyWolfVoteUserDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout btnClickLayout,
      @NonNull TextView btnConfirm, @NonNull LinearLayout contentPanel,
      @NonNull RecyclerView rvList, @NonNull Space spaceView, @NonNull AppCompatTextView tvTime,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClickLayout = btnClickLayout;
    this.btnConfirm = btnConfirm;
    this.contentPanel = contentPanel;
    this.rvList = rvList;
    this.spaceView = spaceView;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyWolfVoteUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater gives the root no LayoutParams and nothing is attached;
    // the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyWolfVoteUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because the inflater would otherwise return the parent.
    // Attachment is done by hand on the next lines.
    View root = inflater.inflate(R.layout.party_wolf_vote_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyWolfVoteUserDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Ids such as btn_cancel and content_panel also appear in the vote dialog binding. The
      // lookup is limited to this rootView's tree, so only this layout's views can match.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_click_layout;
      LinearLayout btnClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnClickLayout == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // The lookup's result type is inferred from the variable. A tv_time view that is not an
      // AppCompatTextView therefore fails with ClassCastException here, not with the missing-view
      // message.
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // btnCancel and btnConfirm, would still compile but would bind the wrong views.
      return new PartyWolfVoteUserDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnClickLayout, btnConfirm, contentPanel, rvList, spaceView, tvTime, tvTip, tvTitle);
    }
    // Example: with every view present except tv_tip, id is R.id.tv_tip when control lands here,
    // and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
