/*
 * Binds a friend_list_item row: it finds the five required children inside a LinearLayout root and
 * keeps them as final fields. inflate produces a fresh row and hands it to bind, while bind alone
 * can wrap a row that already exists. bind checks the IDs in declaration order and creates the
 * binding only when all five are present. Otherwise it throws with the name of the first missing
 * one.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CommonUserTagView;

public final class FriendListItemBinding implements ViewBinding {
  /**
   * The row's root, cast from the view passed to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView friendAvatar;

  @NonNull
  public final ImageView iconSelected;

  @NonNull
  public final AppCompatTextView titleIndexTv;

  @NonNull
  public final TextView userSignature;

  @NonNull
  public final CommonUserTagView userTagView;

  private FriendListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView friendAvatar, @NonNull ImageView iconSelected,
      @NonNull AppCompatTextView titleIndexTv, @NonNull TextView userSignature,
      @NonNull CommonUserTagView userTagView) {
    this.rootView = rootView;
    this.friendAvatar = friendAvatar;
    this.iconSelected = iconSelected;
    this.titleIndexTv = titleIndexTv;
    this.userSignature = userSignature;
    this.userTagView = userTagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListItemBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return to the throw, and the value left in id
    // identifies which child was absent.
    missingId: {
      id = R.id.friend_avatar;
      AvatarPlayerView friendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (friendAvatar == null) {
        break missingId;
      }

      id = R.id.icon_selected;
      ImageView iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.title_index_tv;
      AppCompatTextView titleIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (titleIndexTv == null) {
        break missingId;
      }

      id = R.id.user_signature;
      TextView userSignature = ViewBindings.findChildViewById(rootView, id);
      if (userSignature == null) {
        break missingId;
      }

      // This ID is spelled in camelCase unlike the other four IDs in this row, but the field name
      // comes out the same as the ID either way.
      id = R.id.userTagView;
      CommonUserTagView userTagView = ViewBindings.findChildViewById(rootView, id);
      if (userTagView == null) {
        break missingId;
      }

      return new FriendListItemBinding((LinearLayout) rootView, friendAvatar, iconSelected,
          titleIndexTv, userSignature, userTagView);
    }
    // If user_signature is missing, id is still user_signature when control arrives here, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FriendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from parent when one is
    // given. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.friend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
