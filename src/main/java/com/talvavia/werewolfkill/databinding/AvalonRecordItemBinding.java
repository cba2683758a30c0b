/*
 * Binds the twelve required views of the avalon_record_item layout to final fields. The layout is
 * inflated by inflate, and then bind finds each view by id before the private constructor stores
 * it. No instance exists unless every view was found, and a missing one makes bind throw a
 * NullPointerException carrying that view's resource name.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AvalonRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View recordLine;

  @NonNull
  public final LinearLayoutCompat recordTurnTeamResult;

  /**
   * A list nested inside this item. This class holds only the reference and configures nothing on
   * it.
   */
  @NonNull
  public final RecyclerView rvTeamRecord;

  @NonNull
  public final AppCompatTextView tvGoddessInfo;

  @NonNull
  public final AppCompatTextView tvRecordTurnProtect;

  @NonNull
  public final AppCompatTextView tvRecordTurnResult;

  @NonNull
  public final AppCompatTextView tvRecordTurnState;

  @NonNull
  public final AppCompatTextView tvRecordTurnTitle;

  @NonNull
  public final AppCompatTextView tvTeamAgreeTitle;

  @NonNull
  public final AppCompatTextView tvTeamLeaderTitle;

  @NonNull
  public final AppCompatTextView tvTeamOpposeTitle;

  @NonNull
  public final AppCompatTextView tvTeamTitle;

  /**
   * Only bind calls this, after it has checked every argument for null.
   */
  private AvalonRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull View recordLine,
      @NonNull LinearLayoutCompat recordTurnTeamResult, @NonNull RecyclerView rvTeamRecord,
      @NonNull AppCompatTextView tvGoddessInfo, @NonNull AppCompatTextView tvRecordTurnProtect,
      @NonNull AppCompatTextView tvRecordTurnResult, @NonNull AppCompatTextView tvRecordTurnState,
      @NonNull AppCompatTextView tvRecordTurnTitle, @NonNull AppCompatTextView tvTeamAgreeTitle,
      @NonNull AppCompatTextView tvTeamLeaderTitle, @NonNull AppCompatTextView tvTeamOpposeTitle,
      @NonNull AppCompatTextView tvTeamTitle) {
    this.rootView = rootView;
    this.recordLine = recordLine;
    this.recordTurnTeamResult = recordTurnTeamResult;
    this.rvTeamRecord = rvTeamRecord;
    this.tvGoddessInfo = tvGoddessInfo;
    this.tvRecordTurnProtect = tvRecordTurnProtect;
    this.tvRecordTurnResult = tvRecordTurnResult;
    this.tvRecordTurnState = tvRecordTurnState;
    this.tvRecordTurnTitle = tvRecordTurnTitle;
    this.tvTeamAgreeTitle = tvTeamAgreeTitle;
    this.tvTeamLeaderTitle = tvTeamLeaderTitle;
    this.tvTeamOpposeTitle = tvTeamOpposeTitle;
    this.tvTeamTitle = tvTeamTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params. For a list row,
    // the three-argument form with the list as parent and false is the form that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching, if wanted, is done by the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.avalon_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding works on the inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static AvalonRecordItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup below stores its id first, so breaking out leaves id pointing at the view that
    // failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. If both record_line and
      // tv_team_title are absent, only record_line is reported.
      id = R.id.record_line;
      View recordLine = ViewBindings.findChildViewById(rootView, id);
      if (recordLine == null) {
        break missingId;
      }

      id = R.id.record_turn_team_result;
      LinearLayoutCompat recordTurnTeamResult = ViewBindings.findChildViewById(rootView, id);
      if (recordTurnTeamResult == null) {
        break missingId;
      }

      id = R.id.rv_team_record;
      RecyclerView rvTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamRecord == null) {
        break missingId;
      }

      id = R.id.tv_goddess_info;
      AppCompatTextView tvGoddessInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoddessInfo == null) {
        break missingId;
      }

      id = R.id.tv_record_turn_protect;
      AppCompatTextView tvRecordTurnProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTurnProtect == null) {
        break missingId;
      }

      id = R.id.tv_record_turn_result;
      AppCompatTextView tvRecordTurnResult = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTurnResult == null) {
        break missingId;
      }

      id = R.id.tv_record_turn_state;
      AppCompatTextView tvRecordTurnState = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTurnState == null) {
        break missingId;
      }

      id = R.id.tv_record_turn_title;
      AppCompatTextView tvRecordTurnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTurnTitle == null) {
        break missingId;
      }

      id = R.id.tv_team_agree_title;
      AppCompatTextView tvTeamAgreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAgreeTitle == null) {
        break missingId;
      }

      id = R.id.tv_team_leader_title;
      AppCompatTextView tvTeamLeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamLeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_team_oppose_title;
      AppCompatTextView tvTeamOpposeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamOpposeTitle == null) {
        break missingId;
      }

      id = R.id.tv_team_title;
      AppCompatTextView tvTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTitle == null) {
        break missingId;
      }

      // All twelve views were found. rootView itself must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new AvalonRecordItemBinding((ConstraintLayout) rootView, recordLine,
          recordTurnTeamResult, rvTeamRecord, tvGoddessInfo, tvRecordTurnProtect, tvRecordTurnResult,
          tvRecordTurnState, tvRecordTurnTitle, tvTeamAgreeTitle, tvTeamLeaderTitle,
          tvTeamOpposeTitle, tvTeamTitle);
    }
    // Turns the numeric id into its readable resource name, such as one ending in
    // id/tv_goddess_info, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
