/*
 * Binds the home_broadcast_item layout, a LinearLayout holding an avatar view and a text view, to
 * typed fields. bind looks up avatar and then content, and constructs the binding only when both
 * exist. Otherwise it throws, naming the first missing id.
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

public final class HomeBroadcastItemBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type instead of a ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView avatar;

  /**
   * A TextView found by R.id.content within this item's own tree.
   */
  @NonNull
  public final TextView content;

  private HomeBroadcastItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatar, @NonNull TextView content) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBroadcastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBroadcastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_broadcast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBroadcastItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: if avatar is found but content is not, id still holds R.id.content when the
    // break reaches the throw, so the message names content.
    missingId: {
      id = R.id.avatar;
      AvatarPlayerView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the item's root element to be a
      // LinearLayout.
      return new HomeBroadcastItemBinding((LinearLayout) rootView, avatar, content);
    }
    // Converts the failed id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
