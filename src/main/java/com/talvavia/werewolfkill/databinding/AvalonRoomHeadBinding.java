/*
 * Binds the avalon_room_head layout into typed, non-null fields. inflate builds the tree, bind
 * finds nine required children by ID in field order, and the private constructor stores them
 * alongside the ConstraintLayout root. Field types follow the views that were found, not their
 * prefixes: ivRoomPublic is a text view, while ivRoomSetting and privateRoomImg are image views.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AvalonRoomHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgQuite;

  /**
   * Typed AppCompatTextView despite the iv prefix, so text methods apply to it, not image ones.
   */
  @NonNull
  public final AppCompatTextView ivRoomPublic;

  @NonNull
  public final AppCompatImageView ivRoomSetting;

  @NonNull
  public final AppCompatImageView privateRoomImg;

  /**
   * An android.widget.Space, which takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceStatusBar;

  /**
   * A ConstraintLayout found below the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvOnlineNum;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomName;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private AvalonRoomHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgQuite,
      @NonNull AppCompatTextView ivRoomPublic, @NonNull AppCompatImageView ivRoomSetting,
      @NonNull AppCompatImageView privateRoomImg, @NonNull Space spaceStatusBar,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatTextView tvOnlineNum,
      @NonNull TextView tvRoomId, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.imgQuite = imgQuite;
    this.ivRoomPublic = ivRoomPublic;
    this.ivRoomSetting = ivRoomSetting;
    this.privateRoomImg = privateRoomImg;
    this.spaceStatusBar = spaceStatusBar;
    this.titleLayout = titleLayout;
    this.tvOnlineNum = tvOnlineNum;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonRoomHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonRoomHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; attaching happens below so that root, not parent, is what
    // bind receives.
    View root = inflater.inflate(R.layout.avalon_room_head, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonRoomHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id holding its ID. Example: if tv_room_id is missing, the
    // seven lookups before it pass, and the message names R.id.tv_room_id.
    missingId: {
      id = R.id.img_quite;
      ImageView imgQuite = ViewBindings.findChildViewById(rootView, id);
      if (imgQuite == null) {
        break missingId;
      }

      id = R.id.ivRoomPublic;
      AppCompatTextView ivRoomPublic = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomPublic == null) {
        break missingId;
      }

      id = R.id.ivRoomSetting;
      AppCompatImageView ivRoomSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSetting == null) {
        break missingId;
      }

      id = R.id.privateRoomImg;
      AppCompatImageView privateRoomImg = ViewBindings.findChildViewById(rootView, id);
      if (privateRoomImg == null) {
        break missingId;
      }

      id = R.id.spaceStatusBar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_online_num;
      AppCompatTextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AvalonRoomHeadBinding((ConstraintLayout) rootView, imgQuite, ivRoomPublic,
          ivRoomSetting, privateRoomImg, spaceStatusBar, titleLayout, tvOnlineNum, tvRoomId,
          tvRoomName);
    }
    // Reports the missing view by its resource name rather than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
