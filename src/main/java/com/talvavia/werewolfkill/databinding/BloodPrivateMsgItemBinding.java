/*
 * Wraps an inflated blood_private_msg_item tree in one object with typed final fields; the tree is
 * a ConstraintLayout root with eleven required descendants. Both inflate overloads inflate the
 * layout and hand the root to bind, and bind can also be called on a root inflated elsewhere. bind
 * looks the views up by id in a fixed order and constructs the instance only when every lookup
 * succeeds, so a binding never holds a null field.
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
import com.talvavia.werewolfkill.widget.BubbleView;

public final class BloodPrivateMsgItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final View chatKnowLine;

  @NonNull
  public final TextView chatKnowTv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ConstraintLayout layoutChat;

  @NonNull
  public final ConstraintLayout layoutText;

  @NonNull
  public final ImageView msgHeadIcon;

  @NonNull
  public final TextView roleView;

  @NonNull
  public final TextView seatNoTv;

  @NonNull
  public final TextView tvMsgText;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private BloodPrivateMsgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleView bubbleView, @NonNull View chatKnowLine, @NonNull TextView chatKnowTv,
      @NonNull ImageView imageIv, @NonNull ImageView ivStatus, @NonNull ConstraintLayout layoutChat,
      @NonNull ConstraintLayout layoutText, @NonNull ImageView msgHeadIcon,
      @NonNull TextView roleView, @NonNull TextView seatNoTv, @NonNull TextView tvMsgText) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.chatKnowLine = chatKnowLine;
    this.chatKnowTv = chatKnowTv;
    this.imageIv = imageIv;
    this.ivStatus = ivStatus;
    this.layoutChat = layoutChat;
    this.layoutText = layoutText;
    this.msgHeadIcon = msgHeadIcon;
    this.roleView = roleView;
    this.seatNoTv = seatNoTv;
    this.tvMsgText = tvMsgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodPrivateMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodPrivateMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller wants to attach. A non-null parent
    // still supplies layout params for the root, and the attach is done below by addView.
    View root = inflater.inflate(R.layout.blood_private_msg_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodPrivateMsgItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.bubbleView;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its generic result is cast at this assignment, so a view of another class under this id
      // throws ClassCastException instead of breaking out.
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.chatKnowLine;
      View chatKnowLine = ViewBindings.findChildViewById(rootView, id);
      if (chatKnowLine == null) {
        break missingId;
      }

      id = R.id.chatKnowTv;
      TextView chatKnowTv = ViewBindings.findChildViewById(rootView, id);
      if (chatKnowTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      ConstraintLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_text;
      ConstraintLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.msg_head_icon;
      ImageView msgHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgHeadIcon == null) {
        break missingId;
      }

      id = R.id.role_view;
      TextView roleView = ViewBindings.findChildViewById(rootView, id);
      if (roleView == null) {
        break missingId;
      }

      id = R.id.seat_no_tv;
      TextView seatNoTv = ViewBindings.findChildViewById(rootView, id);
      if (seatNoTv == null) {
        break missingId;
      }

      id = R.id.tv_msg_text;
      TextView tvMsgText = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root itself must be a ConstraintLayout
      // or this cast fails.
      return new BloodPrivateMsgItemBinding((ConstraintLayout) rootView, bubbleView, chatKnowLine,
          chatKnowTv, imageIv, ivStatus, layoutChat, layoutText, msgHeadIcon, roleView, seatNoTv,
          tvMsgText);
    }
    // Example: if bubbleView and chatKnowLine are present but chatKnowTv is absent, id still
    // equals R.id.chatKnowTv, so the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
