/*
 * Wraps the inflated voice_room_seat_item layout and holds a typed, non-null reference to its
 * ConstraintLayout root and to 21 child views found by id, so callers never look views up
 * themselves. Either inflate overload creates the view tree and passes it to bind. bind resolves
 * the children in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. The root is exposed both through getRoot() and as seatLayout, and every field is
 * final and set once in the private constructor.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

public final class VoiceRoomSeatItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot() returns it, and it is the same instance as seatLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addLockView;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final TextView familyRole;

  @NonNull
  public final ImageView imgAvatarBoxPng;

  /**
   * This is the app's own SVGA view class, not the library SVGAImageView used for magicEmojiIcon.
   * The img_avatar_box_svga element must be this class or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final WKSVGAImageView imgAvatarBoxSvga;

  @NonNull
  public final ImageView imgAvatarInner;

  @NonNull
  public final ImageView imgEmoji;

  @NonNull
  public final ImageView imgEmoji2;

  @NonNull
  public final ImageView imgMuteView;

  @NonNull
  public final SVGAImageView magicEmojiIcon;

  @NonNull
  public final AppCompatImageView micBg;

  @NonNull
  public final View micHelpView;

  @NonNull
  public final AppCompatImageView micIcon;

  /**
   * This is not a child lookup: bind assigns the root itself here, so changes made through
   * seatLayout affect the whole item.
   */
  @NonNull
  public final ConstraintLayout seatLayout;

  @NonNull
  public final TextView tvDrawGuessSuccess;

  @NonNull
  public final TextView tvDrawReady;

  @NonNull
  public final TextView tvDrawScore;

  @NonNull
  public final TextView tvDrawState;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final View viewForClick;

  @NonNull
  public final TextView weddingRole;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null.
   * Parameters follow field order, so adding or removing a view means changing this signature and
   * the call in bind together.
   */
  private VoiceRoomSeatItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addLockView,
      @NonNull ConstraintLayout avatarLayout, @NonNull TextView familyRole,
      @NonNull ImageView imgAvatarBoxPng, @NonNull WKSVGAImageView imgAvatarBoxSvga,
      @NonNull ImageView imgAvatarInner, @NonNull ImageView imgEmoji, @NonNull ImageView imgEmoji2,
      @NonNull ImageView imgMuteView, @NonNull SVGAImageView magicEmojiIcon,
      @NonNull AppCompatImageView micBg, @NonNull View micHelpView,
      @NonNull AppCompatImageView micIcon, @NonNull ConstraintLayout seatLayout,
      @NonNull TextView tvDrawGuessSuccess, @NonNull TextView tvDrawReady,
      @NonNull TextView tvDrawScore, @NonNull TextView tvDrawState, @NonNull TextView tvNickname,
      @NonNull TextView tvNo, @NonNull View viewForClick, @NonNull TextView weddingRole) {
    this.rootView = rootView;
    this.addLockView = addLockView;
    this.avatarLayout = avatarLayout;
    this.familyRole = familyRole;
    this.imgAvatarBoxPng = imgAvatarBoxPng;
    this.imgAvatarBoxSvga = imgAvatarBoxSvga;
    this.imgAvatarInner = imgAvatarInner;
    this.imgEmoji = imgEmoji;
    this.imgEmoji2 = imgEmoji2;
    this.imgMuteView = imgMuteView;
    this.magicEmojiIcon = magicEmojiIcon;
    this.micBg = micBg;
    this.micHelpView = micHelpView;
    this.micIcon = micIcon;
    this.seatLayout = seatLayout;
    this.tvDrawGuessSuccess = tvDrawGuessSuccess;
    this.tvDrawReady = tvDrawReady;
    this.tvDrawScore = tvDrawScore;
    this.tvDrawState = tvDrawState;
    this.tvNickname = tvNickname;
    this.tvNo = tvNo;
    this.viewForClick = viewForClick;
    this.weddingRole = weddingRole;
  }

  /**
   * Returns the outermost ConstraintLayout; after the one-argument inflate it has no parent until
   * the caller adds it somewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static VoiceRoomSeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so the inflater returns the layout root itself;
   * parent then only supplies layout params. The root is added by hand when requested, so parent
   * must be non-null whenever attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static VoiceRoomSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_room_seat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Checks views in the order written below and stops at the first one not found. Later ids are
   * never checked, so the error names only one missing view. rootView must be the layout's
   * ConstraintLayout root, or the casts below throw ClassCastException.
   */
  @NonNull
  public static VoiceRoomSeatItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Leaving this labeled block through break is the failure path. Success returns from inside
    // the block, so the code after it runs only when some lookup returned null.
    missingId: {
      id = R.id.add_lock_view;
      ImageView addLockView = ViewBindings.findChildViewById(rootView, id);
      if (addLockView == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.family_role;
      TextView familyRole = ViewBindings.findChildViewById(rootView, id);
      if (familyRole == null) {
        break missingId;
      }

      id = R.id.img_avatar_box_png;
      ImageView imgAvatarBoxPng = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarBoxPng == null) {
        break missingId;
      }

      id = R.id.img_avatar_box_svga;
      WKSVGAImageView imgAvatarBoxSvga = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarBoxSvga == null) {
        break missingId;
      }

      id = R.id.img_avatar_inner;
      ImageView imgAvatarInner = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarInner == null) {
        break missingId;
      }

      id = R.id.img_emoji;
      ImageView imgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoji == null) {
        break missingId;
      }

      id = R.id.img_emoji2;
      ImageView imgEmoji2 = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoji2 == null) {
        break missingId;
      }

      id = R.id.img_mute_view;
      ImageView imgMuteView = ViewBindings.findChildViewById(rootView, id);
      if (imgMuteView == null) {
        break missingId;
      }

      id = R.id.magic_emoji_icon;
      SVGAImageView magicEmojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (magicEmojiIcon == null) {
        break missingId;
      }

      id = R.id.mic_bg;
      AppCompatImageView micBg = ViewBindings.findChildViewById(rootView, id);
      if (micBg == null) {
        break missingId;
      }

      id = R.id.mic_help_view;
      View micHelpView = ViewBindings.findChildViewById(rootView, id);
      if (micHelpView == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      AppCompatImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      // The root doubles as seatLayout. This cast runs after the mic_icon lookup, so a missing
      // earlier view is reported before a wrong root type would be.
      ConstraintLayout seatLayout = (ConstraintLayout) rootView;

      id = R.id.tv_draw_guess_success;
      TextView tvDrawGuessSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawGuessSuccess == null) {
        break missingId;
      }

      id = R.id.tv_draw_ready;
      TextView tvDrawReady = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawReady == null) {
        break missingId;
      }

      id = R.id.tv_draw_score;
      TextView tvDrawScore = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawScore == null) {
        break missingId;
      }

      id = R.id.tv_draw_state;
      TextView tvDrawState = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawState == null) {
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

      id = R.id.view_for_click;
      View viewForClick = ViewBindings.findChildViewById(rootView, id);
      if (viewForClick == null) {
        break missingId;
      }

      id = R.id.wedding_role;
      TextView weddingRole = ViewBindings.findChildViewById(rootView, id);
      if (weddingRole == null) {
        break missingId;
      }

      // Reached only when all 21 lookups found a view, so every field of the new binding is
      // non-null.
      return new VoiceRoomSeatItemBinding((ConstraintLayout) rootView, addLockView, avatarLayout,
          familyRole, imgAvatarBoxPng, imgAvatarBoxSvga, imgAvatarInner, imgEmoji, imgEmoji2,
          imgMuteView, magicEmojiIcon, micBg, micHelpView, micIcon, seatLayout, tvDrawGuessSuccess,
          tvDrawReady, tvDrawScore, tvDrawState, tvNickname, tvNo, viewForClick, weddingRole);
    }
    // id still holds the value set just before the failed lookup; for example, if tv_nickname is
    // absent the message names that id. getResourceName gives it in the full package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
