/*
 * Binds the wk_avatar_mentor_view layout, which inflate adds directly into a required parent;
 * parent then acts as the root passed to bind. bind finds the avatar view and then the mentor_ship
 * image among the root's children. It throws naming the first id that is absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class WkAvatarMentorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarPlayerView avatar;

  @NonNull
  public final ImageView mentorShip;

  private WkAvatarMentorViewBinding(@NonNull View rootView, @NonNull AvatarPlayerView avatar,
      @NonNull ImageView mentorShip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.mentorShip = mentorShip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WkAvatarMentorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since the annotation alone does not stop one reaching
    // here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wk_avatar_mentor_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WkAvatarMentorViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early skips the constructor. id still holds whichever lookup failed, so
    // the thrown message names that id; if avatar is missing, mentor_ship is never searched for.
    missingId: {
      id = R.id.avatar;
      AvatarPlayerView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.mentor_ship;
      ImageView mentorShip = ViewBindings.findChildViewById(rootView, id);
      if (mentorShip == null) {
        break missingId;
      }

      return new WkAvatarMentorViewBinding(rootView, avatar, mentorShip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
