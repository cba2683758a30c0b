/*
 * Inflates or wraps the turtle_option_dialog layout, whose root is a LinearLayoutCompat, and binds
 * seven required AppCompatTextView children to public final fields. The inflate overloads delegate
 * to bind. bind searches the ids in a fixed sequence and constructs the object only after every
 * search succeeds. Otherwise it throws with the name of the first id not found, so no partially
 * bound instance ever reaches a caller.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TurtleOptionDialogBinding implements ViewBinding {
  /**
   * Unlike the other dialogs' roots, this one is a LinearLayoutCompat, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatTextView opChangeRoom;

  @NonNull
  public final AppCompatTextView opChangeSoup;

  @NonNull
  public final AppCompatTextView opCheckClue;

  @NonNull
  public final AppCompatTextView opCheckSoup;

  @NonNull
  public final AppCompatTextView opClose;

  @NonNull
  public final AppCompatTextView opPlayTutorial;

  private TurtleOptionDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cancelBtn, @NonNull AppCompatTextView opChangeRoom,
      @NonNull AppCompatTextView opChangeSoup, @NonNull AppCompatTextView opCheckClue,
      @NonNull AppCompatTextView opCheckSoup, @NonNull AppCompatTextView opClose,
      @NonNull AppCompatTextView opPlayTutorial) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.opChangeRoom = opChangeRoom;
    this.opChangeSoup = opChangeSoup;
    this.opCheckClue = opCheckClue;
    this.opCheckSoup = opCheckSoup;
    this.opClose = opClose;
    this.opPlayTutorial = opPlayTutorial;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TurtleOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and its XML layout attributes
    // produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurtleOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag is needed because inflate with true returns the parent rather than the new
    // root. Attaching is done separately by addView when requested, and the parent supplies
    // LayoutParams either way.
    View root = inflater.inflate(R.layout.turtle_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurtleOptionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported. If cancel_btn exists but op_change_room
    // does not, id is left at R.id.op_change_room and the remaining five lookups are skipped.
    missingId: {
      id = R.id.cancel_btn;
      AppCompatTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.op_change_room;
      AppCompatTextView opChangeRoom = ViewBindings.findChildViewById(rootView, id);
      if (opChangeRoom == null) {
        break missingId;
      }

      id = R.id.op_change_soup;
      AppCompatTextView opChangeSoup = ViewBindings.findChildViewById(rootView, id);
      if (opChangeSoup == null) {
        break missingId;
      }

      id = R.id.op_check_clue;
      AppCompatTextView opCheckClue = ViewBindings.findChildViewById(rootView, id);
      if (opCheckClue == null) {
        break missingId;
      }

      id = R.id.op_check_soup;
      AppCompatTextView opCheckSoup = ViewBindings.findChildViewById(rootView, id);
      if (opCheckSoup == null) {
        break missingId;
      }

      id = R.id.op_close;
      AppCompatTextView opClose = ViewBindings.findChildViewById(rootView, id);
      if (opClose == null) {
        break missingId;
      }

      id = R.id.op_play_tutorial;
      AppCompatTextView opPlayTutorial = ViewBindings.findChildViewById(rootView, id);
      if (opPlayTutorial == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw ClassCastException even
      // though all seven children were found.
      return new TurtleOptionDialogBinding((LinearLayoutCompat) rootView, cancelBtn, opChangeRoom,
          opChangeSoup, opCheckClue, opCheckSoup, opClose, opPlayTutorial);
    }
    // The op_change_room example yields a message ending in ":id/op_change_room", since
    // getResourceName returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
