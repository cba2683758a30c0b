/*
 * Holds typed references to the views of the lovers_activity_gift layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree and hand its root to bind. bind looks up
 * six child views by id in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. Otherwise it returns an instance whose fields all point into that one
 * tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.FlashTextView;

public final class LoversActivityGiftBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind fills it by casting the passed view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final TextView giftOffline;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final FlashTextView tvName;

  @NonNull
  public final TextView tvTime;

  private LoversActivityGiftBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull TextView giftOffline,
      @NonNull ImageView imgGift, @NonNull TextView tvCount, @NonNull FlashTextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.giftOffline = giftOffline;
    this.imgGift = imgGift;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoversActivityGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoversActivityGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by addView below, so attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.lovers_activity_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoversActivityGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labelled block
    // leaves id naming the first view that was not found; later views are not searched.
    missingId: {
      id = R.id.avatar_view;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.gift_offline;
      TextView giftOffline = ViewBindings.findChildViewById(rootView, id);
      if (giftOffline == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FlashTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LoversActivityGiftBinding((LinearLayout) rootView, avatarView, giftOffline,
          imgGift, tvCount, tvName, tvTime);
    }
    // For example, if img_gift is absent, id still holds R.id.img_gift and the message ends with
    // its full resource name, such as package:id/img_gift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
