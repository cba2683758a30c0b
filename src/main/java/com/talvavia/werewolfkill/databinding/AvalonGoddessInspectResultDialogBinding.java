/*
 * Gives typed access to the children of the avalon_goddess_inspect_result_dialog layout. The
 * inflate overloads build that layout and pass its root to bind. bind looks up six required ids in
 * turn and builds the binding only if all of them are present; otherwise it throws a
 * NullPointerException naming the first id that was absent. The project's AvatarPlayerView comes
 * back already typed, so callers need no cast.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class AvalonGoddessInspectResultDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final LinearLayoutCompat contentLay;

  @NonNull
  public final AvatarPlayerView playerAvatar;

  @NonNull
  public final AppCompatTextView playerCamp;

  @NonNull
  public final AppCompatTextView playerNickname;

  @NonNull
  public final AppCompatTextView seatNo;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private AvalonGoddessInspectResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmButton, @NonNull LinearLayoutCompat contentLay,
      @NonNull AvatarPlayerView playerAvatar, @NonNull AppCompatTextView playerCamp,
      @NonNull AppCompatTextView playerNickname, @NonNull AppCompatTextView seatNo) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentLay = contentLay;
    this.playerAvatar = playerAvatar;
    this.playerCamp = playerCamp;
    this.playerNickname = playerNickname;
    this.seatNo = seatNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonGoddessInspectResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonGoddessInspectResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root. When
    // attachToParent is true, that root is added to parent explicitly, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.avalon_goddess_inspect_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonGoddessInspectResultDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id the exception names when several are absent: with both
      // content_lay and seat_no missing, only content_lay is reported.
      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_lay;
      LinearLayoutCompat contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.player_avatar;
      // findChildViewById casts its result to the requested type without checking it, so a view of
      // another class under player_avatar fails with ClassCastException at this assignment rather
      // than at a later use.
      AvatarPlayerView playerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatar == null) {
        break missingId;
      }

      id = R.id.player_camp;
      AppCompatTextView playerCamp = ViewBindings.findChildViewById(rootView, id);
      if (playerCamp == null) {
        break missingId;
      }

      id = R.id.player_nickname;
      AppCompatTextView playerNickname = ViewBindings.findChildViewById(rootView, id);
      if (playerNickname == null) {
        break missingId;
      }

      id = R.id.seat_no;
      AppCompatTextView seatNo = ViewBindings.findChildViewById(rootView, id);
      if (seatNo == null) {
        break missingId;
      }

      // The root of the layout must be a ConstraintLayout for this cast to succeed.
      return new AvalonGoddessInspectResultDialogBinding((ConstraintLayout) rootView, confirmButton,
          contentLay, playerAvatar, playerCamp, playerNickname, seatNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
