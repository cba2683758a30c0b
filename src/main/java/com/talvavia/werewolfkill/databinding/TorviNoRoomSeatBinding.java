/*
 * Binds the seat layout: a FrameLayout barrage area, a boss seat and fifteen numbered RoomSeatView
 * seats, all found by id below a ConstraintLayout root. inflate creates the tree and hands it to
 * bind, which resolves each view and passes them to the private constructor; the first missing id
 * aborts with a NullPointerException naming it. The seat fields are ordered as strings, so user10
 * through user15 sit between user1 and user2 in the field list, the constructor parameters and the
 * lookup sequence alike.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.widget.RoomSeatView;

public final class TorviNoRoomSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout barrageLayout;

  /**
   * The boss seat has the same RoomSeatView type as the numbered seats but its own id, boss_view,
   * and is not one of the fifteen.
   */
  @NonNull
  public final RoomSeatView bossView;

  /**
   * Field order follows the string order of the names, not seat number: user1, user10 to user15,
   * then user2 to user9.
   */
  @NonNull
  public final RoomSeatView user1;

  @NonNull
  public final RoomSeatView user10;

  @NonNull
  public final RoomSeatView user11;

  @NonNull
  public final RoomSeatView user12;

  @NonNull
  public final RoomSeatView user13;

  @NonNull
  public final RoomSeatView user14;

  @NonNull
  public final RoomSeatView user15;

  @NonNull
  public final RoomSeatView user2;

  @NonNull
  public final RoomSeatView user3;

  @NonNull
  public final RoomSeatView user4;

  @NonNull
  public final RoomSeatView user5;

  @NonNull
  public final RoomSeatView user6;

  @NonNull
  public final RoomSeatView user7;

  @NonNull
  public final RoomSeatView user8;

  @NonNull
  public final RoomSeatView user9;

  /**
   * Sixteen parameters are RoomSeatView, so the compiler cannot catch a misordered argument; the
   * call in bind must keep exactly this string-sorted sequence or seats end up in the wrong
   * fields.
   */
  private TorviNoRoomSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout barrageLayout, @NonNull RoomSeatView bossView,
      @NonNull RoomSeatView user1, @NonNull RoomSeatView user10, @NonNull RoomSeatView user11,
      @NonNull RoomSeatView user12, @NonNull RoomSeatView user13, @NonNull RoomSeatView user14,
      @NonNull RoomSeatView user15, @NonNull RoomSeatView user2, @NonNull RoomSeatView user3,
      @NonNull RoomSeatView user4, @NonNull RoomSeatView user5, @NonNull RoomSeatView user6,
      @NonNull RoomSeatView user7, @NonNull RoomSeatView user8, @NonNull RoomSeatView user9) {
    this.rootView = rootView;
    this.barrageLayout = barrageLayout;
    this.bossView = bossView;
    this.user1 = user1;
    this.user10 = user10;
    this.user11 = user11;
    this.user12 = user12;
    this.user13 = user13;
    this.user14 = user14;
    this.user15 = user15;
    this.user2 = user2;
    this.user3 = user3;
    this.user4 = user4;
    this.user5 = user5;
    this.user6 = user6;
    this.user7 = user7;
    this.user8 = user8;
    this.user9 = user9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorviNoRoomSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorviNoRoomSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the seat layout itself; a given parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.blood_tower_room_seat, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorviNoRoomSeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow the same string order as the fields, so when user_2 and user_10 are both
    // absent, user_10 is checked first, the break happens there, and that is the name reported.
    missingId: {
      id = R.id.barrage_layout;
      FrameLayout barrageLayout = ViewBindings.findChildViewById(rootView, id);
      if (barrageLayout == null) {
        break missingId;
      }

      id = R.id.boss_view;
      RoomSeatView bossView = ViewBindings.findChildViewById(rootView, id);
      if (bossView == null) {
        break missingId;
      }

      id = R.id.user_1;
      RoomSeatView user1 = ViewBindings.findChildViewById(rootView, id);
      if (user1 == null) {
        break missingId;
      }

      id = R.id.user_10;
      RoomSeatView user10 = ViewBindings.findChildViewById(rootView, id);
      if (user10 == null) {
        break missingId;
      }

      id = R.id.user_11;
      RoomSeatView user11 = ViewBindings.findChildViewById(rootView, id);
      if (user11 == null) {
        break missingId;
      }

      id = R.id.user_12;
      RoomSeatView user12 = ViewBindings.findChildViewById(rootView, id);
      if (user12 == null) {
        break missingId;
      }

      id = R.id.user_13;
      RoomSeatView user13 = ViewBindings.findChildViewById(rootView, id);
      if (user13 == null) {
        break missingId;
      }

      id = R.id.user_14;
      RoomSeatView user14 = ViewBindings.findChildViewById(rootView, id);
      if (user14 == null) {
        break missingId;
      }

      id = R.id.user_15;
      RoomSeatView user15 = ViewBindings.findChildViewById(rootView, id);
      if (user15 == null) {
        break missingId;
      }

      id = R.id.user_2;
      RoomSeatView user2 = ViewBindings.findChildViewById(rootView, id);
      if (user2 == null) {
        break missingId;
      }

      id = R.id.user_3;
      RoomSeatView user3 = ViewBindings.findChildViewById(rootView, id);
      if (user3 == null) {
        break missingId;
      }

      id = R.id.user_4;
      RoomSeatView user4 = ViewBindings.findChildViewById(rootView, id);
      if (user4 == null) {
        break missingId;
      }

      id = R.id.user_5;
      RoomSeatView user5 = ViewBindings.findChildViewById(rootView, id);
      if (user5 == null) {
        break missingId;
      }

      id = R.id.user_6;
      RoomSeatView user6 = ViewBindings.findChildViewById(rootView, id);
      if (user6 == null) {
        break missingId;
      }

      id = R.id.user_7;
      RoomSeatView user7 = ViewBindings.findChildViewById(rootView, id);
      if (user7 == null) {
        break missingId;
      }

      id = R.id.user_8;
      RoomSeatView user8 = ViewBindings.findChildViewById(rootView, id);
      if (user8 == null) {
        break missingId;
      }

      id = R.id.user_9;
      RoomSeatView user9 = ViewBindings.findChildViewById(rootView, id);
      if (user9 == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout, else ClassCastException; the arguments mirror the
      // constructor exactly: user1, user10 to user15, then user2 to user9.
      return new TorviNoRoomSeatBinding((ConstraintLayout) rootView, barrageLayout, bossView,
          user1, user10, user11, user12, user13, user14, user15, user2, user3, user4, user5, user6,
          user7, user8, user9);
    }
    // id holds the last value assigned before the break, which is the first view not found;
    // getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
