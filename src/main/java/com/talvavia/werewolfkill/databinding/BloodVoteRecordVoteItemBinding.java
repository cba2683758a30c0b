/*
 * Holds typed references to the views of the blood_vote_record_vote_item layout so callers skip
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id and wraps the beVotedUserLayout child in its own nested
 * binding. It then hands everything to the private constructor, so it either returns a fully
 * populated instance or throws, and every public field is set once the object exists.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodVoteRecordVoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the child found under R.id.beVotedUserLayout, built by calling
   * BloodVoteRecordUserItemBinding.bind on that child.
   */
  @NonNull
  public final BloodVoteRecordUserItemBinding beVotedUserLayout;

  @NonNull
  public final AppCompatImageView voteArrowIcon;

  @NonNull
  public final TextView voteRecordEmptyTips;

  @NonNull
  public final RecyclerView voteRecordRv;

  private BloodVoteRecordVoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BloodVoteRecordUserItemBinding beVotedUserLayout,
      @NonNull AppCompatImageView voteArrowIcon, @NonNull TextView voteRecordEmptyTips,
      @NonNull RecyclerView voteRecordRv) {
    this.rootView = rootView;
    this.beVotedUserLayout = beVotedUserLayout;
    this.voteArrowIcon = voteArrowIcon;
    this.voteRecordEmptyTips = voteRecordEmptyTips;
    this.voteRecordRv = voteRecordRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodVoteRecordVoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root even though it is not
   * attached there. attachToParent true needs a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static BloodVoteRecordVoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blood_vote_record_vote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodVoteRecordVoteItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so that its resource name is reported.
    int id;
    missingId: {
      id = R.id.beVotedUserLayout;
      View beVotedUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (beVotedUserLayout == null) {
        break missingId;
      }
      BloodVoteRecordUserItemBinding binding_beVotedUserLayout = BloodVoteRecordUserItemBinding.bind(beVotedUserLayout);

      id = R.id.voteArrowIcon;
      AppCompatImageView voteArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteArrowIcon == null) {
        break missingId;
      }

      id = R.id.voteRecordEmptyTips;
      TextView voteRecordEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordEmptyTips == null) {
        break missingId;
      }

      id = R.id.voteRecordRv;
      RecyclerView voteRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException instead of the missing-view message.
      return new BloodVoteRecordVoteItemBinding((ConstraintLayout) rootView, binding_beVotedUserLayout,
          voteArrowIcon, voteRecordEmptyTips, voteRecordRv);
    }
    // id still holds the last id tried, so the message names the first view found absent. For
    // example, when only voteRecordRv is missing the name has the form package:id/voteRecordRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
