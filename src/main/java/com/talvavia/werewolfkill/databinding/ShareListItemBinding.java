/*
 * Gives typed access to the share_list_item resource: a ConstraintLayout root and seven children,
 * including the custom AvatarPlayerView and CommonUserTagView widgets. inflate turns the layout
 * into a tree, and bind resolves each child by id in declaration order, throwing a
 * NullPointerException that names the first id it cannot find. The private constructor runs only
 * when all seven are present, so a built instance never has a null field.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CommonUserTagView;

public final class ShareListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space familyGroupTagHelpLine;

  @NonNull
  public final AvatarPlayerView friendAvatar;

  @NonNull
  public final AppCompatImageView ivGroupTag;

  @NonNull
  public final AppCompatTextView shareBtn;

  @NonNull
  public final AppCompatTextView tvGroupName;

  @NonNull
  public final AppCompatTextView tvGroupTag;

  @NonNull
  public final CommonUserTagView userTagView;

  private ShareListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space familyGroupTagHelpLine, @NonNull AvatarPlayerView friendAvatar,
      @NonNull AppCompatImageView ivGroupTag, @NonNull AppCompatTextView shareBtn,
      @NonNull AppCompatTextView tvGroupName, @NonNull AppCompatTextView tvGroupTag,
      @NonNull CommonUserTagView userTagView) {
    this.rootView = rootView;
    this.familyGroupTagHelpLine = familyGroupTagHelpLine;
    this.friendAvatar = friendAvatar;
    this.ivGroupTag = ivGroupTag;
    this.shareBtn = shareBtn;
    this.tvGroupName = tvGroupName;
    this.tvGroupTag = tvGroupTag;
    this.userTagView = userTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent only contributes
    // LayoutParams, and attaching is done by addView when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.share_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareListItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that, after any break, the code below can name it. With
    // family_group_tag_help_line and share_btn both absent, family_group_tag_help_line is reported
    // because it is tried first.
    missingId: {
      id = R.id.family_group_tag_help_line;
      Space familyGroupTagHelpLine = ViewBindings.findChildViewById(rootView, id);
      if (familyGroupTagHelpLine == null) {
        break missingId;
      }

      id = R.id.friend_avatar;
      // The found view is assigned straight to AvatarPlayerView. If the view with this id had
      // another class, a ClassCastException would be thrown here instead of the missing-view
      // error.
      AvatarPlayerView friendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (friendAvatar == null) {
        break missingId;
      }

      id = R.id.iv_group_tag;
      AppCompatImageView ivGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupTag == null) {
        break missingId;
      }

      id = R.id.share_btn;
      AppCompatTextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppCompatTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_tag;
      AppCompatTextView tvGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTag == null) {
        break missingId;
      }

      id = R.id.user_tag_view;
      // Last check; passing it means all seven children exist and the constructor below can run.
      CommonUserTagView userTagView = ViewBindings.findChildViewById(rootView, id);
      if (userTagView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ShareListItemBinding((ConstraintLayout) rootView, familyGroupTagHelpLine,
          friendAvatar, ivGroupTag, shareBtn, tvGroupName, tvGroupTag, userTagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
