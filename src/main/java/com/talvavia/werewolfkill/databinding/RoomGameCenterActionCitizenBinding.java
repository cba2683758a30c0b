/*
 * Finds the two linear layouts and the label of the citizen action layout and holds them as typed
 * fields for the caller. Either inflate overload inflates that layout and hands the root to bind.
 * bind checks each id in a fixed order and returns a binding only when all three are present;
 * otherwise it throws.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Typed handles to the views of R.layout.room_game_center_action_citizen: a waiting label, or
 * the panel shown while the others vote.
 */
public final class RoomGameCenterActionCitizenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutOtherDoing;

  @NonNull
  public final LinearLayout layoutOtherVoting;

  @NonNull
  public final TextView tvLabelOtherDoing;

  private RoomGameCenterActionCitizenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutOtherDoing, @NonNull LinearLayout layoutOtherVoting,
      @NonNull TextView tvLabelOtherDoing) {
    this.rootView = rootView;
    this.layoutOtherDoing = layoutOtherDoing;
    this.layoutOtherVoting = layoutOtherVoting;
    this.tvLabelOtherDoing = tvLabelOtherDoing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterActionCitizenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterActionCitizenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the inflated root's layout params here. Adding the
    // root to it is a separate step, which throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.room_game_center_action_citizen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameCenterActionCitizenBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is named in the exception.
    int id;
    // The order only affects the error. If both layout_other_voting and tv_label_other_doing are
    // absent, the break happens at layout_other_voting and that name is reported.
    missingId: {
      id = R.id.layout_other_doing;
      LinearLayout layoutOtherDoing = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherDoing == null) {
        break missingId;
      }

      id = R.id.layout_other_voting;
      LinearLayout layoutOtherVoting = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherVoting == null) {
        break missingId;
      }

      id = R.id.tv_label_other_doing;
      TextView tvLabelOtherDoing = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOtherDoing == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new RoomGameCenterActionCitizenBinding((ConstraintLayout) rootView, layoutOtherDoing,
          layoutOtherVoting, tvLabelOtherDoing);
    }
    // getResourceName turns the numeric id into its full resource name for the message before the
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
