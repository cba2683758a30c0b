/*
 * Holds typed references to the eighteen child views of the dead-result layout. The inflate
 * overloads inflate the layout and delegate to bind. bind looks up every id in the order the
 * fields are declared, which is alphabetical by field name. It stops at the first absent id and
 * throws with that id's resource name; only when all eighteen views are found does it call the
 * private constructor.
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

/**
 * Typed handles to the views of R.layout.room_game_center_action_dead_result: one state layout
 * each for no death and for one, two or three dead players, and the hunter's buttons.
 */
public final class RoomGameCenterActionDeadResultBinding implements ViewBinding {
  /**
   * rootView is private and reachable only through getRoot, which is typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The number after Dead matches the state and the number after Player is the slot. The one-dead
   * state has one image field, the two-dead state has two and the three-dead state has three.
   */
  @NonNull
  public final ImageView imgDead1Player1;

  @NonNull
  public final ImageView imgDead2Player1;

  @NonNull
  public final ImageView imgDead2Player2;

  @NonNull
  public final ImageView imgDead3Player1;

  @NonNull
  public final ImageView imgDead3Player2;

  @NonNull
  public final ImageView imgDead3Player3;

  /**
   * The two hunter image views are found like every other view. The binding attaches no listeners,
   * so click handling is left to the caller.
   */
  @NonNull
  public final ImageView imgHunterBtnGiveUp;

  @NonNull
  public final ImageView imgHunterBtnWant;

  /**
   * layoutHunter and the four state containers are plain LinearLayout handles. Nothing here sets
   * which of them is visible.
   */
  @NonNull
  public final LinearLayout layoutHunter;

  @NonNull
  public final LinearLayout layoutStateDie1;

  @NonNull
  public final LinearLayout layoutStateDie2;

  @NonNull
  public final LinearLayout layoutStateDie3;

  @NonNull
  public final LinearLayout layoutStateNoDie;

  /**
   * The text fields are uneven: the one-dead and two-dead states each have two message views,
   * while the three-dead state has only one.
   */
  @NonNull
  public final TextView tvDead1PlayerMsg1;

  @NonNull
  public final TextView tvDead1PlayerMsg2;

  @NonNull
  public final TextView tvDead2PlayerMsg1;

  @NonNull
  public final TextView tvDead2PlayerMsg2;

  @NonNull
  public final TextView tvDead3PlayerMsg1;

  /**
   * Parameters follow field order. Many share a type, so swapping two of the same type would still
   * compile and would bind the wrong view to a field.
   */
  private RoomGameCenterActionDeadResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDead1Player1, @NonNull ImageView imgDead2Player1,
      @NonNull ImageView imgDead2Player2, @NonNull ImageView imgDead3Player1,
      @NonNull ImageView imgDead3Player2, @NonNull ImageView imgDead3Player3,
      @NonNull ImageView imgHunterBtnGiveUp, @NonNull ImageView imgHunterBtnWant,
      @NonNull LinearLayout layoutHunter, @NonNull LinearLayout layoutStateDie1,
      @NonNull LinearLayout layoutStateDie2, @NonNull LinearLayout layoutStateDie3,
      @NonNull LinearLayout layoutStateNoDie, @NonNull TextView tvDead1PlayerMsg1,
      @NonNull TextView tvDead1PlayerMsg2, @NonNull TextView tvDead2PlayerMsg1,
      @NonNull TextView tvDead2PlayerMsg2, @NonNull TextView tvDead3PlayerMsg1) {
    this.rootView = rootView;
    this.imgDead1Player1 = imgDead1Player1;
    this.imgDead2Player1 = imgDead2Player1;
    this.imgDead2Player2 = imgDead2Player2;
    this.imgDead3Player1 = imgDead3Player1;
    this.imgDead3Player2 = imgDead3Player2;
    this.imgDead3Player3 = imgDead3Player3;
    this.imgHunterBtnGiveUp = imgHunterBtnGiveUp;
    this.imgHunterBtnWant = imgHunterBtnWant;
    this.layoutHunter = layoutHunter;
    this.layoutStateDie1 = layoutStateDie1;
    this.layoutStateDie2 = layoutStateDie2;
    this.layoutStateDie3 = layoutStateDie3;
    this.layoutStateNoDie = layoutStateNoDie;
    this.tvDead1PlayerMsg1 = tvDead1PlayerMsg1;
    this.tvDead1PlayerMsg2 = tvDead1PlayerMsg2;
    this.tvDead2PlayerMsg1 = tvDead2PlayerMsg1;
    this.tvDead2PlayerMsg2 = tvDead2PlayerMsg2;
    this.tvDead3PlayerMsg1 = tvDead3PlayerMsg1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterActionDeadResultBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so no parent generates layout params for the root and its
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterActionDeadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand. As a result bind
    // always receives the inflated root itself and never the parent, which the inflater would
    // return on attach.
    View root = inflater.inflate(R.layout.room_game_center_action_dead_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameCenterActionDeadResultBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is named in the exception.
    int id;
    // If two views are missing, say layout_hunter and tv_dead3_player_msg1, the lookup stops at
    // layout_hunter and only that name appears in the message.
    missingId: {
      id = R.id.img_dead1_player1;
      ImageView imgDead1Player1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDead1Player1 == null) {
        break missingId;
      }

      id = R.id.img_dead2_player1;
      ImageView imgDead2Player1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDead2Player1 == null) {
        break missingId;
      }

      id = R.id.img_dead2_player2;
      ImageView imgDead2Player2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDead2Player2 == null) {
        break missingId;
      }

      id = R.id.img_dead3_player1;
      ImageView imgDead3Player1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDead3Player1 == null) {
        break missingId;
      }

      id = R.id.img_dead3_player2;
      ImageView imgDead3Player2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDead3Player2 == null) {
        break missingId;
      }

      id = R.id.img_dead3_player3;
      ImageView imgDead3Player3 = ViewBindings.findChildViewById(rootView, id);
      if (imgDead3Player3 == null) {
        break missingId;
      }

      id = R.id.img_hunter_btn_give_up;
      ImageView imgHunterBtnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (imgHunterBtnGiveUp == null) {
        break missingId;
      }

      id = R.id.img_hunter_btn_want;
      ImageView imgHunterBtnWant = ViewBindings.findChildViewById(rootView, id);
      if (imgHunterBtnWant == null) {
        break missingId;
      }

      id = R.id.layout_hunter;
      LinearLayout layoutHunter = ViewBindings.findChildViewById(rootView, id);
      if (layoutHunter == null) {
        break missingId;
      }

      id = R.id.layout_state_die1;
      LinearLayout layoutStateDie1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateDie1 == null) {
        break missingId;
      }

      id = R.id.layout_state_die2;
      LinearLayout layoutStateDie2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateDie2 == null) {
        break missingId;
      }

      id = R.id.layout_state_die3;
      LinearLayout layoutStateDie3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateDie3 == null) {
        break missingId;
      }

      id = R.id.layout_state_no_die;
      LinearLayout layoutStateNoDie = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateNoDie == null) {
        break missingId;
      }

      id = R.id.tv_dead1_player_msg1;
      TextView tvDead1PlayerMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDead1PlayerMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_dead1_player_msg2;
      TextView tvDead1PlayerMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDead1PlayerMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_dead2_player_msg1;
      TextView tvDead2PlayerMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDead2PlayerMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_dead2_player_msg2;
      TextView tvDead2PlayerMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDead2PlayerMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_dead3_player_msg1;
      TextView tvDead3PlayerMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDead3PlayerMsg1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type throws ClassCastException.
      // The remaining eighteen arguments are the views just found, in field order.
      return new RoomGameCenterActionDeadResultBinding((ConstraintLayout) rootView, imgDead1Player1,
          imgDead2Player1, imgDead2Player2, imgDead3Player1, imgDead3Player2, imgDead3Player3,
          imgHunterBtnGiveUp, imgHunterBtnWant, layoutHunter, layoutStateDie1, layoutStateDie2,
          layoutStateDie3, layoutStateNoDie, tvDead1PlayerMsg1, tvDead1PlayerMsg2,
          tvDead2PlayerMsg1, tvDead2PlayerMsg2, tvDead3PlayerMsg1);
    }
    // This is reached only by a break, so id holds the missing view's id. getResourceName gives
    // the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
