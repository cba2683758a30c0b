/*
 * Wraps the bottom packet dialog layout, holding its root LinearLayout and eight required child
 * views as final fields so callers can reach them without further lookups. Both inflate overloads
 * inflate the layout and pass the result to bind. bind resolves each child by id and calls the
 * private constructor only after all eight are found, so every instance has all fields non-null.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class VoiceBottomPacketDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ConstraintLayout layoutPacket;

  @NonNull
  public final LinearLayout layoutPacketRange;

  @NonNull
  public final TextView packetRange;

  @NonNull
  public final TextView payAmount;

  @NonNull
  public final RecyclerView recyclerView;

  private VoiceBottomPacketDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSend,
      @NonNull ImageView iconClose, @NonNull ImageView imgArrow,
      @NonNull ConstraintLayout layoutPacket, @NonNull LinearLayout layoutPacketRange,
      @NonNull TextView packetRange, @NonNull TextView payAmount,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.iconClose = iconClose;
    this.imgArrow = imgArrow;
    this.layoutPacket = layoutPacket;
    this.layoutPacketRange = layoutPacketRange;
    this.packetRange = packetRange;
    this.payAmount = payAmount;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceBottomPacketDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a container. Use
    // the three-argument form when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceBottomPacketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off here even when attachToParent is true, because LayoutInflater returns
    // the parent rather than the inflated view when it attaches, and bind needs the layout's own
    // root. Passing parent still supplies layout params.
    View root = inflater.inflate(R.layout.voice_bottom_packet_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceBottomPacketDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first child not found, in this order.
    missingId: {
      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.layoutPacket;
      ConstraintLayout layoutPacket = ViewBindings.findChildViewById(rootView, id);
      if (layoutPacket == null) {
        break missingId;
      }

      id = R.id.layoutPacketRange;
      LinearLayout layoutPacketRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutPacketRange == null) {
        break missingId;
      }

      id = R.id.packetRange;
      TextView packetRange = ViewBindings.findChildViewById(rootView, id);
      if (packetRange == null) {
        break missingId;
      }

      id = R.id.payAmount;
      TextView payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new VoiceBottomPacketDialogBinding((LinearLayout) rootView, btnSend, iconClose,
          imgArrow, layoutPacket, layoutPacketRange, packetRange, payAmount, recyclerView);
    }
    // For example, if btnSend is present but iconClose is not, the second check breaks with id
    // equal to R.id.iconClose, and getResourceName turns that into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
