/*
 * Holds typed references to the views of the room_game_center_action_speaker layout, so callers
 * need not look them up again. A caller can inflate the layout through either inflate method, and
 * both end in bind. A caller can also pass an already inflated root straight to bind. bind looks
 * up each required child by ID in a fixed order and stops at the first one that is absent. It
 * builds the binding only when all of them are present, so every public field is set once and is
 * never null afterwards. One child is an included layout, and it is exposed as its own nested
 * binding object instead of a plain view.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomGameCenterActionSpeakerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * given root to ConstraintLayout, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consSprite;

  @NonNull
  public final ImageView imgMic;

  @NonNull
  public final ImageView imgPassButton;

  @NonNull
  public final ImageView imgSprite;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final LinearLayout layoutNoSprite;

  /**
   * Nested binding for the included layout at layout_quick_send_gift_speaker. Callers reach that
   * layout's children through this object rather than through a View field.
   */
  @NonNull
  public final RoomGameCenterSendGiftBinding layoutQuickSendGiftSpeaker;

  @NonNull
  public final FrameLayout layoutSpeaker;

  @NonNull
  public final LinearLayout layoutSprite;

  @NonNull
  public final ConstraintLayout layoutStateSpeaker;

  @NonNull
  public final TextView tvSpeakerMixMic;

  @NonNull
  public final TextView tvSpeakerMsg1;

  @NonNull
  public final TextView tvSpeakerMsg1Sprite;

  private RoomGameCenterActionSpeakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consSprite, @NonNull ImageView imgMic,
      @NonNull ImageView imgPassButton, @NonNull ImageView imgSprite, @NonNull ImageView imgVoice,
      @NonNull LinearLayout layoutNoSprite,
      @NonNull RoomGameCenterSendGiftBinding layoutQuickSendGiftSpeaker,
      @NonNull FrameLayout layoutSpeaker, @NonNull LinearLayout layoutSprite,
      @NonNull ConstraintLayout layoutStateSpeaker, @NonNull TextView tvSpeakerMixMic,
      @NonNull TextView tvSpeakerMsg1, @NonNull TextView tvSpeakerMsg1Sprite) {
    this.rootView = rootView;
    this.consSprite = consSprite;
    this.imgMic = imgMic;
    this.imgPassButton = imgPassButton;
    this.imgSprite = imgSprite;
    this.imgVoice = imgVoice;
    this.layoutNoSprite = layoutNoSprite;
    this.layoutQuickSendGiftSpeaker = layoutQuickSendGiftSpeaker;
    this.layoutSpeaker = layoutSpeaker;
    this.layoutSprite = layoutSprite;
    this.layoutStateSpeaker = layoutStateSpeaker;
    this.tvSpeakerMixMic = tvSpeakerMixMic;
    this.tvSpeakerMsg1 = tvSpeakerMsg1;
    this.tvSpeakerMsg1Sprite = tvSpeakerMsg1Sprite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterActionSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no parent: the view is inflated without layout params from a
    // parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterActionSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params and the returned
    // view is the layout's own root, which is what bind expects. Attaching is done by hand below.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.room_game_center_action_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameCenterActionSpeakerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the first missing view. Checks run in the order written, so if both img_mic
    // and img_voice are absent, only img_mic is reported.
    missingId: {
      id = R.id.cons_sprite;
      // findChildViewById returns null rather than throwing when the ID is not found below
      // rootView, and every null check here relies on that.
      ConstraintLayout consSprite = ViewBindings.findChildViewById(rootView, id);
      if (consSprite == null) {
        break missingId;
      }

      id = R.id.img_mic;
      ImageView imgMic = ViewBindings.findChildViewById(rootView, id);
      if (imgMic == null) {
        break missingId;
      }

      id = R.id.img_pass_button;
      ImageView imgPassButton = ViewBindings.findChildViewById(rootView, id);
      if (imgPassButton == null) {
        break missingId;
      }

      id = R.id.img_sprite;
      ImageView imgSprite = ViewBindings.findChildViewById(rootView, id);
      if (imgSprite == null) {
        break missingId;
      }

      id = R.id.img_voice;
      ImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgVoice == null) {
        break missingId;
      }

      id = R.id.layout_no_sprite;
      LinearLayout layoutNoSprite = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoSprite == null) {
        break missingId;
      }

      id = R.id.layout_quick_send_gift_speaker;
      View layoutQuickSendGiftSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuickSendGiftSpeaker == null) {
        break missingId;
      }
      // The included view goes to the nested binding's bind as soon as it is found, before the
      // remaining lookups run, and only the nested binding is kept.
      RoomGameCenterSendGiftBinding binding_layoutQuickSendGiftSpeaker = RoomGameCenterSendGiftBinding.bind(layoutQuickSendGiftSpeaker);

      id = R.id.layout_speaker;
      FrameLayout layoutSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeaker == null) {
        break missingId;
      }

      id = R.id.layout_sprite;
      LinearLayout layoutSprite = ViewBindings.findChildViewById(rootView, id);
      if (layoutSprite == null) {
        break missingId;
      }

      id = R.id.layout_state_speaker;
      ConstraintLayout layoutStateSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_speaker_mix_mic;
      TextView tvSpeakerMixMic = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerMixMic == null) {
        break missingId;
      }

      id = R.id.tv_speaker_msg1;
      TextView tvSpeakerMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_speaker_msg1_sprite;
      TextView tvSpeakerMsg1Sprite = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerMsg1Sprite == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so none of the values passed to the
      // constructor is null.
      return new RoomGameCenterActionSpeakerBinding((ConstraintLayout) rootView, consSprite, imgMic,
          imgPassButton, imgSprite, imgVoice, layoutNoSprite, binding_layoutQuickSendGiftSpeaker,
          layoutSpeaker, layoutSprite, layoutStateSpeaker, tvSpeakerMixMic, tvSpeakerMsg1,
          tvSpeakerMsg1Sprite);
    }
    // Turns the numeric ID into its full resource name, such as <package>:id/img_mic, so the
    // exception message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
