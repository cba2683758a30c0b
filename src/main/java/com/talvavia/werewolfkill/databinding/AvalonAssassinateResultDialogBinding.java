/*
 * Binds the views of the avalon_assassinate_result_dialog layout to typed fields: a nested content
 * layout, an AvatarPlayerView, a result icon and four AppCompat text views. Callers inflate the
 * layout or pass an existing root to bind. bind checks each child in turn and returns a fully
 * populated binding or throws, naming the first missing id. The outer ConstraintLayout is held
 * privately and exposed through getRoot.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class AvalonAssassinateResultDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root. It is a distinct view from the object getRoot
   * returns, so changes to one do not apply to the other.
   */
  @NonNull
  public final ConstraintLayout editContentLay;

  /**
   * The lookup result is assigned straight to AvatarPlayerView. If the view under this id is of an
   * unrelated type, the assignment in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final AvatarPlayerView playerAvatar;

  @NonNull
  public final AppCompatImageView resultIcon;

  /**
   * The text fields are typed as AppCompatTextView, so the views under these ids must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvPlayerName;

  @NonNull
  public final AppCompatTextView tvResultContent;

  @NonNull
  public final AppCompatTextView tvResultTips;

  @NonNull
  public final AppCompatTextView tvSeat;

  private AvalonAssassinateResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editContentLay, @NonNull AvatarPlayerView playerAvatar,
      @NonNull AppCompatImageView resultIcon, @NonNull AppCompatTextView tvPlayerName,
      @NonNull AppCompatTextView tvResultContent, @NonNull AppCompatTextView tvResultTips,
      @NonNull AppCompatTextView tvSeat) {
    this.rootView = rootView;
    this.editContentLay = editContentLay;
    this.playerAvatar = playerAvatar;
    this.resultIcon = resultIcon;
    this.tvPlayerName = tvPlayerName;
    this.tvResultContent = tvResultContent;
    this.tvResultTips = tvResultTips;
    this.tvSeat = tvSeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonAssassinateResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root stays detached even when a parent is given, and the caller
   * decides where it goes. With true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static AvalonAssassinateResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avalon_assassinate_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonAssassinateResultDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run from editContentLay to tvSeat. A missing resultIcon, for instance, leaves id at
    // R.id.resultIcon, and the four text views after it are never looked up.
    missingId: {
      id = R.id.editContentLay;
      ConstraintLayout editContentLay = ViewBindings.findChildViewById(rootView, id);
      if (editContentLay == null) {
        break missingId;
      }

      id = R.id.playerAvatar;
      AvatarPlayerView playerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatar == null) {
        break missingId;
      }

      id = R.id.resultIcon;
      AppCompatImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.tvPlayerName;
      AppCompatTextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tvResultContent;
      AppCompatTextView tvResultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvResultContent == null) {
        break missingId;
      }

      id = R.id.tvResultTips;
      AppCompatTextView tvResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTips == null) {
        break missingId;
      }

      id = R.id.tvSeat;
      AppCompatTextView tvSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat == null) {
        break missingId;
      }

      // The cast assumes the dialog layout's root is a ConstraintLayout. It runs only after every
      // child lookup has passed.
      return new AvalonAssassinateResultDialogBinding((ConstraintLayout) rootView, editContentLay,
          playerAvatar, resultIcon, tvPlayerName, tvResultContent, tvResultTips, tvSeat);
    }
    // The resource name of the failed id is added to the message, and the exception type is
    // NullPointerException, not an exception specific to view binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
