/*
 * Binds the vote_record_item layout to typed fields: a LinearLayout root holding five TextViews
 * and a VoteResultView. Callers either inflate the layout through one of the two inflate overloads
 * or pass an already inflated root to bind. Both paths end in bind, which looks up each child by
 * id and builds the instance only when all six are present. The fields are final and set once in
 * the private constructor, so a binding keeps pointing at the views it was built from.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultView;

public final class VoteRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActionDesc;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VoteResultView voteResultView;

  private VoteRecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActionDesc,
      @NonNull TextView tvHead, @NonNull TextView tvSubTitle, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull VoteResultView voteResultView) {
    this.rootView = rootView;
    this.tvActionDesc = tvActionDesc;
    this.tvHead = tvHead;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.voteResultView = voteResultView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout params while
    // attaching only when asked. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.vote_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a null lookup breaks out with id still naming
    // the absent view. For example, a missing tv_head leaves id at R.id.tv_head.
    missingId: {
      id = R.id.tv_actionDesc;
      TextView tvActionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDesc == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vote_result_view;
      VoteResultView voteResultView = ViewBindings.findChildViewById(rootView, id);
      if (voteResultView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new VoteRecordItemBinding((LinearLayout) rootView, tvActionDesc, tvHead, tvSubTitle,
          tvTips, tvTitle, voteResultView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
