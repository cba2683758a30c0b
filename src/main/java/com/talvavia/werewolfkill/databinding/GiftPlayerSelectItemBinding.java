/*
 * Wraps the gift_player_select_item layout: bind resolves ivAvatar, the ivAvatarSelectedBg
 * ImageView, the nameHelpLine Space and tvName, then stores them with the ConstraintLayout root in
 * final fields. The inflate overloads create the tree and delegate to bind, so every instance
 * comes from bind and holds one view per field.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class GiftPlayerSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarSelectedBg;

  @NonNull
  public final Space nameHelpLine;

  @NonNull
  public final AppCompatTextView tvName;

  private GiftPlayerSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull ImageView ivAvatarSelectedBg,
      @NonNull Space nameHelpLine, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarSelectedBg = ivAvatarSelectedBg;
    this.nameHelpLine = nameHelpLine;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPlayerSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPlayerSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_player_select_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it. The
    // one-argument inflate passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPlayerSelectItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the resource it
    // was looking for, so the code after the block can name it. Lookups run in field order: if
    // both iv_avatar and tv_name are absent, the message names iv_avatar.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById is generic in its return type, so a view that has this id but is not an
      // AppCompatImageView fails with ClassCastException here, not with the missing-view error.
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_selected_bg;
      ImageView ivAvatarSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSelectedBg == null) {
        break missingId;
      }

      id = R.id.nameHelpLine;
      Space nameHelpLine = ViewBindings.findChildViewById(rootView, id);
      if (nameHelpLine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new GiftPlayerSelectItemBinding((ConstraintLayout) rootView, ivAvatar,
          ivAvatarSelectedBg, nameHelpLine, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
