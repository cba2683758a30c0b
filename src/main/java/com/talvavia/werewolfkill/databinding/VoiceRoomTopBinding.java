/*
 * Binds the voice_room_top layout, holding its ConstraintLayout root and twelve required children,
 * among them two Space views and a nested ConstraintLayout. inflate produces the tree, optionally
 * adds it to a parent, and passes it to bind. bind resolves the children one by one and throws a
 * NullPointerException naming the first id it cannot find, so once construction succeeds every
 * field is non-null.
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

public final class VoiceRoomTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Space draws nothing, so this reference is useful only for its size or position in the
   * layout.
   */
  @NonNull
  public final Space horizontalHelpLine;

  @NonNull
  public final AppCompatImageView iconFavor;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgQuite;

  /**
   * Found by id among the root's descendants, so it is a second ConstraintLayout, separate from
   * the one getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout layoutStatusBar;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final AppCompatTextView tvOnlineCount;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomName;

  /**
   * Typed as AppCompatImageView, not a text view. The tv_room_owner_type element must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvRoomOwnerType;

  /**
   * Typed as ImageView, so the tv_voice_room_type element must be an image view, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvVoiceRoomType;

  /**
   * Called only from bind, with every lookup result non-null. Parameters match field order, so
   * adding a view means changing this signature and the call in bind together.
   */
  private VoiceRoomTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space horizontalHelpLine, @NonNull AppCompatImageView iconFavor,
      @NonNull ImageView imgExit, @NonNull ImageView imgMore, @NonNull ImageView imgQuite,
      @NonNull ConstraintLayout layoutStatusBar, @NonNull Space spaceStatusBar,
      @NonNull AppCompatTextView tvOnlineCount, @NonNull TextView tvRoomId,
      @NonNull TextView tvRoomName, @NonNull AppCompatImageView tvRoomOwnerType,
      @NonNull ImageView tvVoiceRoomType) {
    this.rootView = rootView;
    this.horizontalHelpLine = horizontalHelpLine;
    this.iconFavor = iconFavor;
    this.imgExit = imgExit;
    this.imgMore = imgMore;
    this.imgQuite = imgQuite;
    this.layoutStatusBar = layoutStatusBar;
    this.spaceStatusBar = spaceStatusBar;
    this.tvOnlineCount = tvOnlineCount;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
    this.tvRoomOwnerType = tvRoomOwnerType;
    this.tvVoiceRoomType = tvVoiceRoomType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root even when the root is not attached. With
   * attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static VoiceRoomTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_room_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve lookups run in the order below, and the first null result ends the search, so later
   * views are neither checked nor reported.
   */
  @NonNull
  public static VoiceRoomTopBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup share the single throw after it instead of
    // repeating it.
    missingId: {
      id = R.id.horizontal_help_line;
      Space horizontalHelpLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalHelpLine == null) {
        break missingId;
      }

      id = R.id.icon_favor;
      AppCompatImageView iconFavor = ViewBindings.findChildViewById(rootView, id);
      if (iconFavor == null) {
        break missingId;
      }

      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_quite;
      ImageView imgQuite = ViewBindings.findChildViewById(rootView, id);
      if (imgQuite == null) {
        break missingId;
      }

      id = R.id.layout_status_bar;
      ConstraintLayout layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.tv_online_count;
      AppCompatTextView tvOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCount == null) {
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

      id = R.id.tv_room_owner_type;
      AppCompatImageView tvRoomOwnerType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomOwnerType == null) {
        break missingId;
      }

      id = R.id.tv_voice_room_type;
      ImageView tvVoiceRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRoomType == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces only after all children were
      // found.
      return new VoiceRoomTopBinding((ConstraintLayout) rootView, horizontalHelpLine, iconFavor,
          imgExit, imgMore, imgQuite, layoutStatusBar, spaceStatusBar, tvOnlineCount, tvRoomId,
          tvRoomName, tvRoomOwnerType, tvVoiceRoomType);
    }
    // For example, a missing tv_room_name leaves id at that value, and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
