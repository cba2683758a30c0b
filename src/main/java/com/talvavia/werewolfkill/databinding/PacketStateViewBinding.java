/*
 * Binds the packet_state_view layout: a ConstraintLayout root holding a FrameLayout container, a
 * background ImageView and two TextViews. Callers use inflate, which hands the inflated root to
 * bind. bind finds each snake-case ID and stores it in a camel-case field, throwing with the first
 * missing ID's name if any is absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * The private constructor means every instance comes from bind, with all four child views
 * confirmed present.
 */
public final class PacketStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.content_packet; each field in this class uses the camelCase form of a
   * snake_case ID.
   */
  @NonNull
  public final FrameLayout contentPacket;

  @NonNull
  public final ImageView packetBg;

  @NonNull
  public final TextView packetDesc;

  @NonNull
  public final TextView packetTitle;

  /**
   * Receives the views in the order bind found them; packetDesc and packetTitle share a type, so
   * swapping them in bind's call would still compile.
   */
  private PacketStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentPacket, @NonNull ImageView packetBg,
      @NonNull TextView packetDesc, @NonNull TextView packetTitle) {
    this.rootView = rootView;
    this.contentPacket = contentPacket;
    this.packetBg = packetBg;
    this.packetDesc = packetDesc;
    this.packetTitle = packetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PacketStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PacketStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that bind receives the layout root rather than a
    // container.
    View root = inflater.inflate(R.layout.packet_state_view, parent, false);
    if (attachToParent) {
      // The caller must supply a parent whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PacketStateViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id naming the missing view, skipping construction.
    missingId: {
      id = R.id.content_packet;
      FrameLayout contentPacket = ViewBindings.findChildViewById(rootView, id);
      if (contentPacket == null) {
        break missingId;
      }

      id = R.id.packet_bg;
      ImageView packetBg = ViewBindings.findChildViewById(rootView, id);
      if (packetBg == null) {
        break missingId;
      }

      id = R.id.packet_desc;
      TextView packetDesc = ViewBindings.findChildViewById(rootView, id);
      if (packetDesc == null) {
        break missingId;
      }

      id = R.id.packet_title;
      TextView packetTitle = ViewBindings.findChildViewById(rootView, id);
      if (packetTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new PacketStateViewBinding((ConstraintLayout) rootView, contentPacket, packetBg,
          packetDesc, packetTitle);
    }
    // Reports the resource name, not the field name. For example, a missing title yields a message
    // ending in ":id/packet_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
