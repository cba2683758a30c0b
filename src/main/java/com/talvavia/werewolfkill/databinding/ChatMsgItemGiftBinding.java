/*
 * Binds the chat_msg_item_gift layout, whose root is a ConstraintLayout, to typed fields so
 * callers can reach its eight child views without their own lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each child by ID in a fixed
 * order and stops at the first one that is absent. The object holds only final references, so it
 * stays tied to the one tree it was built from.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ChatMsgItemGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftGainBeforeTv;

  @NonNull
  public final TextView giftGainTv;

  @NonNull
  public final TextView giftInfoNameTv;

  @NonNull
  public final TextView giftInfoNumTv;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final View giftLine;

  @NonNull
  public final TextView receiverNameTv;

  @NonNull
  public final TextView sendNameBeforeTv;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked are non-null.
   */
  private ChatMsgItemGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftGainBeforeTv, @NonNull TextView giftGainTv,
      @NonNull TextView giftInfoNameTv, @NonNull TextView giftInfoNumTv,
      @NonNull ImageView giftIv, @NonNull View giftLine, @NonNull TextView receiverNameTv,
      @NonNull TextView sendNameBeforeTv) {
    this.rootView = rootView;
    this.giftGainBeforeTv = giftGainBeforeTv;
    this.giftGainTv = giftGainTv;
    this.giftInfoNameTv = giftInfoNameTv;
    this.giftInfoNumTv = giftInfoNumTv;
    this.giftIv = giftIv;
    this.giftLine = giftLine;
    this.receiverNameTv = receiverNameTv;
    this.sendNameBeforeTv = sendNameBeforeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout params in the XML are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and done by hand below, so parent must be non-null whenever
    // attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.chat_msg_item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgItemGiftBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when the block is left early it still holds the ID of the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.gift_gain_before_tv;
      TextView giftGainBeforeTv = ViewBindings.findChildViewById(rootView, id);
      if (giftGainBeforeTv == null) {
        break missingId;
      }

      id = R.id.gift_gain_tv;
      TextView giftGainTv = ViewBindings.findChildViewById(rootView, id);
      if (giftGainTv == null) {
        break missingId;
      }

      id = R.id.gift_info_name_tv;
      TextView giftInfoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (giftInfoNameTv == null) {
        break missingId;
      }

      id = R.id.gift_info_num_tv;
      TextView giftInfoNumTv = ViewBindings.findChildViewById(rootView, id);
      if (giftInfoNumTv == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.gift_line;
      View giftLine = ViewBindings.findChildViewById(rootView, id);
      if (giftLine == null) {
        break missingId;
      }

      id = R.id.receiver_name_tv;
      TextView receiverNameTv = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameTv == null) {
        break missingId;
      }

      id = R.id.send_name_before_tv;
      TextView sendNameBeforeTv = ViewBindings.findChildViewById(rootView, id);
      if (sendNameBeforeTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ChatMsgItemGiftBinding((ConstraintLayout) rootView, giftGainBeforeTv,
          giftGainTv, giftInfoNameTv, giftInfoNumTv, giftIv, giftLine, receiverNameTv,
          sendNameBeforeTv);
    }
    // Turns the failing ID into its full resource name, such as one ending in id/gift_iv, so the
    // message names the view. Only the first missing view is reported, because later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
