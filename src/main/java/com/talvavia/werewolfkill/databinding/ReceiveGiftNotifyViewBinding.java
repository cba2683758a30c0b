/*
 * Gives typed access to the receive_gift_notify_view layout: a LinearLayout root holding a custom
 * AvatarPlayerView, an ImageView and five TextViews. Callers obtain an instance through inflate,
 * which inflates, optionally attaches to the parent and then calls bind, or through bind on an
 * existing view. bind fails fast with an exception naming the first required id it cannot find, so
 * the object exists only when all seven children do.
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

public final class ReceiveGiftNotifyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own AvatarPlayerView, so the view with this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final TextView tvActionTips;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFromNickName;

  @NonNull
  public final TextView tvNumPre;

  @NonNull
  public final TextView tvToNickName;

  /**
   * Reached only from bind, with every argument already checked for null.
   */
  private ReceiveGiftNotifyViewBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull ImageView imgGift,
      @NonNull TextView tvActionTips, @NonNull TextView tvCount, @NonNull TextView tvFromNickName,
      @NonNull TextView tvNumPre, @NonNull TextView tvToNickName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgGift = imgGift;
    this.tvActionTips = tvActionTips;
    this.tvCount = tvCount;
    this.tvFromNickName = tvFromNickName;
    this.tvNumPre = tvNumPre;
    this.tvToNickName = tvToNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveGiftNotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiveGiftNotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a non-null parent shape
    // the layout params. Attaching, when asked for, is done by addView just below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.receive_gift_notify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiveGiftNotifyViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from avatarView down to tvToNickName, and id is overwritten before each one. If
    // tv_count and tv_to_nick_name were both absent, the break at tv_count would leave id equal to
    // R.id.tv_count, and only that name would appear in the message.
    missingId: {
      id = R.id.avatarView;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.tv_action_tips;
      TextView tvActionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTips == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_from_nick_name;
      TextView tvFromNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromNickName == null) {
        break missingId;
      }

      id = R.id.tv_num_pre;
      TextView tvNumPre = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPre == null) {
        break missingId;
      }

      id = R.id.tv_to_nick_name;
      TextView tvToNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvToNickName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens last, so a missing child is reported before a
      // wrong root type would be.
      return new ReceiveGiftNotifyViewBinding((LinearLayout) rootView, avatarView, imgGift,
          tvActionTips, tvCount, tvFromNickName, tvNumPre, tvToNickName);
    }
    // getResourceName yields the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/tv_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
