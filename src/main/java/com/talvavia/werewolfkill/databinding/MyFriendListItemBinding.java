/*
 * Binds one friend-list row, a LinearLayout root holding an avatar, a selection icon, an index
 * title, a signature line and a user tag view, to typed fields. Inflation always passes through
 * bind, which resolves the five children in a fixed order. It builds the binding only when every
 * child is present and otherwise throws, naming the missing ID. The fields are final and public,
 * so callers set content on them directly, while getRoot gives the row view to attach. Rows that
 * were inflated elsewhere can be wrapped by calling bind alone.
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

public final class MyFriendListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView avatar;

  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final AppCompatTextView titleIndexTv;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final CommonUserTagView userTagView;

  /**
   * Callers cannot build this directly; bind supplies each argument only after a successful
   * lookup.
   */
  private MyFriendListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatar, @NonNull ImageView iconSelect,
      @NonNull AppCompatTextView titleIndexTv, @NonNull TextView tvSignature,
      @NonNull CommonUserTagView userTagView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.iconSelect = iconSelect;
    this.titleIndexTv = titleIndexTv;
    this.tvSignature = tvSignature;
    this.userTagView = userTagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFriendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the row itself is returned. If attachToParent is true,
    // parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.my_friend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFriendListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, carrying the ID of
    // the view that was not found.
    missingId: {
      id = R.id.avatar;
      AvatarPlayerView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.title_index_tv;
      AppCompatTextView titleIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (titleIndexTv == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.user_tag_view;
      CommonUserTagView userTagView = ViewBindings.findChildViewById(rootView, id);
      if (userTagView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new MyFriendListItemBinding((LinearLayout) rootView, avatar, iconSelect, titleIndexTv,
          tvSignature, userTagView);
    }
    // The message carries the full resource name; if both avatar and icon_select were absent, only
    // avatar would be named, since its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
