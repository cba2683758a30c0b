/*
 * Wraps an inflated private room form layout whose root is a LinearLayout, and exposes only that
 * root. Each inflate overload builds the view tree and hands it to bind, which checks the view and
 * wraps it.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class LayoutVoicePrivateRoomFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutVoicePrivateRoomFormBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoicePrivateRoomFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoicePrivateRoomFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater take layout params from parent without attaching;
    // the view is added on the next line only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_voice_private_room_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoicePrivateRoomFormBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the view passed in is not a LinearLayout, this cast throws ClassCastException.
    return new LayoutVoicePrivateRoomFormBinding((LinearLayout) rootView);
  }
}
