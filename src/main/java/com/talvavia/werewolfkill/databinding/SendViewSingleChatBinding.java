/*
 * Binds the views of the send_view_single_chat layout into one object whose public final fields
 * give typed access to its ten required children. Callers either let inflate build the tree from
 * the layout resource, optionally adding it to a parent, or hand an existing tree to bind. Both
 * routes end in bind, which looks up each child by ID and throws as soon as one is absent. The
 * constructor is private, so every instance comes from bind with all child fields non-null.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.record.RecordButton;
import com.talvavia.werewolfkill.widget.send.ChatSendMoreView;
import com.talvavia.werewolfkill.widget.send.SendEmojiView;

public final class SendViewSingleChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SendEmojiView emojiView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final AppCompatImageView ivEmoji;

  @NonNull
  public final AppCompatImageView ivMic;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ChatSendMoreView moreView;

  @NonNull
  public final ConstraintLayout sendContentLayout;

  @NonNull
  public final RecordButton speakBtn;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final View viewCover;

  private SendViewSingleChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull SendEmojiView emojiView, @NonNull EditText etContent,
      @NonNull AppCompatImageView ivEmoji, @NonNull AppCompatImageView ivMic,
      @NonNull AppCompatImageView ivMore, @NonNull ChatSendMoreView moreView,
      @NonNull ConstraintLayout sendContentLayout, @NonNull RecordButton speakBtn,
      @NonNull AppCompatTextView tvSend, @NonNull View viewCover) {
    this.rootView = rootView;
    this.emojiView = emojiView;
    this.etContent = etContent;
    this.ivEmoji = ivEmoji;
    this.ivMic = ivMic;
    this.ivMore = ivMore;
    this.moreView = moreView;
    this.sendContentLayout = sendContentLayout;
    this.speakBtn = speakBtn;
    this.tvSend = tvSend;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendViewSingleChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendViewSingleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself, though the parent still
    // supplies layout params. The addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.send_view_single_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendViewSingleChatBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this labeled block therefore
    // leaves id naming the first child not found, and the lookups stop at that first miss.
    missingId: {
      id = R.id.emojiView;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has this ID.
      SendEmojiView emojiView = ViewBindings.findChildViewById(rootView, id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      AppCompatImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivMic;
      AppCompatImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.moreView;
      ChatSendMoreView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.sendContentLayout;
      ConstraintLayout sendContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendContentLayout == null) {
        break missingId;
      }

      id = R.id.speakBtn;
      RecordButton speakBtn = ViewBindings.findChildViewById(rootView, id);
      if (speakBtn == null) {
        break missingId;
      }

      id = R.id.tvSend;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.viewCover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new SendViewSingleChatBinding((ConstraintLayout) rootView, emojiView, etContent,
          ivEmoji, ivMic, ivMore, moreView, sendContentLayout, speakBtn, tvSend, viewCover);
    }
    // getResourceName gives the full package:type/entry name, so if ivMic were absent the message
    // would end in id/ivMic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
