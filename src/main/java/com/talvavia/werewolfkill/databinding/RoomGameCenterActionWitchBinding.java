/*
 * Binds the twenty children of the room_game_center_action_witch layout to typed final fields, so
 * callers reach them without repeated lookups. Control flows from either inflate overload into
 * bind, or straight into bind for a view inflated elsewhere. bind checks the children one by one
 * in declaration order and creates the binding only once all twenty are found, so no field is ever
 * null. The first absent ID ends the search and is reported by name in a NullPointerException. The
 * root itself must be a ConstraintLayout, because bind casts it before calling the private
 * constructor.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomGameCenterActionWitchBinding implements ViewBinding {
  /**
   * Private so the root is reached only via getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDeadPlayer;

  @NonNull
  public final ImageView imgFinger;

  @NonNull
  public final ImageView imgMedicineDead;

  @NonNull
  public final ImageView imgMedicineDeadBtnGiveUp;

  @NonNull
  public final ImageView imgMedicineDeadBtnUse;

  @NonNull
  public final ImageView imgMedicineDeadPlayer;

  @NonNull
  public final ImageView imgMedicineLiveBtnGiveUp;

  @NonNull
  public final ImageView imgMedicineLiveBtnUse;

  @NonNull
  public final ImageView imgMedicineLiveEmpty;

  @NonNull
  public final LinearLayout layoutMedicineDeadBtn;

  @NonNull
  public final LinearLayout layoutMedicineLiveBtn;

  @NonNull
  public final LinearLayout layoutStateMedicineDead;

  @NonNull
  public final LinearLayout layoutStateMedicineLive;

  @NonNull
  public final LinearLayout layoutStateNoDie;

  @NonNull
  public final LinearLayout layoutStateWait;

  /**
   * This Space is looked up and required just like the visible widgets, so removing it from the
   * layout makes bind throw even though it draws nothing.
   */
  @NonNull
  public final Space spaceMedicineDeadBtn;

  @NonNull
  public final TextView tvMedicineLiveMsg1;

  @NonNull
  public final TextView tvMedicineLiveMsg2;

  @NonNull
  public final TextView tvPoisonMsg1;

  @NonNull
  public final TextView tvPoisonMsg2;

  /**
   * Private so that instances come only from bind, which has already made sure every argument is
   * non-null. The constructor stores references and does no checking of its own.
   */
  private RoomGameCenterActionWitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDeadPlayer, @NonNull ImageView imgFinger,
      @NonNull ImageView imgMedicineDead, @NonNull ImageView imgMedicineDeadBtnGiveUp,
      @NonNull ImageView imgMedicineDeadBtnUse, @NonNull ImageView imgMedicineDeadPlayer,
      @NonNull ImageView imgMedicineLiveBtnGiveUp, @NonNull ImageView imgMedicineLiveBtnUse,
      @NonNull ImageView imgMedicineLiveEmpty, @NonNull LinearLayout layoutMedicineDeadBtn,
      @NonNull LinearLayout layoutMedicineLiveBtn, @NonNull LinearLayout layoutStateMedicineDead,
      @NonNull LinearLayout layoutStateMedicineLive, @NonNull LinearLayout layoutStateNoDie,
      @NonNull LinearLayout layoutStateWait, @NonNull Space spaceMedicineDeadBtn,
      @NonNull TextView tvMedicineLiveMsg1, @NonNull TextView tvMedicineLiveMsg2,
      @NonNull TextView tvPoisonMsg1, @NonNull TextView tvPoisonMsg2) {
    this.rootView = rootView;
    this.imgDeadPlayer = imgDeadPlayer;
    this.imgFinger = imgFinger;
    this.imgMedicineDead = imgMedicineDead;
    this.imgMedicineDeadBtnGiveUp = imgMedicineDeadBtnGiveUp;
    this.imgMedicineDeadBtnUse = imgMedicineDeadBtnUse;
    this.imgMedicineDeadPlayer = imgMedicineDeadPlayer;
    this.imgMedicineLiveBtnGiveUp = imgMedicineLiveBtnGiveUp;
    this.imgMedicineLiveBtnUse = imgMedicineLiveBtnUse;
    this.imgMedicineLiveEmpty = imgMedicineLiveEmpty;
    this.layoutMedicineDeadBtn = layoutMedicineDeadBtn;
    this.layoutMedicineLiveBtn = layoutMedicineLiveBtn;
    this.layoutStateMedicineDead = layoutStateMedicineDead;
    this.layoutStateMedicineLive = layoutStateMedicineLive;
    this.layoutStateNoDie = layoutStateNoDie;
    this.layoutStateWait = layoutStateWait;
    this.spaceMedicineDeadBtn = spaceMedicineDeadBtn;
    this.tvMedicineLiveMsg1 = tvMedicineLiveMsg1;
    this.tvMedicineLiveMsg2 = tvMedicineLiveMsg2;
    this.tvPoisonMsg1 = tvPoisonMsg1;
    this.tvPoisonMsg2 = tvPoisonMsg2;
  }

  /**
   * Returns the same object that bind received as its root, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterActionWitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut: the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterActionWitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is this layout's own root,
    // which bind needs. The parent only contributes layout params. Attaching happens below only on
    // request, and then parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.room_game_center_action_witch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameCenterActionWitchBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID it is about to look up into id, so breaking out of this block leaves
    // id on the failing view. For example, if space_medicine_dead_btn is missing, the fifteen
    // lookups before it succeed, id is left as R.id.space_medicine_dead_btn, and nothing after it
    // is searched.
    missingId: {
      id = R.id.img_dead_player;
      // findChildViewById returns null rather than throwing when no view below rootView has this
      // ID, and that is what each null check tests.
      ImageView imgDeadPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgDeadPlayer == null) {
        break missingId;
      }

      id = R.id.img_finger;
      ImageView imgFinger = ViewBindings.findChildViewById(rootView, id);
      if (imgFinger == null) {
        break missingId;
      }

      id = R.id.img_medicine_dead;
      ImageView imgMedicineDead = ViewBindings.findChildViewById(rootView, id);
      if (imgMedicineDead == null) {
        break missingId;
      }

      id = R.id.img_medicine_dead_btn_give_up;
      ImageView imgMedicineDeadBtnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (imgMedicineDeadBtnGiveUp == null) {
        break missingId;
      }

      id = R.id.img_medicine_dead_btn_use;
      ImageView imgMedicineDeadBtnUse = ViewBindings.findChildViewById(rootView, id);
      if (imgMedicineDeadBtnUse == null) {
        break missingId;
      }

      id = R.id.img_medicine_dead_player;
      ImageView imgMedicineDeadPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgMedicineDeadPlayer == null) {
        break missingId;
      }

      id = R.id.img_medicine_live_btn_give_up;
      ImageView imgMedicineLiveBtnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (imgMedicineLiveBtnGiveUp == null) {
        break missingId;
      }

      id = R.id.img_medicine_live_btn_use;
      ImageView imgMedicineLiveBtnUse = ViewBindings.findChildViewById(rootView, id);
      if (imgMedicineLiveBtnUse == null) {
        break missingId;
      }

      id = R.id.img_medicine_live_empty;
      ImageView imgMedicineLiveEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgMedicineLiveEmpty == null) {
        break missingId;
      }

      id = R.id.layout_medicine_dead_btn;
      LinearLayout layoutMedicineDeadBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedicineDeadBtn == null) {
        break missingId;
      }

      id = R.id.layout_medicine_live_btn;
      LinearLayout layoutMedicineLiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedicineLiveBtn == null) {
        break missingId;
      }

      id = R.id.layout_state_medicine_dead;
      LinearLayout layoutStateMedicineDead = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateMedicineDead == null) {
        break missingId;
      }

      id = R.id.layout_state_medicine_live;
      LinearLayout layoutStateMedicineLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateMedicineLive == null) {
        break missingId;
      }

      id = R.id.layout_state_no_die;
      LinearLayout layoutStateNoDie = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateNoDie == null) {
        break missingId;
      }

      id = R.id.layout_state_wait;
      LinearLayout layoutStateWait = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateWait == null) {
        break missingId;
      }

      id = R.id.space_medicine_dead_btn;
      Space spaceMedicineDeadBtn = ViewBindings.findChildViewById(rootView, id);
      if (spaceMedicineDeadBtn == null) {
        break missingId;
      }

      id = R.id.tv_medicine_live_msg1;
      TextView tvMedicineLiveMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineLiveMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_medicine_live_msg2;
      TextView tvMedicineLiveMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineLiveMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_poison_msg1;
      TextView tvPoisonMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoisonMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_poison_msg2;
      TextView tvPoisonMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoisonMsg2 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many neighbours share a type,
      // so a swap such as imgMedicineLiveBtnGiveUp with imgMedicineLiveBtnUse would still compile
      // but would bind the wrong views.
      return new RoomGameCenterActionWitchBinding((ConstraintLayout) rootView, imgDeadPlayer,
          imgFinger, imgMedicineDead, imgMedicineDeadBtnGiveUp, imgMedicineDeadBtnUse,
          imgMedicineDeadPlayer, imgMedicineLiveBtnGiveUp, imgMedicineLiveBtnUse,
          imgMedicineLiveEmpty, layoutMedicineDeadBtn, layoutMedicineLiveBtn,
          layoutStateMedicineDead, layoutStateMedicineLive, layoutStateNoDie, layoutStateWait,
          spaceMedicineDeadBtn, tvMedicineLiveMsg1, tvMedicineLiveMsg2, tvPoisonMsg1, tvPoisonMsg2);
    }
    // Converts the failing numeric ID to its full resource name, for example
    // <package>:id/tv_poison_msg2, so the message points at a specific view.
    String missingId = rootView.getResources().getResourceName(id);
    // This path returns nothing, so a caller never receives a binding with a view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
