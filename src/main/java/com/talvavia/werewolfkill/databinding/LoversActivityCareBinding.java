/*
 * Binds the lovers_activity_care layout, a LinearLayout root, to an AvatarPlayerView, a
 * FlashTextView and two plain TextViews held in final fields. Instances come only from bind,
 * reached directly or through inflate. bind resolves all four ids before constructing, so every
 * field of a returned binding is non-null.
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
import com.talvavia.werewolfkill.widget.FlashTextView;

public final class LoversActivityCareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final TextView tvCharm;

  /**
   * Declared as FlashTextView, not TextView, so the view under tv_name must be that class or a
   * subclass. Otherwise the generic assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlashTextView tvName;

  @NonNull
  public final TextView tvSayLove;

  private LoversActivityCareBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull TextView tvCharm,
      @NonNull FlashTextView tvName, @NonNull TextView tvSayLove) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvCharm = tvCharm;
    this.tvName = tvName;
    this.tvSayLove = tvSayLove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoversActivityCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoversActivityCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lovers_activity_care, parent, false);
    // Attaches only after inflating detached, so bind still receives the layout root. parent must
    // be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoversActivityCareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tv_charm;
      TextView tvCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvCharm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FlashTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_say_love;
      TextView tvSayLove = ViewBindings.findChildViewById(rootView, id);
      if (tvSayLove == null) {
        break missingId;
      }

      return new LoversActivityCareBinding((LinearLayout) rootView, avatarView, tvCharm, tvName,
          tvSayLove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
