/*
 * Binds the lovers_confess layout, which has a FrameLayout root, to six typed child views: an
 * AvatarPlayerView, a RingView and four TextViews. inflate creates the tree and passes it to bind.
 * bind looks the views up in a fixed order and throws a NullPointerException naming the first id
 * it cannot find, so a returned binding never holds a null field.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.RingView;

public final class LoversConfessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final RingView ringView;

  @NonNull
  public final TextView tvBeTogether;

  @NonNull
  public final TextView tvCharm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRefuse;

  private LoversConfessBinding(@NonNull FrameLayout rootView, @NonNull AvatarPlayerView avatarView,
      @NonNull RingView ringView, @NonNull TextView tvBeTogether, @NonNull TextView tvCharm,
      @NonNull TextView tvName, @NonNull TextView tvRefuse) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ringView = ringView;
    this.tvBeTogether = tvBeTogether;
    this.tvCharm = tvCharm;
    this.tvName = tvName;
    this.tvRefuse = tvRefuse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoversConfessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoversConfessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, which always gets false; a
    // true value therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.lovers_confess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoversConfessBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and reaches the throw with id set to
    // the failed lookup's id.
    missingId: {
      id = R.id.avatar_view;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ring_view;
      RingView ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.tv_be_together;
      TextView tvBeTogether = ViewBindings.findChildViewById(rootView, id);
      if (tvBeTogether == null) {
        break missingId;
      }

      id = R.id.tv_charm;
      TextView tvCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvCharm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast to FrameLayout throws ClassCastException if the given
      // root is of another type.
      return new LoversConfessBinding((FrameLayout) rootView, avatarView, ringView, tvBeTogether,
          tvCharm, tvName, tvRefuse);
    }
    // Example: a layout without tv_charm passes the first three lookups and breaks on the fourth,
    // and the message names R.id.tv_charm's resource, such as package:id/tv_charm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
