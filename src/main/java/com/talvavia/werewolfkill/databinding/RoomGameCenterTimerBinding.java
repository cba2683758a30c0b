/*
 * Binds the room_game_center_timer layout, a ConstraintLayout holding two ImageView, two Space and
 * two TextView children. Inflation goes through the three-argument path into bind. bind stops at
 * the first absent id, and otherwise passes all six views to the private constructor. Code that
 * updates the layout reads the public final fields; the binding itself sets nothing on the views.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomGameCenterTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAddSpeakTime;

  @NonNull
  public final ImageView imgTimerBg;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTip;

  private RoomGameCenterTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAddSpeakTime, @NonNull ImageView imgTimerBg, @NonNull Space spaceEnd,
      @NonNull Space spaceTop, @NonNull TextView tvSecond, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgAddSpeakTime = imgAddSpeakTime;
    this.imgTimerBg = imgTimerBg;
    this.spaceEnd = spaceEnd;
    this.spaceTop = spaceTop;
    this.tvSecond = tvSecond;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no LayoutParams from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that the root, not the parent, comes back. The
    // flag is honoured by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.room_game_center_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameCenterTimerBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.img_add_speak_time;
      ImageView imgAddSpeakTime = ViewBindings.findChildViewById(rootView, id);
      if (imgAddSpeakTime == null) {
        break missingId;
      }

      id = R.id.img_timer_bg;
      ImageView imgTimerBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTimerBg == null) {
        break missingId;
      }

      id = R.id.space_end;
      // A view with id space_end that is not a Space throws ClassCastException on this assignment
      // instead of being reported as missing.
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      // space_top is typed as Space in this layout, while the normal center binding takes the same
      // id as a plain View. Each binding only searches the tree it is given.
      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Requires the root of the bound tree to be a ConstraintLayout; otherwise this cast throws
      // after all six lookups succeed.
      return new RoomGameCenterTimerBinding((ConstraintLayout) rootView, imgAddSpeakTime,
          imgTimerBg, spaceEnd, spaceTop, tvSecond, tvTip);
    }
    // Only a break reaches here, so id names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
