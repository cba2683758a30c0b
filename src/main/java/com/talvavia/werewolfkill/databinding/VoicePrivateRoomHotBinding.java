/*
 * Binds the voice_private_room_hot layout, a FrameLayout root holding a container, a text view, an
 * AppCompatImageView and a plain ImageView, to typed fields. inflate creates the tree and bind
 * resolves the four children before building the object, throwing a NullPointerException that
 * names the first id it cannot find. The class holds only these view references.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class VoicePrivateRoomHotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutHot;

  @NonNull
  public final TextView privateRoomHot;

  /**
   * Typed as AppCompatImageView, so if the layout yields a plain ImageView under this id, the
   * assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final AppCompatImageView privateRoomHotReset;

  @NonNull
  public final ImageView privateRoomPacket;

  private VoicePrivateRoomHotBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutHot, @NonNull TextView privateRoomHot,
      @NonNull AppCompatImageView privateRoomHotReset, @NonNull ImageView privateRoomPacket) {
    this.rootView = rootView;
    this.layoutHot = layoutHot;
    this.privateRoomHot = privateRoomHot;
    this.privateRoomHotReset = privateRoomHotReset;
    this.privateRoomPacket = privateRoomPacket;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicePrivateRoomHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicePrivateRoomHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; with attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.voice_private_room_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failing bind leaves the root attached to parent if it was added above.
    return bind(root);
  }

  /**
   * Checks run as layout_hot, private_room_hot, private_room_hot_reset, private_room_packet; the
   * first missing one ends the search.
   */
  @NonNull
  public static VoicePrivateRoomHotBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.layout_hot;
      LinearLayout layoutHot = ViewBindings.findChildViewById(rootView, id);
      if (layoutHot == null) {
        break missingId;
      }

      id = R.id.private_room_hot;
      TextView privateRoomHot = ViewBindings.findChildViewById(rootView, id);
      if (privateRoomHot == null) {
        break missingId;
      }

      id = R.id.private_room_hot_reset;
      AppCompatImageView privateRoomHotReset = ViewBindings.findChildViewById(rootView, id);
      if (privateRoomHotReset == null) {
        break missingId;
      }

      id = R.id.private_room_packet;
      ImageView privateRoomPacket = ViewBindings.findChildViewById(rootView, id);
      if (privateRoomPacket == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout and throws ClassCastException otherwise.
      return new VoicePrivateRoomHotBinding((FrameLayout) rootView, layoutHot, privateRoomHot,
          privateRoomHotReset, privateRoomPacket);
    }
    // For example, with only private_room_packet missing, three lookups succeed and id holds
    // R.id.private_room_packet when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
