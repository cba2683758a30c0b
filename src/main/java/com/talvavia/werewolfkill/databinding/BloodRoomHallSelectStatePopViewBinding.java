/*
 * Binds the blood_room_hall_select_state_pop_view layout, a ConstraintLayout holding three radio
 * buttons and a radio group. inflate delegates to bind, which finds each view by id and throws if
 * any is missing. The binding only exposes the views; it sets no checked state or listeners.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodRoomHallSelectStatePopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton all;

  @NonNull
  public final RadioButton already;

  @NonNull
  public final RadioButton noBegin;

  @NonNull
  public final RadioGroup stateRdg;

  private BloodRoomHallSelectStatePopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton all, @NonNull RadioButton already, @NonNull RadioButton noBegin,
      @NonNull RadioGroup stateRdg) {
    this.rootView = rootView;
    this.all = all;
    this.already = already;
    this.noBegin = noBegin;
    this.stateRdg = stateRdg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodRoomHallSelectStatePopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodRoomHallSelectStatePopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so bind always receives the inflated root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.blood_room_hall_select_state_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodRoomHallSelectStatePopViewBinding bind(@NonNull View rootView) {
    int id;
    // The buttons are resolved before the group. The search covers all descendants of the root, so
    // each button is found whether or not it sits inside stateRdg.
    missingId: {
      id = R.id.all;
      RadioButton all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.already;
      RadioButton already = ViewBindings.findChildViewById(rootView, id);
      if (already == null) {
        break missingId;
      }

      id = R.id.no_begin;
      RadioButton noBegin = ViewBindings.findChildViewById(rootView, id);
      if (noBegin == null) {
        break missingId;
      }

      id = R.id.state_rdg;
      RadioGroup stateRdg = ViewBindings.findChildViewById(rootView, id);
      if (stateRdg == null) {
        break missingId;
      }

      return new BloodRoomHallSelectStatePopViewBinding((ConstraintLayout) rootView, all, already,
          noBegin, stateRdg);
    }
    // Example: a layout lacking no_begin passes the all and already lookups, breaks with id set to
    // R.id.no_begin, and throws with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
