/*
 * Wraps the views of the avalon_room_choose_seat layout so callers reach them as typed, non-null
 * fields instead of repeated findViewById calls. Control runs from inflate to bind to the private
 * constructor. inflate builds the view tree, bind looks up each required child by ID and stops at
 * the first one it cannot find, and the constructor only stores what bind found. There is one
 * field of each of four kinds for the boss and for each of the numbers 1 to 9: a choose View, a
 * role TextView, a RoomSeatView and a LinearLayoutCompat. An instance holds no other state, and
 * every reference is final once constructed.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.widget.RoomSeatView;

public final class AvalonRoomChooseSeatBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. It is private and reached only through getRoot, and its
   * type is guaranteed by the ConstraintLayout cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.boss_lab_lay. The four boss fields mirror the four numbered user groups below,
   * one field of each kind.
   */
  @NonNull
  public final LinearLayoutCompat bossLabLay;

  /**
   * Bound from R.id.boss_view with its own type, so callers can use RoomSeatView methods without
   * casting.
   */
  @NonNull
  public final RoomSeatView bossView;

  /**
   * Typed only as View, so callers get just the base View API for R.id.choose_boss.
   */
  @NonNull
  public final View chooseBoss;

  /**
   * chooseUser1 to chooseUser9 come from choose_user_1 to choose_user_9. The digit in each field
   * name matches the digit in its ID, and the playerRoleUser, user and userLabLay fields below use
   * the same scheme.
   */
  @NonNull
  public final View chooseUser1;

  @NonNull
  public final View chooseUser2;

  @NonNull
  public final View chooseUser3;

  @NonNull
  public final View chooseUser4;

  @NonNull
  public final View chooseUser5;

  @NonNull
  public final View chooseUser6;

  @NonNull
  public final View chooseUser7;

  @NonNull
  public final View chooseUser8;

  @NonNull
  public final View chooseUser9;

  /**
   * Role TextView for the boss from R.id.player_role_boss; playerRoleUser1 to 9 follow from
   * player_role_user_1 to 9.
   */
  @NonNull
  public final TextView playerRoleBoss;

  @NonNull
  public final TextView playerRoleUser1;

  @NonNull
  public final TextView playerRoleUser2;

  @NonNull
  public final TextView playerRoleUser3;

  @NonNull
  public final TextView playerRoleUser4;

  @NonNull
  public final TextView playerRoleUser5;

  @NonNull
  public final TextView playerRoleUser6;

  @NonNull
  public final TextView playerRoleUser7;

  @NonNull
  public final TextView playerRoleUser8;

  @NonNull
  public final TextView playerRoleUser9;

  /**
   * user1 to user9 come from user_1 to user_9 and share bossView's RoomSeatView type.
   */
  @NonNull
  public final RoomSeatView user1;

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
   * userLabLay1 to 9 come from user_lab_lay_1 to 9 and share bossLabLay's LinearLayoutCompat type.
   */
  @NonNull
  public final LinearLayoutCompat userLabLay1;

  @NonNull
  public final LinearLayoutCompat userLabLay2;

  @NonNull
  public final LinearLayoutCompat userLabLay3;

  @NonNull
  public final LinearLayoutCompat userLabLay4;

  @NonNull
  public final LinearLayoutCompat userLabLay5;

  @NonNull
  public final LinearLayoutCompat userLabLay6;

  @NonNull
  public final LinearLayoutCompat userLabLay7;

  @NonNull
  public final LinearLayoutCompat userLabLay8;

  @NonNull
  public final LinearLayoutCompat userLabLay9;

  private AvalonRoomChooseSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bossLabLay, @NonNull RoomSeatView bossView,
      @NonNull View chooseBoss, @NonNull View chooseUser1, @NonNull View chooseUser2,
      @NonNull View chooseUser3, @NonNull View chooseUser4, @NonNull View chooseUser5,
      @NonNull View chooseUser6, @NonNull View chooseUser7, @NonNull View chooseUser8,
      @NonNull View chooseUser9, @NonNull TextView playerRoleBoss, @NonNull TextView playerRoleUser1,
      @NonNull TextView playerRoleUser2, @NonNull TextView playerRoleUser3,
      @NonNull TextView playerRoleUser4, @NonNull TextView playerRoleUser5,
      @NonNull TextView playerRoleUser6, @NonNull TextView playerRoleUser7,
      @NonNull TextView playerRoleUser8, @NonNull TextView playerRoleUser9,
      @NonNull RoomSeatView user1, @NonNull RoomSeatView user2, @NonNull RoomSeatView user3,
      @NonNull RoomSeatView user4, @NonNull RoomSeatView user5, @NonNull RoomSeatView user6,
      @NonNull RoomSeatView user7, @NonNull RoomSeatView user8, @NonNull RoomSeatView user9,
      @NonNull LinearLayoutCompat userLabLay1, @NonNull LinearLayoutCompat userLabLay2,
      @NonNull LinearLayoutCompat userLabLay3, @NonNull LinearLayoutCompat userLabLay4,
      @NonNull LinearLayoutCompat userLabLay5, @NonNull LinearLayoutCompat userLabLay6,
      @NonNull LinearLayoutCompat userLabLay7, @NonNull LinearLayoutCompat userLabLay8,
      @NonNull LinearLayoutCompat userLabLay9) {
    this.rootView = rootView;
    this.bossLabLay = bossLabLay;
    this.bossView = bossView;
    this.chooseBoss = chooseBoss;
    this.chooseUser1 = chooseUser1;
    this.chooseUser2 = chooseUser2;
    this.chooseUser3 = chooseUser3;
    this.chooseUser4 = chooseUser4;
    this.chooseUser5 = chooseUser5;
    this.chooseUser6 = chooseUser6;
    this.chooseUser7 = chooseUser7;
    this.chooseUser8 = chooseUser8;
    this.chooseUser9 = chooseUser9;
    this.playerRoleBoss = playerRoleBoss;
    this.playerRoleUser1 = playerRoleUser1;
    this.playerRoleUser2 = playerRoleUser2;
    this.playerRoleUser3 = playerRoleUser3;
    this.playerRoleUser4 = playerRoleUser4;
    this.playerRoleUser5 = playerRoleUser5;
    this.playerRoleUser6 = playerRoleUser6;
    this.playerRoleUser7 = playerRoleUser7;
    this.playerRoleUser8 = playerRoleUser8;
    this.playerRoleUser9 = playerRoleUser9;
    this.user1 = user1;
    this.user2 = user2;
    this.user3 = user3;
    this.user4 = user4;
    this.user5 = user5;
    this.user6 = user6;
    this.user7 = user7;
    this.user8 = user8;
    this.user9 = user9;
    this.userLabLay1 = userLabLay1;
    this.userLabLay2 = userLabLay2;
    this.userLabLay3 = userLabLay3;
    this.userLabLay4 = userLabLay4;
    this.userLabLay5 = userLabLay5;
    this.userLabLay6 = userLabLay6;
    this.userLabLay7 = userLabLay7;
    this.userLabLay8 = userLabLay8;
    this.userLabLay9 = userLabLay9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind. Attaching it to a container is the caller's
    // job unless inflate already did so.
    return rootView;
  }

  @NonNull
  public static AvalonRoomChooseSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without a parent's LayoutParams and is left
    // unattached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonRoomChooseSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams for the root.
    // Inflating with true would return the parent instead of the layout's own root, which bind
    // needs, so attaching is done separately below.
    View root = inflater.inflate(R.layout.avalon_room_choose_seat, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static AvalonRoomChooseSeatBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the missing view's ID,
    // skipping the return and reaching the throw below. Example: if user_3 is absent, the 24
    // lookups before it succeed, id is left as R.id.user_3, and the message names that resource.
    missingId: {
      id = R.id.boss_lab_lay;
      LinearLayoutCompat bossLabLay = ViewBindings.findChildViewById(rootView, id);
      if (bossLabLay == null) {
        break missingId;
      }

      id = R.id.boss_view;
      RoomSeatView bossView = ViewBindings.findChildViewById(rootView, id);
      if (bossView == null) {
        break missingId;
      }

      id = R.id.choose_boss;
      View chooseBoss = ViewBindings.findChildViewById(rootView, id);
      if (chooseBoss == null) {
        break missingId;
      }

      id = R.id.choose_user_1;
      View chooseUser1 = ViewBindings.findChildViewById(rootView, id);
      if (chooseUser1 == null) {
        break missingId;
      }

      id = R.id.choose_user_2;
      View chooseUser2 = ViewBindings.findChildViewById(rootView, id);
      if (chooseUser2 == null) {
        break missingId;
      }

      id = R.id.choose_user_3;
      View chooseUser3 = ViewBindings.findChildViewById(rootView, id);
      if (chooseUser3 == null) {
        break missingId;
      }

      id = R.id.choose_user_4;
      View chooseUser4 = ViewBindings.findChildViewById(rootView, id);
      if (chooseUser4 == null) {
        break missingId;
      }

      id = R.id.choose_user_5;
      View chooseUser5 = ViewBindings.findChildViewById(rootView, id);
      if (chooseUser5 == null) {
        break missingId;
      }

      id = R.id.choose_user_6;
      View chooseUser6 = ViewBindings.findChildViewById(rootView, id);
      if (chooseUser6 == null) {
        break missingId;
      }

      id = R.id.choose_user_7;
      View chooseUser7 = ViewBindings.findChildViewById(rootView, id);
      if (chooseUser7 == null) {
        break missingId;
      }

      id = R.id.choose_user_8;
      View chooseUser8 = ViewBindings.findChildViewById(rootView, id);
      if (chooseUser8 == null) {
        break missingId;
      }

      id = R.id.choose_user_9;
      View chooseUser9 = ViewBindings.findChildViewById(rootView, id);
      if (chooseUser9 == null) {
        break missingId;
      }

      id = R.id.player_role_boss;
      TextView playerRoleBoss = ViewBindings.findChildViewById(rootView, id);
      if (playerRoleBoss == null) {
        break missingId;
      }

      id = R.id.player_role_user_1;
      TextView playerRoleUser1 = ViewBindings.findChildViewById(rootView, id);
      if (playerRoleUser1 == null) {
        break missingId;
      }

      id = R.id.player_role_user_2;
      TextView playerRoleUser2 = ViewBindings.findChildViewById(rootView, id);
      if (playerRoleUser2 == null) {
        break missingId;
      }

      id = R.id.player_role_user_3;
      TextView playerRoleUser3 = ViewBindings.findChildViewById(rootView, id);
      if (playerRoleUser3 == null) {
        break missingId;
      }

      id = R.id.player_role_user_4;
      TextView playerRoleUser4 = ViewBindings.findChildViewById(rootView, id);
      if (playerRoleUser4 == null) {
        break missingId;
      }

      id = R.id.player_role_user_5;
      TextView playerRoleUser5 = ViewBindings.findChildViewById(rootView, id);
      if (playerRoleUser5 == null) {
        break missingId;
      }

      id = R.id.player_role_user_6;
      TextView playerRoleUser6 = ViewBindings.findChildViewById(rootView, id);
      if (playerRoleUser6 == null) {
        break missingId;
      }

      id = R.id.player_role_user_7;
      TextView playerRoleUser7 = ViewBindings.findChildViewById(rootView, id);
      if (playerRoleUser7 == null) {
        break missingId;
      }

      id = R.id.player_role_user_8;
      TextView playerRoleUser8 = ViewBindings.findChildViewById(rootView, id);
      if (playerRoleUser8 == null) {
        break missingId;
      }

      id = R.id.player_role_user_9;
      TextView playerRoleUser9 = ViewBindings.findChildViewById(rootView, id);
      if (playerRoleUser9 == null) {
        break missingId;
      }

      id = R.id.user_1;
      RoomSeatView user1 = ViewBindings.findChildViewById(rootView, id);
      if (user1 == null) {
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

      id = R.id.user_lab_lay_1;
      LinearLayoutCompat userLabLay1 = ViewBindings.findChildViewById(rootView, id);
      if (userLabLay1 == null) {
        break missingId;
      }

      id = R.id.user_lab_lay_2;
      LinearLayoutCompat userLabLay2 = ViewBindings.findChildViewById(rootView, id);
      if (userLabLay2 == null) {
        break missingId;
      }

      id = R.id.user_lab_lay_3;
      LinearLayoutCompat userLabLay3 = ViewBindings.findChildViewById(rootView, id);
      if (userLabLay3 == null) {
        break missingId;
      }

      id = R.id.user_lab_lay_4;
      LinearLayoutCompat userLabLay4 = ViewBindings.findChildViewById(rootView, id);
      if (userLabLay4 == null) {
        break missingId;
      }

      id = R.id.user_lab_lay_5;
      LinearLayoutCompat userLabLay5 = ViewBindings.findChildViewById(rootView, id);
      if (userLabLay5 == null) {
        break missingId;
      }

      id = R.id.user_lab_lay_6;
      LinearLayoutCompat userLabLay6 = ViewBindings.findChildViewById(rootView, id);
      if (userLabLay6 == null) {
        break missingId;
      }

      id = R.id.user_lab_lay_7;
      LinearLayoutCompat userLabLay7 = ViewBindings.findChildViewById(rootView, id);
      if (userLabLay7 == null) {
        break missingId;
      }

      id = R.id.user_lab_lay_8;
      LinearLayoutCompat userLabLay8 = ViewBindings.findChildViewById(rootView, id);
      if (userLabLay8 == null) {
        break missingId;
      }

      id = R.id.user_lab_lay_9;
      LinearLayoutCompat userLabLay9 = ViewBindings.findChildViewById(rootView, id);
      if (userLabLay9 == null) {
        break missingId;
      }

      // Reached only when all 40 lookups succeed. The cast requires the root to be a
      // ConstraintLayout; any other root type throws ClassCastException here, even though every
      // child was found.
      return new AvalonRoomChooseSeatBinding((ConstraintLayout) rootView, bossLabLay, bossView,
          chooseBoss, chooseUser1, chooseUser2, chooseUser3, chooseUser4, chooseUser5, chooseUser6,
          chooseUser7, chooseUser8, chooseUser9, playerRoleBoss, playerRoleUser1, playerRoleUser2,
          playerRoleUser3, playerRoleUser4, playerRoleUser5, playerRoleUser6, playerRoleUser7,
          playerRoleUser8, playerRoleUser9, user1, user2, user3, user4, user5, user6, user7, user8,
          user9, userLabLay1, userLabLay2, userLabLay3, userLabLay4, userLabLay5, userLabLay6,
          userLabLay7, userLabLay8, userLabLay9);
    }
    // Turns the numeric ID into its full resource name, so the message points at the layout entry
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, so code that wants to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
