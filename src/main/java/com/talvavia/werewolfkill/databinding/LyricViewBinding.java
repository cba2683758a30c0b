/*
 * Inflates or wraps the lyric_view layout and exposes its close frame, LrcView and no-lyric
 * TextView as typed final fields. Both inflate overloads end in bind, which looks up each child by
 * id and either builds the holder or throws, naming the first id it could not find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.widget.lyric.LrcView;

public final class LyricViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final LrcView lrcView;

  @NonNull
  public final TextView tvNoLyric;

  private LyricViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout imgClose,
      @NonNull LrcView lrcView, @NonNull TextView tvNoLyric) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.lrcView = lrcView;
    this.tvNoLyric = tvNoLyric;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is the view a caller attaches or
    // sets as content.
    return rootView;
  }

  @NonNull
  public static LyricViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyricViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout's own root rather than parent, and parent
    // only supplies layout params. That root is what bind needs, and the optional addView below
    // attaches it.
    View root = inflater.inflate(R.layout.lyric_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyricViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_close;
      FrameLayout imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lrc_view;
      LrcView lrcView = ViewBindings.findChildViewById(rootView, id);
      if (lrcView == null) {
        break missingId;
      }

      id = R.id.tv_no_lyric;
      TextView tvNoLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLyric == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LyricViewBinding((ConstraintLayout) rootView, imgClose, lrcView, tvNoLyric);
    }
    // Only the id of the first failed lookup survives. If lrc_view and tv_no_lyric are both
    // absent, the message names lrc_view in the form com.talvavia.werewolfkill:id/lrc_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
