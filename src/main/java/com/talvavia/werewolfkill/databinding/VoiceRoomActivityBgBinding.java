/*
 * Binds the voice_room_activity_bg layout, a ConstraintLayout root with a FrameLayout and an
 * ImageView, to typed fields. Both inflate overloads end in bind, which finds the two children and
 * constructs the binding, or throws naming the missing id.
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

public final class VoiceRoomActivityBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * dynamicBg is a ViewGroup and can host child views, while imgBg is a single ImageView.
   */
  @NonNull
  public final FrameLayout dynamicBg;

  @NonNull
  public final ImageView imgBg;

  private VoiceRoomActivityBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dynamicBg, @NonNull ImageView imgBg) {
    this.rootView = rootView;
    this.dynamicBg = dynamicBg;
    this.imgBg = imgBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomActivityBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomActivityBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is manual below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.voice_room_activity_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomActivityBgBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.dynamic_bg;
      FrameLayout dynamicBg = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBg == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new VoiceRoomActivityBgBinding((ConstraintLayout) rootView, dynamicBg, imgBg);
    }
    // For example, if dynamic_bg is found but img_bg is not, id holds R.id.img_bg and the message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
