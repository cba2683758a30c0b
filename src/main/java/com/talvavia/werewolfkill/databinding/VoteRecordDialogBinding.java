/*
 * Binds the vote_record_dialog layout, keeping its LinearLayout root and three required children:
 * a FrameLayout, a TextView and a RecyclerView. inflate creates the tree and passes it to bind,
 * which looks the children up in order and throws naming the first absent id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class VoteRecordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final TextView tvNoRecord;

  /**
   * Looked up with the androidx RecyclerView type, so the layout must use that class or a
   * subclass. The binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView voteResultRecyclerView;

  private VoteRecordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContent, @NonNull TextView tvNoRecord,
      @NonNull RecyclerView voteResultRecyclerView) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvNoRecord = tvNoRecord;
    this.voteResultRecyclerView = voteResultRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand when attachToParent is true; a null parent in
    // that case throws at addView.
    View root = inflater.inflate(R.layout.vote_record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteRecordDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The order is layout_content, tv_no_record, then vote_result_recycler_view. If the first two
    // are both missing, only layout_content is reported.
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      id = R.id.vote_result_recycler_view;
      RecyclerView voteResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (voteResultRecyclerView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last check, and it throws ClassCastException for
      // any other root type.
      return new VoteRecordDialogBinding((LinearLayout) rootView, layoutContent, tvNoRecord,
          voteResultRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
