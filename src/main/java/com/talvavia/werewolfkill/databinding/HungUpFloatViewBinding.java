/*
 * Binds the hung_up_float_view layout, whose FrameLayout root holds two ImageViews and three
 * TextViews. inflate builds the tree and passes its root to bind, which finds the five children by
 * id in field order and throws on the first one absent. The private constructor then stores them
 * for the binding's lifetime.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class HungUpFloatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgOwnerAvatar;

  @NonNull
  public final ImageView imgPower;

  @NonNull
  public final TextView tvPeopleCount;

  @NonNull
  public final TextView tvRid;

  @NonNull
  public final TextView tvRoomName;

  private HungUpFloatViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgOwnerAvatar,
      @NonNull ImageView imgPower, @NonNull TextView tvPeopleCount, @NonNull TextView tvRid,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.imgOwnerAvatar = imgOwnerAvatar;
    this.imgPower = imgPower;
    this.tvPeopleCount = tvPeopleCount;
    this.tvRid = tvRid;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied until the caller adds it
   * somewhere with its own params.
   */
  @NonNull
  public static HungUpFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HungUpFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, not parent. Attaching
    // happens just after, when asked; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hung_up_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree containing these ids can be bound. img_owner_avatar is checked first, so if it
   * and tv_rid are both absent, the message names only img_owner_avatar.
   */
  @NonNull
  public static HungUpFloatViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_owner_avatar;
      ImageView imgOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.img_power;
      ImageView imgPower = ViewBindings.findChildViewById(rootView, id);
      if (imgPower == null) {
        break missingId;
      }

      id = R.id.tv_people_count;
      TextView tvPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleCount == null) {
        break missingId;
      }

      id = R.id.tv_rid;
      TextView tvRid = ViewBindings.findChildViewById(rootView, id);
      if (tvRid == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      return new HungUpFloatViewBinding((FrameLayout) rootView, imgOwnerAvatar, imgPower,
          tvPeopleCount, tvRid, tvRoomName);
    }
    // Turns the numeric id into its resource name, for example one ending in id/tv_room_name, so
    // the message points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
