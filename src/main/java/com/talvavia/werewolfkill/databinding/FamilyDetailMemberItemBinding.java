/*
 * Binds one member entry layout: a ConstraintLayout holding an avatar view, an identity image and
 * a name text. FamilyDetailActivityBinding calls bind on each of its four included member views,
 * and the layout can also be inflated alone through inflate. bind checks the three views in order
 * and throws a NullPointerException naming the first missing ID.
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
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class FamilyDetailMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final ImageView imgIdentity;

  @NonNull
  public final TextView tvName;

  private FamilyDetailMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull ImageView imgIdentity,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgIdentity = imgIdentity;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDetailMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyDetailMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root; the addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.family_detail_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDetailMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break from any check lets the message below name exactly
    // that view; for example, a missing imgIdentity leaves id at R.id.imgIdentity and tvName is
    // never looked up.
    missingId: {
      id = R.id.avatarView;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgIdentity;
      ImageView imgIdentity = ViewBindings.findChildViewById(rootView, id);
      if (imgIdentity == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FamilyDetailMemberItemBinding((ConstraintLayout) rootView, avatarView,
          imgIdentity, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
