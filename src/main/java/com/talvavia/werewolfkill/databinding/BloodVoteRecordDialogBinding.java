/*
 * Holds typed references to the seven required views of the blood_vote_record_dialog layout, among
 * them a nested dialog container, a TextView, a RecyclerView and three AppCompatImageViews.
 * inflate builds the tree from that layout resource and passes its root to bind, which is the only
 * route to an instance because the constructor is private. bind looks up each view by id in a
 * fixed order and throws a NullPointerException naming the first id it does not find. getRoot
 * returns the ConstraintLayout root.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodVoteRecordDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same close_icon id as the room setting binding but is typed as ImageView here; each
   * binding checks only the tree it is handed.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * A nested ConstraintLayout, separate from rootView although both share that class.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final TextView voteRecordEmptyTips;

  @NonNull
  public final RecyclerView voteRecordRv;

  @NonNull
  public final AppCompatImageView voteRecordTitle;

  @NonNull
  public final AppCompatImageView voteRecordTitleLineLeft;

  @NonNull
  public final AppCompatImageView voteRecordTitleLineRight;

  private BloodVoteRecordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout dialogLayout,
      @NonNull TextView voteRecordEmptyTips, @NonNull RecyclerView voteRecordRv,
      @NonNull AppCompatImageView voteRecordTitle,
      @NonNull AppCompatImageView voteRecordTitleLineLeft,
      @NonNull AppCompatImageView voteRecordTitleLineRight) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogLayout = dialogLayout;
    this.voteRecordEmptyTips = voteRecordEmptyTips;
    this.voteRecordRv = voteRecordRv;
    this.voteRecordTitle = voteRecordTitle;
    this.voteRecordTitleLineLeft = voteRecordTitleLineLeft;
    this.voteRecordTitleLineRight = voteRecordTitleLineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodVoteRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodVoteRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, but attaching is left to the addView below,
    // which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.blood_vote_record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodVoteRecordDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_icon;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException rather than reaching the break.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.vote_record_empty_tips;
      TextView voteRecordEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordEmptyTips == null) {
        break missingId;
      }

      id = R.id.vote_record_rv;
      RecyclerView voteRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordRv == null) {
        break missingId;
      }

      id = R.id.vote_record_title;
      AppCompatImageView voteRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordTitle == null) {
        break missingId;
      }

      id = R.id.vote_record_title_line_left;
      AppCompatImageView voteRecordTitleLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordTitleLineLeft == null) {
        break missingId;
      }

      id = R.id.vote_record_title_line_right;
      AppCompatImageView voteRecordTitleLineRight = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordTitleLineRight == null) {
        break missingId;
      }

      return new BloodVoteRecordDialogBinding((ConstraintLayout) rootView, closeIcon, dialogLayout,
          voteRecordEmptyTips, voteRecordRv, voteRecordTitle, voteRecordTitleLineLeft,
          voteRecordTitleLineRight);
    }
    // id holds the first lookup that failed. For example, with only vote_record_title_line_right
    // absent, all six earlier lookups ran and that id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
