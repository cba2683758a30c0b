/*
 * Binds one group-list row, a ConstraintLayout holding an avatar, a family-tag frame with its own
 * image and text, an index title and the group name, to typed fields. Both inflate overloads
 * produce the root and pass it to bind. bind looks up the six children in field order and
 * constructs the binding only when all of them exist. The first missing child stops the sequence
 * and raises an exception that names it. The finished binding exposes final references, and
 * getRoot returns the row for the caller to attach or recycle.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class MyGroupListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarPlayerView avatar;

  @NonNull
  public final FrameLayout groupFamilyLayout;

  @NonNull
  public final AppCompatImageView ivGroupFamilyTag;

  @NonNull
  public final AppCompatTextView titleIndexTv;

  @NonNull
  public final AppCompatTextView tvGroupFamilyTag;

  @NonNull
  public final AppCompatTextView tvGroupName;

  /**
   * Private so that every instance comes from bind, where each argument has already been checked
   * against null.
   */
  private MyGroupListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPlayerView avatar, @NonNull FrameLayout groupFamilyLayout,
      @NonNull AppCompatImageView ivGroupFamilyTag, @NonNull AppCompatTextView titleIndexTv,
      @NonNull AppCompatTextView tvGroupFamilyTag, @NonNull AppCompatTextView tvGroupName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.groupFamilyLayout = groupFamilyLayout;
    this.ivGroupFamilyTag = ivGroupFamilyTag;
    this.titleIndexTv = titleIndexTv;
    this.tvGroupFamilyTag = tvGroupFamilyTag;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so the inflated root, not the parent, comes back; a
    // parent passed here only shapes layout parameters until addView below. Passing attachToParent
    // true with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.my_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGroupListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each step stores the ID before the lookup, so a break leaves id set to the failing one. For
    // example, with iv_group_family_tag absent, the first two lookups succeed, the third breaks,
    // and the exception names iv_group_family_tag even if later children are also absent.
    missingId: {
      id = R.id.avatar;
      AvatarPlayerView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.group_family_layout;
      FrameLayout groupFamilyLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupFamilyLayout == null) {
        break missingId;
      }

      id = R.id.iv_group_family_tag;
      AppCompatImageView ivGroupFamilyTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupFamilyTag == null) {
        break missingId;
      }

      id = R.id.title_index_tv;
      AppCompatTextView titleIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (titleIndexTv == null) {
        break missingId;
      }

      id = R.id.tv_group_family_tag;
      AppCompatTextView tvGroupFamilyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupFamilyTag == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppCompatTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new MyGroupListItemBinding((ConstraintLayout) rootView, avatar, groupFamilyLayout,
          ivGroupFamilyTag, titleIndexTv, tvGroupFamilyTag, tvGroupName);
    }
    // Turns the numeric ID into its package-qualified name, such as
    // "com.talvavia.werewolfkill:id/tv_group_name", for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
