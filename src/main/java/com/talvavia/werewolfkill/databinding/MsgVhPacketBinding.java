/*
 * Gives typed access to the five child views of the msg_vh_packet layout, including a
 * MsgSenderView from this app. The two inflate overloads inflate the layout and pass its root to
 * bind. bind finds the children by id in a fixed order and constructs the binding only after all
 * are present. Otherwise it throws a NullPointerException that names the first missing id. The
 * root is cast to ConstraintLayout.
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
import com.talvavia.werewolfkill.view.voiceroom.message.vh.MsgSenderView;

/**
 * View binding for {@code msg_vh_packet.xml}.
 *
 * <p>This binding class provides type-safe access to views in the layout.
 */
public final class MsgVhPacketBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentPacket;

  @NonNull
  public final MsgSenderView msgSender;

  @NonNull
  public final ImageView packetBg;

  @NonNull
  public final TextView packetDesc;

  @NonNull
  public final TextView packetTitle;

  private MsgVhPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentPacket, @NonNull MsgSenderView msgSender,
      @NonNull ImageView packetBg, @NonNull TextView packetDesc, @NonNull TextView packetTitle) {
    this.rootView = rootView;
    this.contentPacket = contentPacket;
    this.msgSender = msgSender;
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
  public static MsgVhPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgVhPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root even when parent is given;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.msg_vh_packet, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgVhPacketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this block to the throw below; the return runs only when
    // all five views were found.
    missingId: {
      id = R.id.content_packet;
      FrameLayout contentPacket = ViewBindings.findChildViewById(rootView, id);
      if (contentPacket == null) {
        break missingId;
      }

      id = R.id.msg_sender;
      MsgSenderView msgSender = ViewBindings.findChildViewById(rootView, id);
      if (msgSender == null) {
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

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new MsgVhPacketBinding((ConstraintLayout) rootView, contentPacket, msgSender,
          packetBg, packetDesc, packetTitle);
    }
    // Reports just the first failure: if content_packet is found but msg_sender is not, id holds
    // R.id.msg_sender and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
