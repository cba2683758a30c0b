/*
 * Binds the views of the ktv_dialog layout to typed fields, so callers reach its 21 required
 * children without calling findViewById themselves. Callers go through inflate, which inflates the
 * layout and hands the root to bind, or call bind directly on a view that is already inflated.
 * bind finds every child by ID, checks that each one is present, and passes them all to the
 * private constructor. If any child is missing, it throws rather than returning a partial binding.
 * The fields are final, so a binding keeps the same view references for its whole life.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.ui.widget.ProgressView;
import com.talvavia.ui.widget.SeekView;
import com.talvavia.werewolfkill.R;

public final class KtvDialogBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class, and getRoot hands it back with
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgAuthor;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPlayPause;

  @NonNull
  public final ImageView imgVolume;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutPickSong;

  /**
   * Found through R.id.layout_seek, so it is the one field here whose name is not spelled the same
   * as its ID.
   */
  @NonNull
  public final FrameLayout layoutSeek;

  @NonNull
  public final LinearLayout layoutSongInfo;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final SeekView seekVolume;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvCollectListTitle;

  @NonNull
  public final TextView tvLyric;

  @NonNull
  public final TextView tvMusicList;

  @NonNull
  public final TextView tvNoMusic;

  @NonNull
  public final TextView tvPickCount;

  @NonNull
  public final TextView tvPickCountTitle;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final ViewPager2 viewPager2;

  private KtvDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgAuthor,
      @NonNull ImageView imgNext, @NonNull ImageView imgPlayPause, @NonNull ImageView imgVolume,
      @NonNull LinearLayout layoutCollect, @NonNull LinearLayout layoutPickSong,
      @NonNull FrameLayout layoutSeek, @NonNull LinearLayout layoutSongInfo,
      @NonNull LinearLayout layoutTitle, @NonNull ProgressView progress,
      @NonNull SeekView seekVolume, @NonNull TextView tvAuthorName, @NonNull TextView tvCollectCount,
      @NonNull TextView tvCollectListTitle, @NonNull TextView tvLyric, @NonNull TextView tvMusicList,
      @NonNull TextView tvNoMusic, @NonNull TextView tvPickCount, @NonNull TextView tvPickCountTitle,
      @NonNull TextView tvSongName, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.imgAuthor = imgAuthor;
    this.imgNext = imgNext;
    this.imgPlayPause = imgPlayPause;
    this.imgVolume = imgVolume;
    this.layoutCollect = layoutCollect;
    this.layoutPickSong = layoutPickSong;
    this.layoutSeek = layoutSeek;
    this.layoutSongInfo = layoutSongInfo;
    this.layoutTitle = layoutTitle;
    this.progress = progress;
    this.seekVolume = seekVolume;
    this.tvAuthorName = tvAuthorName;
    this.tvCollectCount = tvCollectCount;
    this.tvCollectListTitle = tvCollectListTitle;
    this.tvLyric = tvLyric;
    this.tvMusicList = tvMusicList;
    this.tvNoMusic = tvNoMusic;
    this.tvPickCount = tvPickCount;
    this.tvPickCountTitle = tvPickCountTitle;
    this.tvSongName = tvSongName;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that was passed to bind, which may be attached to a parent or not.
    return rootView;
  }

  @NonNull
  public static KtvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. LayoutInflater then has nothing to build LayoutParams with, so the layout_
    // attributes on the XML root are dropped and whoever adds the root must supply its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. attachToRoot stays false
    // so that inflate returns the layout's own root and not the parent, because bind casts that
    // view to FrameLayout.
    View root = inflater.inflate(R.layout.ktv_dialog, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed.
      id = R.id.imgAuthor;
      // findChildViewById looks for the ID among the descendants of rootView and returns null if
      // none matches. Assigning the result to a typed local adds a cast, so a view of the wrong
      // class at this ID throws ClassCastException.
      ImageView imgAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPlayPause;
      ImageView imgPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayPause == null) {
        break missingId;
      }

      id = R.id.imgVolume;
      ImageView imgVolume = ViewBindings.findChildViewById(rootView, id);
      if (imgVolume == null) {
        break missingId;
      }

      id = R.id.layoutCollect;
      LinearLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.layoutPickSong;
      LinearLayout layoutPickSong = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickSong == null) {
        break missingId;
      }

      id = R.id.layout_seek;
      FrameLayout layoutSeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeek == null) {
        break missingId;
      }

      id = R.id.layoutSongInfo;
      LinearLayout layoutSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSongInfo == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.seekVolume;
      SeekView seekVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekVolume == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvCollectCount;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tvCollectListTitle;
      TextView tvCollectListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectListTitle == null) {
        break missingId;
      }

      id = R.id.tvLyric;
      TextView tvLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric == null) {
        break missingId;
      }

      id = R.id.tvMusicList;
      TextView tvMusicList = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicList == null) {
        break missingId;
      }

      id = R.id.tvNoMusic;
      TextView tvNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMusic == null) {
        break missingId;
      }

      id = R.id.tvPickCount;
      TextView tvPickCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPickCount == null) {
        break missingId;
      }

      id = R.id.tvPickCountTitle;
      TextView tvPickCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickCountTitle == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only after all 21 lookups have passed. The root itself is cast to FrameLayout
      // here.
      return new KtvDialogBinding((FrameLayout) rootView, imgAuthor, imgNext, imgPlayPause,
          imgVolume, layoutCollect, layoutPickSong, layoutSeek, layoutSongInfo, layoutTitle,
          progress, seekVolume, tvAuthorName, tvCollectCount, tvCollectListTitle, tvLyric,
          tvMusicList, tvNoMusic, tvPickCount, tvPickCountTitle, tvSongName, viewPager2);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, if
    // imgNext and tvLyric are both absent, the checks stop at imgNext, so only id/imgNext appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the caller never receives a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
