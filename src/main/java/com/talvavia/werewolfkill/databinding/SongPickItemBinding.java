/*
 * Binds one song_pick_item row: a LinearLayout root with three images, an inner LinearLayout and
 * three text views. inflate produces a new row (attached to a parent only on request), and bind
 * wraps an existing row view, checking all seven ids in a fixed order. The first missing id stops
 * binding with a NullPointerException that names it; otherwise every field is set and never
 * changes.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Holds only final view references; a row view rebound through bind yields a new object pointing
 * at the same views.
 */
public final class SongPickItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout layoutSongInfo;

  @NonNull
  public final TextView tvLyricFlag;

  @NonNull
  public final TextView tvSongInfo;

  @NonNull
  public final TextView tvSongName;

  /**
   * Private, so every instance comes from bind with all seven views present.
   */
  private SongPickItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgDelete, @NonNull ImageView imgTop,
      @NonNull LinearLayout layoutSongInfo, @NonNull TextView tvLyricFlag,
      @NonNull TextView tvSongInfo, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgDelete = imgDelete;
    this.imgTop = imgTop;
    this.layoutSongInfo = layoutSongInfo;
    this.tvLyricFlag = tvLyricFlag;
    this.tvSongInfo = tvSongInfo;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongPickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongPickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching happens through addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.song_pick_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongPickItemBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order; once one returns null the rest are skipped, so the
    // error reports only the first missing view even if several are absent.
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.layout_song_info;
      // This lookup expects a LinearLayout; a different view class under layout_song_info fails
      // with a ClassCastException rather than a break.
      LinearLayout layoutSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSongInfo == null) {
        break missingId;
      }

      id = R.id.tv_lyric_flag;
      TextView tvLyricFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricFlag == null) {
        break missingId;
      }

      id = R.id.tv_song_info;
      TextView tvSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSongInfo == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root class fails this cast after all lookups
      // succeeded.
      return new SongPickItemBinding((LinearLayout) rootView, imgAvatar, imgDelete, imgTop,
          layoutSongInfo, tvLyricFlag, tvSongInfo, tvSongName);
    }
    // Example: a row whose layout lacks img_top and tv_song_name stops at img_top, the third
    // lookup, and the message names only img_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
