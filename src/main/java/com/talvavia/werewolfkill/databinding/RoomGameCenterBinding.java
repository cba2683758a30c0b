/*
 * Binds the room_game_center layout, which holds two images, one frame layout and seventeen nested
 * sub-layouts, each wrapped in its own binding object. bind first finds each sub-layout's root
 * view by ID, then passes that view to the matching binding class's bind, so the whole tree of
 * bindings is built in one pass from the outer root. The sub-bindings are references into the same
 * view hierarchy, so changes made through a sub-binding show up under this root. Inflating or
 * binding either yields an instance whose fields are all set, or throws.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomGameCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBattleButton;

  @NonNull
  public final ImageView imgMicrophone;

  /**
   * Held as a plain FrameLayout, not wrapped in a binding, unlike the layout_action_* fields that
   * follow.
   */
  @NonNull
  public final FrameLayout layoutAction;

  /**
   * Thirteen action sub-bindings follow, one per layout_action_* view. Each is a binding object
   * whose own fields reach that sub-layout's children.
   */
  @NonNull
  public final RoomGameCenterActionAudienceBinding layoutActionAudience;

  @NonNull
  public final RoomGameCenterActionCitizenBinding layoutActionCitizen;

  @NonNull
  public final RoomGameCenterActionDeadResultBinding layoutActionDeadResult;

  @NonNull
  public final RoomGameCenterActionGuardBinding layoutActionGuard;

  @NonNull
  public final RoomGameCenterActionHunterBinding layoutActionHunter;

  @NonNull
  public final RoomGameCenterActionKnightBinding layoutActionKnight;

  @NonNull
  public final RoomGameCenterActionProphetBinding layoutActionProphet;

  @NonNull
  public final RoomGameCenterActionSheriffBinding layoutActionSheriff;

  @NonNull
  public final RoomGameCenterActionSpeakerBinding layoutActionSpeaker;

  @NonNull
  public final RoomGameCenterActionVoteBinding layoutActionVote;

  @NonNull
  public final RoomGameCenterActionWitchBinding layoutActionWitch;

  @NonNull
  public final RoomGameCenterActionWolfBinding layoutActionWolf;

  @NonNull
  public final RoomGameCenterActionWolfbeautyBinding layoutActionWolfbeauty;

  /**
   * Four center sub-bindings, built the same way as the action ones.
   */
  @NonNull
  public final RoomGameCenterMixMicBinding layoutCenterMixMic;

  @NonNull
  public final RoomGameCenterNormalBinding layoutCenterNormal;

  @NonNull
  public final RoomGameCenterRoleBtnBinding layoutCenterRoleBtn;

  @NonNull
  public final RoomGameCenterTimerBinding layoutCenterTimer;

  /**
   * Private, so instances come only from bind. Every argument has been found, and every
   * sub-binding built, before this runs.
   */
  private RoomGameCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBattleButton, @NonNull ImageView imgMicrophone,
      @NonNull FrameLayout layoutAction,
      @NonNull RoomGameCenterActionAudienceBinding layoutActionAudience,
      @NonNull RoomGameCenterActionCitizenBinding layoutActionCitizen,
      @NonNull RoomGameCenterActionDeadResultBinding layoutActionDeadResult,
      @NonNull RoomGameCenterActionGuardBinding layoutActionGuard,
      @NonNull RoomGameCenterActionHunterBinding layoutActionHunter,
      @NonNull RoomGameCenterActionKnightBinding layoutActionKnight,
      @NonNull RoomGameCenterActionProphetBinding layoutActionProphet,
      @NonNull RoomGameCenterActionSheriffBinding layoutActionSheriff,
      @NonNull RoomGameCenterActionSpeakerBinding layoutActionSpeaker,
      @NonNull RoomGameCenterActionVoteBinding layoutActionVote,
      @NonNull RoomGameCenterActionWitchBinding layoutActionWitch,
      @NonNull RoomGameCenterActionWolfBinding layoutActionWolf,
      @NonNull RoomGameCenterActionWolfbeautyBinding layoutActionWolfbeauty,
      @NonNull RoomGameCenterMixMicBinding layoutCenterMixMic,
      @NonNull RoomGameCenterNormalBinding layoutCenterNormal,
      @NonNull RoomGameCenterRoleBtnBinding layoutCenterRoleBtn,
      @NonNull RoomGameCenterTimerBinding layoutCenterTimer) {
    this.rootView = rootView;
    this.imgBattleButton = imgBattleButton;
    this.imgMicrophone = imgMicrophone;
    this.layoutAction = layoutAction;
    this.layoutActionAudience = layoutActionAudience;
    this.layoutActionCitizen = layoutActionCitizen;
    this.layoutActionDeadResult = layoutActionDeadResult;
    this.layoutActionGuard = layoutActionGuard;
    this.layoutActionHunter = layoutActionHunter;
    this.layoutActionKnight = layoutActionKnight;
    this.layoutActionProphet = layoutActionProphet;
    this.layoutActionSheriff = layoutActionSheriff;
    this.layoutActionSpeaker = layoutActionSpeaker;
    this.layoutActionVote = layoutActionVote;
    this.layoutActionWitch = layoutActionWitch;
    this.layoutActionWolf = layoutActionWolf;
    this.layoutActionWolfbeauty = layoutActionWolfbeauty;
    this.layoutCenterMixMic = layoutCenterMixMic;
    this.layoutCenterNormal = layoutCenterNormal;
    this.layoutCenterRoleBtn = layoutCenterRoleBtn;
    this.layoutCenterTimer = layoutCenterTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done explicitly below. This keeps root as the
    // layout's own view instead of the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.room_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with every ID below somewhere beneath it. Which missing
   * view gets reported depends on both the outer lookups and the nested binds.
   */
  @NonNull
  public static RoomGameCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed outer lookup breaks out of this block with id still holding the ID that was not
    // found.
    missingId: {
      id = R.id.img_battle_button;
      ImageView imgBattleButton = ViewBindings.findChildViewById(rootView, id);
      if (imgBattleButton == null) {
        break missingId;
      }

      id = R.id.img_microphone;
      ImageView imgMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (imgMicrophone == null) {
        break missingId;
      }

      id = R.id.layout_action;
      FrameLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      // For a nested layout the lookup yields a plain View, the root of that sub-layout. Its
      // concrete type is left to the nested bind to handle.
      id = R.id.layout_action_audience;
      View layoutActionAudience = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionAudience == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found and before the next outer lookup.
      // Anything it throws leaves this method directly, bypassing the missingId block below, so
      // later sub-layouts are never reached.
      RoomGameCenterActionAudienceBinding binding_layoutActionAudience = RoomGameCenterActionAudienceBinding.bind(layoutActionAudience);

      id = R.id.layout_action_citizen;
      View layoutActionCitizen = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionCitizen == null) {
        break missingId;
      }
      RoomGameCenterActionCitizenBinding binding_layoutActionCitizen = RoomGameCenterActionCitizenBinding.bind(layoutActionCitizen);

      id = R.id.layout_action_dead_result;
      View layoutActionDeadResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionDeadResult == null) {
        break missingId;
      }
      RoomGameCenterActionDeadResultBinding binding_layoutActionDeadResult = RoomGameCenterActionDeadResultBinding.bind(layoutActionDeadResult);

      id = R.id.layout_action_guard;
      View layoutActionGuard = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionGuard == null) {
        break missingId;
      }
      RoomGameCenterActionGuardBinding binding_layoutActionGuard = RoomGameCenterActionGuardBinding.bind(layoutActionGuard);

      id = R.id.layout_action_hunter;
      View layoutActionHunter = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionHunter == null) {
        break missingId;
      }
      RoomGameCenterActionHunterBinding binding_layoutActionHunter = RoomGameCenterActionHunterBinding.bind(layoutActionHunter);

      id = R.id.layout_action_knight;
      View layoutActionKnight = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionKnight == null) {
        break missingId;
      }
      RoomGameCenterActionKnightBinding binding_layoutActionKnight = RoomGameCenterActionKnightBinding.bind(layoutActionKnight);

      id = R.id.layout_action_prophet;
      View layoutActionProphet = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionProphet == null) {
        break missingId;
      }
      RoomGameCenterActionProphetBinding binding_layoutActionProphet = RoomGameCenterActionProphetBinding.bind(layoutActionProphet);

      id = R.id.layout_action_sheriff;
      View layoutActionSheriff = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionSheriff == null) {
        break missingId;
      }
      RoomGameCenterActionSheriffBinding binding_layoutActionSheriff = RoomGameCenterActionSheriffBinding.bind(layoutActionSheriff);

      id = R.id.layout_action_speaker;
      View layoutActionSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionSpeaker == null) {
        break missingId;
      }
      RoomGameCenterActionSpeakerBinding binding_layoutActionSpeaker = RoomGameCenterActionSpeakerBinding.bind(layoutActionSpeaker);

      id = R.id.layout_action_vote;
      View layoutActionVote = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionVote == null) {
        break missingId;
      }
      RoomGameCenterActionVoteBinding binding_layoutActionVote = RoomGameCenterActionVoteBinding.bind(layoutActionVote);

      id = R.id.layout_action_witch;
      View layoutActionWitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionWitch == null) {
        break missingId;
      }
      RoomGameCenterActionWitchBinding binding_layoutActionWitch = RoomGameCenterActionWitchBinding.bind(layoutActionWitch);

      id = R.id.layout_action_wolf;
      View layoutActionWolf = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionWolf == null) {
        break missingId;
      }
      // The wolf binding's bind searches only beneath layoutActionWolf, so its tv_action_label and
      // tv_give_up cannot be mixed up with the same IDs in the wolfbeauty sub-layout. Example: if
      // layout_action_wolf exists but lacks img_finger, this call throws and names img_finger, not
      // layout_action_wolf.
      RoomGameCenterActionWolfBinding binding_layoutActionWolf = RoomGameCenterActionWolfBinding.bind(layoutActionWolf);

      id = R.id.layout_action_wolfbeauty;
      View layoutActionWolfbeauty = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionWolfbeauty == null) {
        break missingId;
      }
      // Example: if layout_image is missing inside this sub-layout, the exception comes from
      // RoomGameCenterActionWolfbeautyBinding.bind and names layout_image.
      RoomGameCenterActionWolfbeautyBinding binding_layoutActionWolfbeauty = RoomGameCenterActionWolfbeautyBinding.bind(layoutActionWolfbeauty);

      id = R.id.layout_center_mix_mic;
      View layoutCenterMixMic = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterMixMic == null) {
        break missingId;
      }
      // The mix mic binding casts its root to FrameLayout, so layout_center_mix_mic must be a
      // FrameLayout or this call throws ClassCastException.
      RoomGameCenterMixMicBinding binding_layoutCenterMixMic = RoomGameCenterMixMicBinding.bind(layoutCenterMixMic);

      id = R.id.layout_center_normal;
      View layoutCenterNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterNormal == null) {
        break missingId;
      }
      RoomGameCenterNormalBinding binding_layoutCenterNormal = RoomGameCenterNormalBinding.bind(layoutCenterNormal);

      id = R.id.layout_center_role_btn;
      View layoutCenterRoleBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterRoleBtn == null) {
        break missingId;
      }
      RoomGameCenterRoleBtnBinding binding_layoutCenterRoleBtn = RoomGameCenterRoleBtnBinding.bind(layoutCenterRoleBtn);

      id = R.id.layout_center_timer;
      View layoutCenterTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterTimer == null) {
        break missingId;
      }
      RoomGameCenterTimerBinding binding_layoutCenterTimer = RoomGameCenterTimerBinding.bind(layoutCenterTimer);

      // Reached only after three outer views and seventeen sub-bindings have all resolved. The
      // argument order must match the constructor's parameter list. Adjacent parameters such as
      // the two ImageViews share a type, so swapping them would still compile.
      return new RoomGameCenterBinding((ConstraintLayout) rootView, imgBattleButton, imgMicrophone,
          layoutAction, binding_layoutActionAudience, binding_layoutActionCitizen,
          binding_layoutActionDeadResult, binding_layoutActionGuard, binding_layoutActionHunter,
          binding_layoutActionKnight, binding_layoutActionProphet, binding_layoutActionSheriff,
          binding_layoutActionSpeaker, binding_layoutActionVote, binding_layoutActionWitch,
          binding_layoutActionWolf, binding_layoutActionWolfbeauty, binding_layoutCenterMixMic,
          binding_layoutCenterNormal, binding_layoutCenterRoleBtn, binding_layoutCenterTimer);
    }
    // Example: if layout_action_vote is absent, the lookups up to layout_action_speaker and their
    // nested binds succeed, and the vote lookup breaks out. The message then names
    // layout_action_vote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
