/*
 * Holds the views of one gift_record_item row: a LinearLayout root with five TextViews (date,
 * giftNum, giftOffline, nickname, range), the giftImg ImageView and an AvatarPlayerView. bind
 * looks each child up by id and passes all seven to the private constructor, throwing on the first
 * one absent. The inflate overloads build the row from the layout and then call bind. Because the
 * views are resolved once here, later reads of the fields need no further tree searches.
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

public final class GiftRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final TextView giftOffline;

  @NonNull
  public final AvatarPlayerView giftRecordAvatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView range;

  private GiftRecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull ImageView giftImg, @NonNull TextView giftNum, @NonNull TextView giftOffline,
      @NonNull AvatarPlayerView giftRecordAvatar, @NonNull TextView nickname,
      @NonNull TextView range) {
    this.rootView = rootView;
    this.date = date;
    this.giftImg = giftImg;
    this.giftNum = giftNum;
    this.giftOffline = giftOffline;
    this.giftRecordAvatar = giftRecordAvatar;
    this.nickname = nickname;
    this.range = range;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the row the parent's layout params but leaves
   * adding it to the caller, which suits containers that add their own children.
   */
  @NonNull
  public static GiftRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftRecordItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.gift_img;
      ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.gift_num;
      TextView giftNum = ViewBindings.findChildViewById(rootView, id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.gift_offline;
      TextView giftOffline = ViewBindings.findChildViewById(rootView, id);
      if (giftOffline == null) {
        break missingId;
      }

      // The view carrying gift_record_avatar must be an AvatarPlayerView or a subclass, or the
      // generic lookup throws ClassCastException before the null check.
      id = R.id.gift_record_avatar;
      AvatarPlayerView giftRecordAvatar = ViewBindings.findChildViewById(rootView, id);
      if (giftRecordAvatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.range;
      TextView range = ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order, and the cast requires rootView to be a
      // LinearLayout. Binding a view inflated from a different layout fails either here or at the
      // first missing id.
      return new GiftRecordItemBinding((LinearLayout) rootView, date, giftImg, giftNum, giftOffline,
          giftRecordAvatar, nickname, range);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
