/*
 * Binds the tree of R.layout.add_friend_pop, with a LinearLayout root, to two text-view fields.
 * inflate builds the tree and passes it to bind. bind requires both tv_invite_wx and
 * tv_search_friend, in that order, and throws a NullPointerException naming the first one missing.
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

public final class AddFriendPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInviteWx;

  @NonNull
  public final TextView tvSearchFriend;

  private AddFriendPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInviteWx,
      @NonNull TextView tvSearchFriend) {
    this.rootView = rootView;
    this.tvInviteWx = tvInviteWx;
    this.tvSearchFriend = tvSearchFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached; the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if attachToParent is true, the root is added below and parent must not
    // be null.
    View root = inflater.inflate(R.layout.add_friend_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both ids are absent the error names tv_invite_wx.
      id = R.id.tv_invite_wx;
      TextView tvInviteWx = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteWx == null) {
        break missingId;
      }

      id = R.id.tv_search_friend;
      TextView tvSearchFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchFriend == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new AddFriendPopBinding((LinearLayout) rootView, tvInviteWx, tvSearchFriend);
    }
    // id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
