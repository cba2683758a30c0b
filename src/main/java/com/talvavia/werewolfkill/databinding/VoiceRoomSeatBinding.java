/*
 * Binds the voice_room_seat layout, a ConstraintLayout holding the seat views and the layout views
 * around them, into typed final fields. There are three named seats, ten numbered user seats, a
 * LoveView, two layouts and six Space views. The inflate overloads build the tree and pass its
 * root to bind. bind checks all twenty-two children one by one, and only if every one is found
 * does it build the binding; otherwise it throws, naming the first missing id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.widget.LoveView;
import com.talvavia.werewolfkill.view.voiceroom.widget.VoiceSeatView;

/**
 * Fields and constructor parameters are ordered by name as text, which is why user10 sits between
 * user1 and user2.
 */
public final class VoiceRoomSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bossView, brideView and bridegroomView share the VoiceSeatView type with the ten user seats,
   * so the type alone does not tell them apart; only their ids do.
   */
  @NonNull
  public final VoiceSeatView bossView;

  @NonNull
  public final VoiceSeatView brideView;

  @NonNull
  public final VoiceSeatView bridegroomView;

  @NonNull
  public final ConstraintLayout layoutOwner;

  @NonNull
  public final LinearLayout llyRight;

  @NonNull
  public final LoveView loveView;

  /**
   * The Space views are bound with the same required check as visible views, so removing one from
   * the layout makes bind throw even though nothing draws it.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final Space spaceCenter;

  /**
   * The numbered seats run user1 to user10, and each number matches its id, for example user7 to
   * R.id.user7.
   */
  @NonNull
  public final VoiceSeatView user1;

  @NonNull
  public final VoiceSeatView user10;

  @NonNull
  public final VoiceSeatView user2;

  @NonNull
  public final VoiceSeatView user3;

  @NonNull
  public final VoiceSeatView user4;

  @NonNull
  public final VoiceSeatView user5;

  @NonNull
  public final VoiceSeatView user6;

  @NonNull
  public final VoiceSeatView user7;

  @NonNull
  public final VoiceSeatView user8;

  @NonNull
  public final VoiceSeatView user9;

  /**
   * Thirteen of these parameters are VoiceSeatView, and the six Space parameters also share one
   * type. Reordering either group compiles without error but binds fields to the wrong views, so
   * bind's call must follow this order exactly, including user10 after user1.
   */
  private VoiceRoomSeatBinding(@NonNull ConstraintLayout rootView, @NonNull VoiceSeatView bossView,
      @NonNull VoiceSeatView brideView, @NonNull VoiceSeatView bridegroomView,
      @NonNull ConstraintLayout layoutOwner, @NonNull LinearLayout llyRight,
      @NonNull LoveView loveView, @NonNull Space space1, @NonNull Space space2,
      @NonNull Space space3, @NonNull Space space4, @NonNull Space space5,
      @NonNull Space spaceCenter, @NonNull VoiceSeatView user1, @NonNull VoiceSeatView user10,
      @NonNull VoiceSeatView user2, @NonNull VoiceSeatView user3, @NonNull VoiceSeatView user4,
      @NonNull VoiceSeatView user5, @NonNull VoiceSeatView user6, @NonNull VoiceSeatView user7,
      @NonNull VoiceSeatView user8, @NonNull VoiceSeatView user9) {
    this.rootView = rootView;
    this.bossView = bossView;
    this.brideView = brideView;
    this.bridegroomView = bridegroomView;
    this.layoutOwner = layoutOwner;
    this.llyRight = llyRight;
    this.loveView = loveView;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.spaceCenter = spaceCenter;
    this.user1 = user1;
    this.user10 = user10;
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
  public static VoiceRoomSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the inflated root; attaching to a
    // parent is done separately below.
    View root = inflater.inflate(R.layout.voice_room_seat, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomSeatBinding bind(@NonNull View rootView) {
    // Tracks the id being checked, so the failure path can name the exact view that was absent.
    int id;
    // Each missing view breaks straight out of this block; later lookups are skipped, so only the
    // first gap in this order is reported.
    missingId: {
      id = R.id.bossView;
      // A view of another class under this id fails with a ClassCastException at this assignment
      // rather than returning null.
      VoiceSeatView bossView = ViewBindings.findChildViewById(rootView, id);
      if (bossView == null) {
        break missingId;
      }

      id = R.id.brideView;
      VoiceSeatView brideView = ViewBindings.findChildViewById(rootView, id);
      if (brideView == null) {
        break missingId;
      }

      id = R.id.bridegroomView;
      VoiceSeatView bridegroomView = ViewBindings.findChildViewById(rootView, id);
      if (bridegroomView == null) {
        break missingId;
      }

      id = R.id.layout_owner;
      ConstraintLayout layoutOwner = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwner == null) {
        break missingId;
      }

      id = R.id.llyRight;
      LinearLayout llyRight = ViewBindings.findChildViewById(rootView, id);
      if (llyRight == null) {
        break missingId;
      }

      id = R.id.loveView;
      LoveView loveView = ViewBindings.findChildViewById(rootView, id);
      if (loveView == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space5;
      Space space5 = ViewBindings.findChildViewById(rootView, id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.spaceCenter;
      Space spaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
        break missingId;
      }

      // The user seats are looked up in text order user1, user10, user2 to user9; if both user2
      // and user10 were missing, the message would name user10.
      id = R.id.user1;
      VoiceSeatView user1 = ViewBindings.findChildViewById(rootView, id);
      if (user1 == null) {
        break missingId;
      }

      id = R.id.user10;
      VoiceSeatView user10 = ViewBindings.findChildViewById(rootView, id);
      if (user10 == null) {
        break missingId;
      }

      id = R.id.user2;
      VoiceSeatView user2 = ViewBindings.findChildViewById(rootView, id);
      if (user2 == null) {
        break missingId;
      }

      id = R.id.user3;
      VoiceSeatView user3 = ViewBindings.findChildViewById(rootView, id);
      if (user3 == null) {
        break missingId;
      }

      id = R.id.user4;
      VoiceSeatView user4 = ViewBindings.findChildViewById(rootView, id);
      if (user4 == null) {
        break missingId;
      }

      id = R.id.user5;
      VoiceSeatView user5 = ViewBindings.findChildViewById(rootView, id);
      if (user5 == null) {
        break missingId;
      }

      id = R.id.user6;
      VoiceSeatView user6 = ViewBindings.findChildViewById(rootView, id);
      if (user6 == null) {
        break missingId;
      }

      id = R.id.user7;
      VoiceSeatView user7 = ViewBindings.findChildViewById(rootView, id);
      if (user7 == null) {
        break missingId;
      }

      id = R.id.user8;
      VoiceSeatView user8 = ViewBindings.findChildViewById(rootView, id);
      if (user8 == null) {
        break missingId;
      }

      id = R.id.user9;
      VoiceSeatView user9 = ViewBindings.findChildViewById(rootView, id);
      if (user9 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the arguments follow the
      // constructor's text-sorted parameter order.
      return new VoiceRoomSeatBinding((ConstraintLayout) rootView, bossView, brideView,
          bridegroomView, layoutOwner, llyRight, loveView, space1, space2, space3, space4, space5,
          spaceCenter, user1, user10, user2, user3, user4, user5, user6, user7, user8, user9);
    }
    // getResourceName gives the full resource name for the failing id, which forms the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout and this class disagree about which views
    // exist; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
