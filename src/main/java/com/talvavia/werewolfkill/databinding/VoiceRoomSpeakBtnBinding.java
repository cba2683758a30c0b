/*
 * Binds the voice_room_speak_btn layout. inflate builds the view tree, and bind finds three
 * required children under its ConstraintLayout root, throwing with the resource name of the first
 * one absent. The fields are set once in the private constructor and never change.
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

public final class VoiceRoomSpeakBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClickSpeak;

  @NonNull
  public final ImageView imgSpeaking;

  /**
   * Here this is a FrameLayout, while the voice_room_speak_btn_new binding holds an ImageView
   * under the same id name.
   */
  @NonNull
  public final FrameLayout layoutSpeaking;

  private VoiceRoomSpeakBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClickSpeak, @NonNull ImageView imgSpeaking,
      @NonNull FrameLayout layoutSpeaking) {
    this.rootView = rootView;
    this.imgClickSpeak = imgClickSpeak;
    this.imgSpeaking = imgSpeaking;
    this.layoutSpeaking = layoutSpeaking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomSpeakBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomSpeakBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns this layout's root. Adding it to parent
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_room_speak_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as img_click_speak, then img_speaking, then layout_speaking. If the first two are
   * both missing, only img_click_speak is reported.
   */
  @NonNull
  public static VoiceRoomSpeakBtnBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_click_speak;
      ImageView imgClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (imgClickSpeak == null) {
        break missingId;
      }

      id = R.id.img_speaking;
      ImageView imgSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeaking == null) {
        break missingId;
      }

      id = R.id.layout_speaking;
      FrameLayout layoutSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeaking == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout, and it runs
      // only after all three lookups succeed.
      return new VoiceRoomSpeakBtnBinding((ConstraintLayout) rootView, imgClickSpeak, imgSpeaking,
          layoutSpeaking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
