/*
 * Binds the vote_result_line layout: a ConstraintLayout root with a QMUIFloatLayout, an arrow
 * ImageView and a nested vote_target view. The nested view is not stored as a plain View but
 * wrapped by VoteResultLinePlayerBinding.bind. Building this binding therefore also checks the
 * five children of that inner row. Both inflate overloads funnel into bind, which throws on the
 * first absent id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.talvavia.werewolfkill.R;

public final class VoteResultLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIFloatLayout floatLayout;

  @NonNull
  public final ImageView imgArrow;

  /**
   * Binding of the vote_target subtree; its views are reached through this object, for example
   * voteTarget.tvSeatNo.
   */
  @NonNull
  public final VoteResultLinePlayerBinding voteTarget;

  private VoteResultLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIFloatLayout floatLayout, @NonNull ImageView imgArrow,
      @NonNull VoteResultLinePlayerBinding voteTarget) {
    this.rootView = rootView;
    this.floatLayout = floatLayout;
    this.imgArrow = imgArrow;
    this.voteTarget = voteTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteResultLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteResultLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The view is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vote_result_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteResultLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.float_layout;
      QMUIFloatLayout floatLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.vote_target;
      View voteTarget = ViewBindings.findChildViewById(rootView, id);
      if (voteTarget == null) {
        break missingId;
      }
      // Runs only after vote_target was found. If one of its own children is missing, the
      // exception comes from VoteResultLinePlayerBinding.bind and names that child's id, not
      // vote_target.
      VoteResultLinePlayerBinding binding_voteTarget = VoteResultLinePlayerBinding.bind(voteTarget);

      return new VoteResultLineBinding((ConstraintLayout) rootView, floatLayout, imgArrow,
          binding_voteTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
