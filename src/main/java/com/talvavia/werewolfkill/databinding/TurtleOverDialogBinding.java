/*
 * Inflates or wraps the turtle_over_dialog layout and binds its eleven required views to typed
 * public final fields beside the root ConstraintLayout. The views include a ScrollView, a nested
 * ConstraintLayout, a plain View and an AvatarPlayerView from the app's widget package. Both
 * inflate overloads route the inflated root into bind. bind looks up each id in order and returns
 * a fully populated instance, or throws naming the first id it could not find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class TurtleOverDialogBinding implements ViewBinding {
  /**
   * Stores the view passed to bind after narrowing it to ConstraintLayout; getRoot returns exactly
   * this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final ConstraintLayout contentLay;

  @NonNull
  public final View helperLine;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView turtleAnswerTv;

  @NonNull
  public final ScrollView turtleContentLay;

  @NonNull
  public final AppCompatImageView turtleLikeIcon;

  @NonNull
  public final AppCompatTextView turtleNameTv;

  /**
   * The only field typed with a class from the app's own widget package rather than the platform
   * or androidx.
   */
  @NonNull
  public final AvatarPlayerView turtlePusherAvatar;

  @NonNull
  public final AppCompatTextView turtlePusherTv;

  /**
   * Private, so construction happens only in bind after all eleven lookups have produced non-null
   * views.
   */
  private TurtleOverDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView confirmButton,
      @NonNull ConstraintLayout contentLay, @NonNull View helperLine,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView turtleAnswerTv,
      @NonNull ScrollView turtleContentLay, @NonNull AppCompatImageView turtleLikeIcon,
      @NonNull AppCompatTextView turtleNameTv, @NonNull AvatarPlayerView turtlePusherAvatar,
      @NonNull AppCompatTextView turtlePusherTv) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLay = contentLay;
    this.helperLine = helperLine;
    this.titleTv = titleTv;
    this.turtleAnswerTv = turtleAnswerTv;
    this.turtleContentLay = turtleContentLay;
    this.turtleLikeIcon = turtleLikeIcon;
    this.turtleNameTv = turtleNameTv;
    this.turtlePusherAvatar = turtlePusherAvatar;
    this.turtlePusherTv = turtlePusherTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurtleOverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the layout's root attributes yield no LayoutParams and the
    // root starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurtleOverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutParams match it, but attachment stays false because inflate
    // with true returns the parent rather than the inflated root. The optional addView afterwards
    // attaches the real root, which bind then receives.
    View root = inflater.inflate(R.layout.turtle_over_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurtleOverDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every search, so a break always leaves it on the failing view. If
    // cancel_button through title_tv are present but turtle_answer_tv is missing, id holds
    // R.id.turtle_answer_tv and the five later lookups do not run.
    missingId: {
      id = R.id.cancel_button;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_lay;
      ConstraintLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.helper_line;
      View helperLine = ViewBindings.findChildViewById(rootView, id);
      if (helperLine == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.turtle_answer_tv;
      AppCompatTextView turtleAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (turtleAnswerTv == null) {
        break missingId;
      }

      id = R.id.turtle_content_lay;
      ScrollView turtleContentLay = ViewBindings.findChildViewById(rootView, id);
      if (turtleContentLay == null) {
        break missingId;
      }

      id = R.id.turtle_like_icon;
      AppCompatImageView turtleLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (turtleLikeIcon == null) {
        break missingId;
      }

      id = R.id.turtle_name_tv;
      AppCompatTextView turtleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (turtleNameTv == null) {
        break missingId;
      }

      id = R.id.turtle_pusher_avatar;
      // The lookup result is cast to AvatarPlayerView on assignment, so the view under this id
      // must be that class or a subclass, or ClassCastException is thrown.
      AvatarPlayerView turtlePusherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (turtlePusherAvatar == null) {
        break missingId;
      }

      id = R.id.turtle_pusher_tv;
      AppCompatTextView turtlePusherTv = ViewBindings.findChildViewById(rootView, id);
      if (turtlePusherTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast fails after all eleven children
      // were already found.
      return new TurtleOverDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          contentLay, helperLine, titleTv, turtleAnswerTv, turtleContentLay, turtleLikeIcon,
          turtleNameTv, turtlePusherAvatar, turtlePusherTv);
    }
    // Continuing the example, getResourceName yields the package:type/entry form, so the thrown
    // message ends in ":id/turtle_answer_tv". A NullPointerException here means the layout lacks a
    // required id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
