/*
 * Binds the recommend_item layout. bind looks up four required children under a LinearLayout root,
 * two of them the app's own widget classes, and either builds the binding or throws naming the
 * first id not found. The inflate overloads inflate the layout, optionally add it to a parent, and
 * delegate to bind, so both entry points enforce the same checks.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.UserTagView;

public final class RecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNowPlaying;

  @NonNull
  public final UserTagView userTagView;

  private RecommendItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull TextView tvDesc,
      @NonNull TextView tvNowPlaying, @NonNull UserTagView userTagView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvDesc = tvDesc;
    this.tvNowPlaying = tvNowPlaying;
    this.userTagView = userTagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added afterwards when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order avatarView, tv_desc, tv_now_playing, userTagView, and that order
      // decides which id is reported when several are missing.
      id = R.id.avatarView;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_now_playing;
      TextView tvNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPlaying == null) {
        break missingId;
      }

      id = R.id.userTagView;
      UserTagView userTagView = ViewBindings.findChildViewById(rootView, id);
      if (userTagView == null) {
        break missingId;
      }

      // This line is reached only with all four views found, and the cast needs the root to be a
      // LinearLayout.
      return new RecommendItemBinding((LinearLayout) rootView, avatarView, tvDesc, tvNowPlaying,
          userTagView);
    }
    // For example, with only userTagView absent, id holds R.id.userTagView and the message ends in
    // its resource name, id/userTagView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
