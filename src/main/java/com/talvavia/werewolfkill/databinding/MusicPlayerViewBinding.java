/*
 * Wraps the music player layout so callers reach its root and five named children through typed
 * fields instead of repeated ID lookups. Both inflate overloads build the layout and pass its root
 * to bind, which finds every child and only then calls the private constructor. Callers that
 * already hold the inflated view can call bind directly. Once built, an instance keeps the same
 * references for its whole life, and getRoot returns the layout to place on screen.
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
import com.talvavia.werewolfkill.view.voiceroom.widget.MusicCoverView;

public final class MusicPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMusicList;

  @NonNull
  public final ImageView imgPlayPause;

  @NonNull
  public final MusicCoverView musicCoverView;

  @NonNull
  public final TextView tvNoMusic;

  @NonNull
  public final TextView tvSongName;

  private MusicPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMusicList, @NonNull ImageView imgPlayPause,
      @NonNull MusicCoverView musicCoverView, @NonNull TextView tvNoMusic,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.imgMusicList = imgMusicList;
    this.imgPlayPause = imgPlayPause;
    this.musicCoverView = musicCoverView;
    this.tvNoMusic = tvNoMusic;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflated root as the return value, while a
    // non-null parent still supplies its layout parameters; adding the view by hand afterwards
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.music_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPlayerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, skipping the return; id
    // still holds the ID that was being looked up.
    missingId: {
      id = R.id.img_music_list;
      ImageView imgMusicList = ViewBindings.findChildViewById(rootView, id);
      if (imgMusicList == null) {
        break missingId;
      }

      id = R.id.img_play_pause;
      ImageView imgPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayPause == null) {
        break missingId;
      }

      id = R.id.music_cover_view;
      MusicCoverView musicCoverView = ViewBindings.findChildViewById(rootView, id);
      if (musicCoverView == null) {
        break missingId;
      }

      id = R.id.tv_no_music;
      TextView tvNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMusic == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout; any other type fails with
      // ClassCastException at this cast.
      return new MusicPlayerViewBinding((ConstraintLayout) rootView, imgMusicList, imgPlayPause,
          musicCoverView, tvNoMusic, tvSongName);
    }
    // getResourceName returns the full name, such as "com.talvavia.werewolfkill:id/tv_no_music"
    // when that child is the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
