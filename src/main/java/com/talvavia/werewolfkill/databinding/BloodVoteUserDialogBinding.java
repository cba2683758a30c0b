/*
 * Holds typed references to the views of the blood_vote_user_dialog layout, twenty-two in all
 * beside the root. Both inflate overloads build the tree and hand it to bind, which looks up each
 * child by id in the same order as the fields are declared. bind returns only when every child is
 * present; the first absent id ends the search and is named in a NullPointerException. The layUser
 * child is wrapped through BloodVoteSelectUserDialogItemBinding.bind, so its four inner views are
 * checked in the middle of this sequence.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Final and built only through the static factories; an instance holds nothing beyond the view
 * references captured at bind time.
 */
public final class BloodVoteUserDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnClickLayout;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatImageView btnIcon;

  @NonNull
  public final AppCompatTextView btnText;

  @NonNull
  public final LinearLayout btnUnclickLayout;

  @NonNull
  public final LinearLayout contentPanel;

  /**
   * A nested binding, not a plain view: its ivAvatar, selectMaskView, tvName and tvSeatNo fields
   * are found inside the layUser child rather than directly under this root.
   */
  @NonNull
  public final BloodVoteSelectUserDialogItemBinding layUser;

  /**
   * Declared as android.widget.Space; a view of an unrelated class carrying this id fails the
   * typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final Space spaceView;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeClose;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView voteRecordEmptyTv;

  @NonNull
  public final RecyclerView voteRecordGiveUpRv;

  @NonNull
  public final AppCompatTextView voteRecordGiveUpTitle;

  @NonNull
  public final AppCompatTextView voteRecordGiveUpTitleTag;

  @NonNull
  public final ConstraintLayout voteRecordInTimeLayout;

  /**
   * Typed as plain View, so the lookup accepts any widget class carrying this id.
   */
  @NonNull
  public final View voteRecordLine;

  @NonNull
  public final RecyclerView voteRecordVotedRv;

  @NonNull
  public final AppCompatTextView voteRecordVotedTitle;

  @NonNull
  public final AppCompatTextView voteRecordVotedTitleTag;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * constructor itself performs no checks.
   */
  private BloodVoteUserDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout btnClickLayout,
      @NonNull TextView btnConfirm, @NonNull AppCompatImageView btnIcon,
      @NonNull AppCompatTextView btnText, @NonNull LinearLayout btnUnclickLayout,
      @NonNull LinearLayout contentPanel, @NonNull BloodVoteSelectUserDialogItemBinding layUser,
      @NonNull Space spaceView, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTimeClose, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView voteRecordEmptyTv, @NonNull RecyclerView voteRecordGiveUpRv,
      @NonNull AppCompatTextView voteRecordGiveUpTitle,
      @NonNull AppCompatTextView voteRecordGiveUpTitleTag,
      @NonNull ConstraintLayout voteRecordInTimeLayout, @NonNull View voteRecordLine,
      @NonNull RecyclerView voteRecordVotedRv,
      @NonNull AppCompatTextView voteRecordVotedTitle,
      @NonNull AppCompatTextView voteRecordVotedTitleTag) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClickLayout = btnClickLayout;
    this.btnConfirm = btnConfirm;
    this.btnIcon = btnIcon;
    this.btnText = btnText;
    this.btnUnclickLayout = btnUnclickLayout;
    this.contentPanel = contentPanel;
    this.layUser = layUser;
    this.spaceView = spaceView;
    this.tvTime = tvTime;
    this.tvTimeClose = tvTimeClose;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.voteRecordEmptyTv = voteRecordEmptyTv;
    this.voteRecordGiveUpRv = voteRecordGiveUpRv;
    this.voteRecordGiveUpTitle = voteRecordGiveUpTitle;
    this.voteRecordGiveUpTitleTag = voteRecordGiveUpTitleTag;
    this.voteRecordInTimeLayout = voteRecordInTimeLayout;
    this.voteRecordLine = voteRecordLine;
    this.voteRecordVotedRv = voteRecordVotedRv;
    this.voteRecordVotedTitle = voteRecordVotedTitle;
    this.voteRecordVotedTitleTag = voteRecordVotedTitleTag;
  }

  /**
   * Returns the view that was passed to bind, which is the top of the inflated layout when the
   * instance comes from inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent the root's layout_ attributes are
   * not applied, and the view is left detached.
   */
  @NonNull
  public static BloodVoteUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below is made
   * on it.
   */
  @NonNull
  public static BloodVoteUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent instead of the inflated root when told to attach, so false
    // is always passed here and addView does the attaching. This keeps root as the layout's own
    // top view for bind.
    View root = inflater.inflate(R.layout.blood_vote_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before searching, so on any failure id names exactly the view that was not
   * found, and the views after it are never looked up.
   */
  @NonNull
  public static BloodVoteUserDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so that its resource name is reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClickLayout;
      LinearLayout btnClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnClickLayout == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnIcon;
      AppCompatImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      id = R.id.btnText;
      AppCompatTextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btnUnclickLayout;
      LinearLayout btnUnclickLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnUnclickLayout == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.layUser;
      View layUser = ViewBindings.findChildViewById(rootView, id);
      if (layUser == null) {
        break missingId;
      }
      // Runs the nested bind at once, so views missing inside layUser are reported before
      // spaceView and everything after it is checked. layUser must also be a ConstraintLayout for
      // the nested cast.
      BloodVoteSelectUserDialogItemBinding binding_layUser = BloodVoteSelectUserDialogItemBinding.bind(layUser);

      id = R.id.spaceView;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeClose;
      AppCompatTextView tvTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeClose == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.voteRecordEmptyTv;
      AppCompatTextView voteRecordEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordEmptyTv == null) {
        break missingId;
      }

      id = R.id.voteRecordGiveUpRv;
      RecyclerView voteRecordGiveUpRv = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordGiveUpRv == null) {
        break missingId;
      }

      id = R.id.voteRecordGiveUpTitle;
      AppCompatTextView voteRecordGiveUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordGiveUpTitle == null) {
        break missingId;
      }

      id = R.id.voteRecordGiveUpTitleTag;
      AppCompatTextView voteRecordGiveUpTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordGiveUpTitleTag == null) {
        break missingId;
      }

      id = R.id.voteRecordInTimeLayout;
      ConstraintLayout voteRecordInTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordInTimeLayout == null) {
        break missingId;
      }

      id = R.id.voteRecordLine;
      View voteRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordLine == null) {
        break missingId;
      }

      id = R.id.voteRecordVotedRv;
      RecyclerView voteRecordVotedRv = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordVotedRv == null) {
        break missingId;
      }

      id = R.id.voteRecordVotedTitle;
      AppCompatTextView voteRecordVotedTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordVotedTitle == null) {
        break missingId;
      }

      id = R.id.voteRecordVotedTitleTag;
      AppCompatTextView voteRecordVotedTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordVotedTitleTag == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed; the cast then requires the root itself
      // to be a ConstraintLayout.
      return new BloodVoteUserDialogBinding((ConstraintLayout) rootView, btnCancel, btnClickLayout,
          btnConfirm, btnIcon, btnText, btnUnclickLayout, contentPanel, binding_layUser, spaceView,
          tvTime, tvTimeClose, tvTip, tvTitle, voteRecordEmptyTv, voteRecordGiveUpRv,
          voteRecordGiveUpTitle, voteRecordGiveUpTitleTag, voteRecordInTimeLayout, voteRecordLine,
          voteRecordVotedRv, voteRecordVotedTitle, voteRecordVotedTitleTag);
    }
    // Example: if every view through tvTip exists but tvTitle does not, id is R.id.tvTitle and the
    // message ends with that id's resource name, of the form package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
