/*
 * Gives a row of song_repo_item typed access to its five child views, found once when binding
 * instead of on every use. The inflate methods build the row and pass its root to bind. bind
 * checks each child in turn and either returns a complete binding or throws, naming the first
 * child that is absent. Holders can therefore use every field without null checks.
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

public final class SongRepoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final TextView tvLyricFlag;

  @NonNull
  public final TextView tvPick;

  @NonNull
  public final TextView tvSongInfo;

  @NonNull
  public final TextView tvSongName;

  /**
   * Reached only from bind, once all five lookups have succeeded.
   */
  private SongRepoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCollect,
      @NonNull TextView tvLyricFlag, @NonNull TextView tvPick, @NonNull TextView tvSongInfo,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.imgCollect = imgCollect;
    this.tvLyricFlag = tvLyricFlag;
    this.tvPick = tvPick;
    this.tvSongInfo = tvSongInfo;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongRepoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent layout params. The caller must attach it before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongRepoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached even when a parent is given. With attachToParent true and a
    // null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.song_repo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongRepoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the throw reports the missing view. The checks run
    // in the order img_collect, tv_lyric_flag, tv_pick, tv_song_info, tv_song_name, and only the
    // first gap is reported.
    missingId: {
      id = R.id.img_collect;
      // findChildViewById looks below rootView, not at rootView itself, so these IDs must belong
      // to descendants of the row's root.
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.tv_lyric_flag;
      TextView tvLyricFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricFlag == null) {
        break missingId;
      }

      id = R.id.tv_pick;
      TextView tvPick = ViewBindings.findChildViewById(rootView, id);
      if (tvPick == null) {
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

      // Succeeds only if the row layout's root is a LinearLayout; otherwise a ClassCastException
      // is thrown here.
      return new SongRepoItemBinding((LinearLayout) rootView, imgCollect, tvLyricFlag, tvPick,
          tvSongInfo, tvSongName);
    }
    // Converts the stored ID into its resource name, so the exception text identifies the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
