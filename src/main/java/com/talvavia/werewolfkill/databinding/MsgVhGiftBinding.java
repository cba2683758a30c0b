/*
 * Holds typed references to the nine child views of the msg_vh_gift layout, including a
 * MsgSenderView and a BubbleView from this app. Either inflate overload inflates the layout and
 * hands its root to bind. bind finds each child by id in a fixed order and builds the binding only
 * when all nine are present. A missing child ends the search with a NullPointerException that
 * names its id. The root must be a ConstraintLayout, because bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.message.vh.MsgSenderView;
import com.talvavia.werewolfkill.widget.BubbleView;

/**
 * View binding for {@code msg_vh_gift.xml}.
 *
 * <p>This binding class provides type-safe access to views in the layout.
 */
public final class MsgVhGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final LinearLayout contentGift;

  @NonNull
  public final ImageView imgGift;

  /**
   * Stored as the MsgSenderView instance found under msg_sender; bind builds no nested binding for
   * its contents.
   */
  @NonNull
  public final MsgSenderView msgSender;

  @NonNull
  public final TextView tvCharmAdd;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvRecv;

  @NonNull
  public final TextView tvSendTo;

  @NonNull
  public final TextView tvToNickName;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private MsgVhGiftBinding(@NonNull ConstraintLayout rootView, @NonNull BubbleView bubbleView,
      @NonNull LinearLayout contentGift, @NonNull ImageView imgGift,
      @NonNull MsgSenderView msgSender, @NonNull TextView tvCharmAdd, @NonNull TextView tvGiftName,
      @NonNull TextView tvRecv, @NonNull TextView tvSendTo, @NonNull TextView tvToNickName) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.contentGift = contentGift;
    this.imgGift = imgGift;
    this.msgSender = msgSender;
    this.tvCharmAdd = tvCharmAdd;
    this.tvGiftName = tvGiftName;
    this.tvRecv = tvRecv;
    this.tvSendTo = tvSendTo;
    this.tvToNickName = tvToNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgVhGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attachment; no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgVhGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root and never parent;
    // attachment is decided just below.
    View root = inflater.inflate(R.layout.msg_vh_gift, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgVhGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A null lookup jumps past the return to the throw, so a binding is built only if all nine
    // lookups succeed.
    missingId: {
      id = R.id.bubble_view;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.content_gift;
      LinearLayout contentGift = ViewBindings.findChildViewById(rootView, id);
      if (contentGift == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.msg_sender;
      // The lookup is generic, so the declared type is checked only when the result is assigned. A
      // view of another class under msg_sender fails here with ClassCastException.
      MsgSenderView msgSender = ViewBindings.findChildViewById(rootView, id);
      if (msgSender == null) {
        break missingId;
      }

      id = R.id.tv_charm_add;
      TextView tvCharmAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmAdd == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_recv;
      TextView tvRecv = ViewBindings.findChildViewById(rootView, id);
      if (tvRecv == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.tv_to_nick_name;
      TextView tvToNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvToNickName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new MsgVhGiftBinding((ConstraintLayout) rootView, bubbleView, contentGift, imgGift,
          msgSender, tvCharmAdd, tvGiftName, tvRecv, tvSendTo, tvToNickName);
    }
    // The message names only the first absent view. For example, if bubble_view through img_gift
    // exist but msg_sender does not, id holds R.id.msg_sender here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
