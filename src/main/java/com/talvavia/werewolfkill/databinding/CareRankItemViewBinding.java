/*
 * Holds typed references to the LinearLayout root of care_rank_item_view and its avatar, charm and
 * nickname children. Callers obtain an instance through inflate, which creates the view tree and
 * passes it to bind, or by calling bind on a tree they already have. bind fails fast with an
 * exception naming the first child it cannot find, so a binding always has all three views.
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

public final class CareRankItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView avatar;

  @NonNull
  public final TextView charm;

  @NonNull
  public final TextView nickname;

  /**
   * Only bind calls this, and only once all three children are non-null.
   */
  private CareRankItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatar, @NonNull TextView charm, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.charm = charm;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareRankItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareRankItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the returned view is always the layout root. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.care_rank_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareRankItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // With avatar present but charm missing, id is charm when the block is left, and nickname is
    // never looked up.
    missingId: {
      id = R.id.avatar;
      AvatarPlayerView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.charm;
      TextView charm = ViewBindings.findChildViewById(rootView, id);
      if (charm == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // ClassCastException results if the root passed in is not a LinearLayout.
      return new CareRankItemViewBinding((LinearLayout) rootView, avatar, charm, nickname);
    }
    // Converts the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
