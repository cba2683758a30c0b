/*
 * Binds the hung_up_pms_dialog layout: a ConstraintLayout root with two TextViews. inflate hands
 * the new root to bind, which looks up both views by id, tv_exit_room first. It then either builds
 * the binding or throws, naming the first id not found.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class HungUpPmsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvExitRoom;

  @NonNull
  public final TextView tvToOpen;

  /**
   * The constructor is private; callers get instances only from bind, after both views have been
   * found.
   */
  private HungUpPmsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvExitRoom,
      @NonNull TextView tvToOpen) {
    this.rootView = rootView;
    this.tvExitRoom = tvExitRoom;
    this.tvToOpen = tvToOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HungUpPmsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HungUpPmsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by inflate, so bind always receives
    // the layout's own root. parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.hung_up_pms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HungUpPmsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_exit_room;
      TextView tvExitRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvExitRoom == null) {
        break missingId;
      }

      id = R.id.tv_to_open;
      TextView tvToOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvToOpen == null) {
        break missingId;
      }

      // Casts the root, so the layout's top element must be a ConstraintLayout or this line throws
      // ClassCastException.
      return new HungUpPmsDialogBinding((ConstraintLayout) rootView, tvExitRoom, tvToOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
