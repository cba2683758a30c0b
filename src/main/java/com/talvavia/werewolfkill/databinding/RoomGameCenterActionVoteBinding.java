/*
 * Gives typed access to the views of the room_game_center_action_vote layout, one of which is a
 * custom VoteResultView. Both inflate overloads funnel into bind. bind fetches the nine required
 * children by ID in a fixed order and constructs the binding only if every one is found. Otherwise
 * it throws a NullPointerException naming the first missing ID. The fields are final and are
 * assigned once in the private constructor, so a binding object never exists half-filled.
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
import com.talvavia.werewolfkill.widget.voteresult.VoteResultView;

public final class RoomGameCenterActionVoteBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGiveUpButton;

  @NonNull
  public final ImageView imgVoteFinger;

  @NonNull
  public final LinearLayout layoutStateVote;

  @NonNull
  public final LinearLayout layoutStateVoteResult;

  @NonNull
  public final TextView tvVoteResultMsg1;

  @NonNull
  public final TextView tvVoteResultMsg2;

  @NonNull
  public final TextView tvVotingMsg1;

  @NonNull
  public final TextView tvVotingMsg2;

  @NonNull
  public final VoteResultView voteResultView;

  private RoomGameCenterActionVoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgGiveUpButton, @NonNull ImageView imgVoteFinger,
      @NonNull LinearLayout layoutStateVote, @NonNull LinearLayout layoutStateVoteResult,
      @NonNull TextView tvVoteResultMsg1, @NonNull TextView tvVoteResultMsg2,
      @NonNull TextView tvVotingMsg1, @NonNull TextView tvVotingMsg2,
      @NonNull VoteResultView voteResultView) {
    this.rootView = rootView;
    this.imgGiveUpButton = imgGiveUpButton;
    this.imgVoteFinger = imgVoteFinger;
    this.layoutStateVote = layoutStateVote;
    this.layoutStateVoteResult = layoutStateVoteResult;
    this.tvVoteResultMsg1 = tvVoteResultMsg1;
    this.tvVoteResultMsg2 = tvVoteResultMsg2;
    this.tvVotingMsg1 = tvVotingMsg1;
    this.tvVotingMsg2 = tvVotingMsg2;
    this.voteResultView = voteResultView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterActionVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterActionVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to parent afterwards only
    // when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.room_game_center_action_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameCenterActionVoteBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that after a break it holds the ID that was not found.
    // For example, if tv_voting_msg1 is missing, the six lookups before it succeeded and id equals
    // R.id.tv_voting_msg1.
    missingId: {
      id = R.id.img_give_up_button;
      ImageView imgGiveUpButton = ViewBindings.findChildViewById(rootView, id);
      if (imgGiveUpButton == null) {
        break missingId;
      }

      id = R.id.img_vote_finger;
      ImageView imgVoteFinger = ViewBindings.findChildViewById(rootView, id);
      if (imgVoteFinger == null) {
        break missingId;
      }

      id = R.id.layout_state_vote;
      LinearLayout layoutStateVote = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateVote == null) {
        break missingId;
      }

      id = R.id.layout_state_vote_result;
      LinearLayout layoutStateVoteResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateVoteResult == null) {
        break missingId;
      }

      id = R.id.tv_vote_result_msg1;
      TextView tvVoteResultMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteResultMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_vote_result_msg2;
      TextView tvVoteResultMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteResultMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_voting_msg1;
      TextView tvVotingMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVotingMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_voting_msg2;
      TextView tvVotingMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVotingMsg2 == null) {
        break missingId;
      }

      id = R.id.voteResultView;
      // The generic lookup result is cast to VoteResultView on assignment, so a view of another
      // class under this ID fails with ClassCastException rather than a null check.
      VoteResultView voteResultView = ViewBindings.findChildViewById(rootView, id);
      if (voteResultView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so bind also requires the passed view itself to
      // be a ConstraintLayout.
      return new RoomGameCenterActionVoteBinding((ConstraintLayout) rootView, imgGiveUpButton,
          imgVoteFinger, layoutStateVote, layoutStateVoteResult, tvVoteResultMsg1, tvVoteResultMsg2,
          tvVotingMsg1, tvVotingMsg2, voteResultView);
    }
    // Reached only through a break. The resource name makes the message readable, for example
    // <package>:id/voteResultView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
