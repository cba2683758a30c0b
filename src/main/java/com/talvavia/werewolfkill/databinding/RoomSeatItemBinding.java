/*
 * Wraps one room_seat_item seat cell and exposes its sixteen child views as non-null fields: the
 * avatar, several status images, a speaking indicator, an animated emoji view, two text views and
 * a number view. The inflate overloads create the cell and pass it to bind, and bind can also be
 * applied to an existing cell. RoomUserSeatPanelBinding calls bind once for each of its twelve
 * seat includes. Each call looks up ids only under the seat view it is given, so the same child
 * ids repeated in every seat do not collide. bind returns a binding only when all sixteen children
 * are found.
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
import com.talvavia.werewolfkill.widget.AvatarSeatPlayerView;
import com.talvavia.werewolfkill.widget.GameActionImageView;
import com.talvavia.werewolfkill.widget.MicroPhoneView;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;
import com.talvavia.werewolfkill.widget.WolfKillNumView;

public final class RoomSeatItemBinding implements ViewBinding {
  /**
   * Seat root returned by getRoot. bind casts the passed view to ConstraintLayout, so a seat whose
   * root is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addLockView;

  /**
   * Typed as AvatarSeatPlayerView, so the view under avatar_view must be of that class for the
   * lookup's generic return to be assigned without a ClassCastException.
   */
  @NonNull
  public final AvatarSeatPlayerView avatarView;

  @NonNull
  public final ImageView imgEnchanted;

  @NonNull
  public final GameActionImageView imgGameAction;

  @NonNull
  public final ImageView imgHand;

  @NonNull
  public final ImageView imgIdentityFlag;

  @NonNull
  public final ImageView imgMark;

  @NonNull
  public final ImageView imgOwner;

  @NonNull
  public final ImageView imgPk;

  @NonNull
  public final ImageView imgReady;

  @NonNull
  public final ImageView imgSheriffShield;

  @NonNull
  public final MicroPhoneView imgSpeakingAnim;

  @NonNull
  public final WKSVGAImageView magicEmojiIcon;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final WolfKillNumView wolfKillNumView;

  /**
   * Private; the sixteen arguments arrive from bind in the same order as its lookups, each already
   * checked for null.
   */
  private RoomSeatItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addLockView,
      @NonNull AvatarSeatPlayerView avatarView, @NonNull ImageView imgEnchanted,
      @NonNull GameActionImageView imgGameAction, @NonNull ImageView imgHand,
      @NonNull ImageView imgIdentityFlag, @NonNull ImageView imgMark, @NonNull ImageView imgOwner,
      @NonNull ImageView imgPk, @NonNull ImageView imgReady, @NonNull ImageView imgSheriffShield,
      @NonNull MicroPhoneView imgSpeakingAnim, @NonNull WKSVGAImageView magicEmojiIcon,
      @NonNull TextView tvNickname, @NonNull TextView tvNo,
      @NonNull WolfKillNumView wolfKillNumView) {
    this.rootView = rootView;
    this.addLockView = addLockView;
    this.avatarView = avatarView;
    this.imgEnchanted = imgEnchanted;
    this.imgGameAction = imgGameAction;
    this.imgHand = imgHand;
    this.imgIdentityFlag = imgIdentityFlag;
    this.imgMark = imgMark;
    this.imgOwner = imgOwner;
    this.imgPk = imgPk;
    this.imgReady = imgReady;
    this.imgSheriffShield = imgSheriffShield;
    this.imgSpeakingAnim = imgSpeakingAnim;
    this.magicEmojiIcon = magicEmojiIcon;
    this.tvNickname = tvNickname;
    this.tvNo = tvNo;
    this.wolfKillNumView = wolfKillNumView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and the caller attaches the
    // cell itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the cell's own root. When attachToParent is
    // true, addView attaches it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.room_seat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSeatItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A labeled block lets any of the sixteen null checks jump straight to the error path. Because
    // id is set before each lookup, it holds the first missing view's id when the break happens.
    missingId: {
      // Lookups run in this fixed order. If both add_lock_view and tv_no were missing, for
      // example, only add_lock_view would be named, because the search stops at the first failure.
      id = R.id.add_lock_view;
      ImageView addLockView = ViewBindings.findChildViewById(rootView, id);
      if (addLockView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarSeatPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.img_enchanted;
      ImageView imgEnchanted = ViewBindings.findChildViewById(rootView, id);
      if (imgEnchanted == null) {
        break missingId;
      }

      id = R.id.img_game_action;
      GameActionImageView imgGameAction = ViewBindings.findChildViewById(rootView, id);
      if (imgGameAction == null) {
        break missingId;
      }

      id = R.id.img_hand;
      ImageView imgHand = ViewBindings.findChildViewById(rootView, id);
      if (imgHand == null) {
        break missingId;
      }

      id = R.id.img_identity_flag;
      ImageView imgIdentityFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgIdentityFlag == null) {
        break missingId;
      }

      id = R.id.img_mark;
      ImageView imgMark = ViewBindings.findChildViewById(rootView, id);
      if (imgMark == null) {
        break missingId;
      }

      id = R.id.img_owner;
      ImageView imgOwner = ViewBindings.findChildViewById(rootView, id);
      if (imgOwner == null) {
        break missingId;
      }

      id = R.id.img_pk;
      ImageView imgPk = ViewBindings.findChildViewById(rootView, id);
      if (imgPk == null) {
        break missingId;
      }

      id = R.id.img_ready;
      ImageView imgReady = ViewBindings.findChildViewById(rootView, id);
      if (imgReady == null) {
        break missingId;
      }

      id = R.id.img_sheriff_shield;
      ImageView imgSheriffShield = ViewBindings.findChildViewById(rootView, id);
      if (imgSheriffShield == null) {
        break missingId;
      }

      id = R.id.img_speaking_anim;
      // The speaking indicator is typed as MicroPhoneView, so the view with this id must be of
      // that class.
      MicroPhoneView imgSpeakingAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeakingAnim == null) {
        break missingId;
      }

      id = R.id.magic_emoji_icon;
      WKSVGAImageView magicEmojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (magicEmojiIcon == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // This id is spelled the same as the field, so the resource name in an error for it reads
      // wolfKillNumView.
      id = R.id.wolfKillNumView;
      WolfKillNumView wolfKillNumView = ViewBindings.findChildViewById(rootView, id);
      if (wolfKillNumView == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found. When called from the seat panel, rootView
      // is one seat include.
      return new RoomSeatItemBinding((ConstraintLayout) rootView, addLockView, avatarView,
          imgEnchanted, imgGameAction, imgHand, imgIdentityFlag, imgMark, imgOwner, imgPk, imgReady,
          imgSheriffShield, imgSpeakingAnim, magicEmojiIcon, tvNickname, tvNo, wolfKillNumView);
    }
    // Turns the failing numeric id into its resource name, so the exception identifies which child
    // the seat layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
