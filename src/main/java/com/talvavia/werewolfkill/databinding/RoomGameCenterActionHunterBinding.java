/*
 * Wraps the views of the room_game_center_action_hunter layout in typed final fields, so callers
 * can reach them without their own lookups. Both inflate overloads inflate that layout and pass
 * its root to bind. bind can also be called on a tree that was inflated elsewhere. It resolves
 * thirteen child views by ID and stops at the first one that is absent; otherwise it hands them,
 * together with the root, to the private constructor. An instance holds nothing but these
 * references, so it stays tied to the one view tree it was bound to.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomGameCenterActionHunterBinding implements ViewBinding {
  /**
   * This is the same object bind received, held as its ConstraintLayout type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBtnGiveUp;

  @NonNull
  public final ImageView imgFinger;

  @NonNull
  public final ImageView imgHuntDeadPlayer;

  @NonNull
  public final LinearLayout layoutStateHuntResult;

  @NonNull
  public final LinearLayout layoutStateHunterChoose;

  @NonNull
  public final LinearLayout layoutStateWait;

  @NonNull
  public final LinearLayout layoutStateWaitHunterChoose;

  @NonNull
  public final TextView tvCitizenMsg1;

  @NonNull
  public final TextView tvCitizenMsg2;

  @NonNull
  public final TextView tvCitizenMsg3;

  @NonNull
  public final TextView tvHuntResultMsg1;

  @NonNull
  public final TextView tvHunterMsg1;

  @NonNull
  public final TextView tvHunterWaitMsg1;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind calls it
   * only after every lookup returned a view; each public field is therefore non-null.
   */
  private RoomGameCenterActionHunterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBtnGiveUp, @NonNull ImageView imgFinger,
      @NonNull ImageView imgHuntDeadPlayer, @NonNull LinearLayout layoutStateHuntResult,
      @NonNull LinearLayout layoutStateHunterChoose, @NonNull LinearLayout layoutStateWait,
      @NonNull LinearLayout layoutStateWaitHunterChoose, @NonNull TextView tvCitizenMsg1,
      @NonNull TextView tvCitizenMsg2, @NonNull TextView tvCitizenMsg3,
      @NonNull TextView tvHuntResultMsg1, @NonNull TextView tvHunterMsg1,
      @NonNull TextView tvHunterWaitMsg1) {
    this.rootView = rootView;
    this.imgBtnGiveUp = imgBtnGiveUp;
    this.imgFinger = imgFinger;
    this.imgHuntDeadPlayer = imgHuntDeadPlayer;
    this.layoutStateHuntResult = layoutStateHuntResult;
    this.layoutStateHunterChoose = layoutStateHunterChoose;
    this.layoutStateWait = layoutStateWait;
    this.layoutStateWaitHunterChoose = layoutStateWaitHunterChoose;
    this.tvCitizenMsg1 = tvCitizenMsg1;
    this.tvCitizenMsg2 = tvCitizenMsg2;
    this.tvCitizenMsg3 = tvCitizenMsg3;
    this.tvHuntResultMsg1 = tvHuntResultMsg1;
    this.tvHunterMsg1 = tvHunterMsg1;
    this.tvHunterWaitMsg1 = tvHunterWaitMsg1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until
   * something adds it to one.
   */
  @NonNull
  public static RoomGameCenterActionHunterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because the view is added through
   * parent.addView.
   */
  @NonNull
  public static RoomGameCenterActionHunterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root; false
    // stops the inflater from attaching it and leaves that to the explicit addView below.
    View root = inflater.inflate(R.layout.room_game_center_action_hunter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose children hold all thirteen IDs; a root of another
   * type fails at the cast below with a ClassCastException.
   */
  @NonNull
  public static RoomGameCenterActionHunterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still names the view that was not
      // found; reordering these blocks changes only which absent view is reported first.
      id = R.id.imgBtnGiveUp;
      ImageView imgBtnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnGiveUp == null) {
        break missingId;
      }

      id = R.id.imgFinger;
      ImageView imgFinger = ViewBindings.findChildViewById(rootView, id);
      if (imgFinger == null) {
        break missingId;
      }

      id = R.id.imgHuntDeadPlayer;
      ImageView imgHuntDeadPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgHuntDeadPlayer == null) {
        break missingId;
      }

      id = R.id.layoutStateHuntResult;
      LinearLayout layoutStateHuntResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateHuntResult == null) {
        break missingId;
      }

      id = R.id.layoutStateHunterChoose;
      LinearLayout layoutStateHunterChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateHunterChoose == null) {
        break missingId;
      }

      id = R.id.layoutStateWait;
      LinearLayout layoutStateWait = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateWait == null) {
        break missingId;
      }

      id = R.id.layoutStateWaitHunterChoose;
      LinearLayout layoutStateWaitHunterChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateWaitHunterChoose == null) {
        break missingId;
      }

      id = R.id.tvCitizenMsg1;
      TextView tvCitizenMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCitizenMsg1 == null) {
        break missingId;
      }

      id = R.id.tvCitizenMsg2;
      TextView tvCitizenMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCitizenMsg2 == null) {
        break missingId;
      }

      id = R.id.tvCitizenMsg3;
      TextView tvCitizenMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCitizenMsg3 == null) {
        break missingId;
      }

      id = R.id.tvHuntResultMsg1;
      TextView tvHuntResultMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHuntResultMsg1 == null) {
        break missingId;
      }

      id = R.id.tvHunterMsg1;
      TextView tvHunterMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHunterMsg1 == null) {
        break missingId;
      }

      id = R.id.tvHunterWaitMsg1;
      TextView tvHunterWaitMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHunterWaitMsg1 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The arguments must follow the constructor's
      // parameter order, because neighbouring parameters often share a type and a swap would still
      // compile.
      return new RoomGameCenterActionHunterBinding((ConstraintLayout) rootView, imgBtnGiveUp,
          imgFinger, imgHuntDeadPlayer, layoutStateHuntResult, layoutStateHunterChoose,
          layoutStateWait, layoutStateWaitHunterChoose, tvCitizenMsg1, tvCitizenMsg2, tvCitizenMsg3,
          tvHuntResultMsg1, tvHunterMsg1, tvHunterWaitMsg1);
    }
    // getResourceName returns the full package:type/entry name, so a missing imgFinger yields a
    // message ending in id/imgFinger.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as a NullPointerException, so handlers that catch other exception types will
    // not intercept a layout that lacks one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
