/*
 * Binds the room_game_center_mix_mic layout, whose FrameLayout root holds an image and a linear
 * layout, to typed fields. Both inflate overloads go through bind, which finds both children by ID
 * and either builds the binding or throws, naming the missing one.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomGameCenterMixMicBinding implements ViewBinding {
  /**
   * Unlike the wolf, wolfbeauty and outer center bindings, this root is a FrameLayout. bind casts
   * to that type, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgMixMic;

  @NonNull
  public final LinearLayout layoutMixMic;

  /**
   * Private, so instances come only from bind once both children have been found.
   */
  private RoomGameCenterMixMicBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgMixMic, @NonNull LinearLayout layoutMixMic) {
    this.rootView = rootView;
    this.imgMixMic = imgMixMic;
    this.layoutMixMic = layoutMixMic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterMixMicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterMixMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is this layout's own view. Attachment, when asked for,
    // happens separately below.
    View root = inflater.inflate(R.layout.room_game_center_mix_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameCenterMixMicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // With only two lookups, the reported ID is img_mix_mic whenever the image is missing, even if
    // the linear layout is missing too. Otherwise it is layout_mix_mic.
    missingId: {
      id = R.id.img_mix_mic;
      ImageView imgMixMic = ViewBindings.findChildViewById(rootView, id);
      if (imgMixMic == null) {
        break missingId;
      }

      id = R.id.layout_mix_mic;
      LinearLayout layoutMixMic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMixMic == null) {
        break missingId;
      }

      return new RoomGameCenterMixMicBinding((FrameLayout) rootView, imgMixMic, layoutMixMic);
    }
    // id still holds the ID whose lookup failed, and that ID's full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
