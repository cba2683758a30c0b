/*
 * Wraps the voice_msg_item_chat_text layout so callers reach its bubble, inner text container,
 * sender header and message text as typed fields instead of repeated lookups. Both inflate
 * overloads funnel into bind, which resolves every child once and throws before construction if
 * any is absent. The constructor is private and called only from bind, so an instance always holds
 * all four views.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.message.vh.MsgSenderView;
import com.talvavia.werewolfkill.widget.BubbleView;

public final class VoiceMsgItemChatTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final ConstraintLayout layoutText;

  @NonNull
  public final MsgSenderView msgHeader;

  @NonNull
  public final TextView tvMsgText;

  private VoiceMsgItemChatTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleView bubbleView, @NonNull ConstraintLayout layoutText,
      @NonNull MsgSenderView msgHeader, @NonNull TextView tvMsgText) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.layoutText = layoutText;
    this.msgHeader = msgHeader;
    this.tvMsgText = tvMsgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceMsgItemChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceMsgItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params suit it; attaching is done by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_msg_item_chat_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a missing id throws here and leaves the
    // half-built view inside parent.
    return bind(root);
  }

  @NonNull
  public static VoiceMsgItemChatTextBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.bubbleView;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.layout_text;
      ConstraintLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.msg_header;
      MsgSenderView msgHeader = ViewBindings.findChildViewById(rootView, id);
      if (msgHeader == null) {
        break missingId;
      }

      id = R.id.tv_msg_text;
      TextView tvMsgText = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding another view type that
      // happens to hold these ids throws ClassCastException here.
      return new VoiceMsgItemChatTextBinding((ConstraintLayout) rootView, bubbleView, layoutText,
          msgHeader, tvMsgText);
    }
    // For example, if bubbleView resolves but layout_text does not, id still holds
    // R.id.layout_text and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
