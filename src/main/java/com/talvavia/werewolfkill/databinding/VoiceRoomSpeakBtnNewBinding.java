/*
 * Binds the voice_room_speak_btn_new layout, which needs two ImageView children, img_click_speak
 * and layout_speaking, under a ConstraintLayout root. inflate creates the tree and hands it to
 * bind, which throws naming the first id it cannot find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class VoiceRoomSpeakBtnNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClickSpeak;

  /**
   * Typed as ImageView. The layout_speaking element in this layout must be an ImageView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView layoutSpeaking;

  private VoiceRoomSpeakBtnNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClickSpeak, @NonNull ImageView layoutSpeaking) {
    this.rootView = rootView;
    this.imgClickSpeak = imgClickSpeak;
    this.layoutSpeaking = layoutSpeaking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomSpeakBtnNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomSpeakBtnNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so passing true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.voice_room_speak_btn_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomSpeakBtnNewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_click_speak;
      ImageView imgClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (imgClickSpeak == null) {
        break missingId;
      }

      id = R.id.layout_speaking;
      ImageView layoutSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeaking == null) {
        break missingId;
      }

      // Both lookups succeeded by this point; the root cast is the last step that can fail.
      return new VoiceRoomSpeakBtnNewBinding((ConstraintLayout) rootView, imgClickSpeak,
          layoutSpeaking);
    }
    // For example, if img_click_speak is present but layout_speaking is not, id holds
    // layout_speaking's value and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
