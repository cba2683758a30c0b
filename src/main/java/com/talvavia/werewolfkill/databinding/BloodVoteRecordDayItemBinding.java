/*
 * Holds typed references to the two required views of the blood_vote_record_day_item layout, a
 * TextView and a RecyclerView. inflate builds the tree from that layout and passes its root to
 * bind, the only route to an instance. bind finds both views by id in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodVoteRecordDayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView voteRecordDayItemEmpty;

  @NonNull
  public final RecyclerView voteRecordDayItemRv;

  private BloodVoteRecordDayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView voteRecordDayItemEmpty, @NonNull RecyclerView voteRecordDayItemRv) {
    this.rootView = rootView;
    this.voteRecordDayItemEmpty = voteRecordDayItemEmpty;
    this.voteRecordDayItemRv = voteRecordDayItemRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodVoteRecordDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodVoteRecordDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.blood_vote_record_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodVoteRecordDayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vote_record_day_item_empty;
      TextView voteRecordDayItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordDayItemEmpty == null) {
        break missingId;
      }

      id = R.id.vote_record_day_item_rv;
      RecyclerView voteRecordDayItemRv = ViewBindings.findChildViewById(rootView, id);
      if (voteRecordDayItemRv == null) {
        break missingId;
      }

      // Both views must exist and the root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new BloodVoteRecordDayItemBinding((ConstraintLayout) rootView, voteRecordDayItemEmpty,
          voteRecordDayItemRv);
    }
    // If both ids are absent, id still holds vote_record_day_item_empty, because that lookup runs
    // first and breaks before the second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
