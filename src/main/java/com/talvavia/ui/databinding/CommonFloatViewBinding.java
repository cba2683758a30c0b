/*
 * Holds typed references into the common_float_view layout: a FrameLayout root with three image
 * views, a LinearLayout room_info_layout and three text views, tv_room_name, tv_rid and
 * tv_people_count. inflate builds the tree, optionally adds it to a parent, and hands it to bind.
 * bind resolves the seven children by id in a fixed order and throws a NullPointerException naming
 * the first that is absent.
 */
package com.talvavia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.R;

public final class CommonFloatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconRoomType;

  @NonNull
  public final ImageView imgOwnerAvatar;

  @NonNull
  public final ImageView imgPower;

  /**
   * The only container among the bound children; its own descendants with the listed ids are still
   * found by bind, which searches the whole subtree below rootView.
   */
  @NonNull
  public final LinearLayout roomInfoLayout;

  @NonNull
  public final TextView tvPeopleCount;

  @NonNull
  public final TextView tvRid;

  @NonNull
  public final TextView tvRoomName;

  private CommonFloatViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconRoomType,
      @NonNull ImageView imgOwnerAvatar, @NonNull ImageView imgPower,
      @NonNull LinearLayout roomInfoLayout, @NonNull TextView tvPeopleCount, @NonNull TextView tvRid,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.iconRoomType = iconRoomType;
    this.imgOwnerAvatar = imgOwnerAvatar;
    this.imgPower = imgPower;
    this.roomInfoLayout = roomInfoLayout;
    this.tvPeopleCount = tvPeopleCount;
    this.tvRid = tvRid;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent shape the root's layout parameters without
    // adding it; the addView below does that only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFloatViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // Lookup order is icon_room_type, img_owner_avatar, img_power, room_info_layout,
    // tv_people_count, tv_rid, tv_room_name; id tracks the current one, so with img_power and
    // tv_rid both absent the message names img_power.
    missingId: {
      id = R.id.icon_room_type;
      ImageView iconRoomType = ViewBindings.findChildViewById(rootView, id);
      if (iconRoomType == null) {
        break missingId;
      }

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

      id = R.id.room_info_layout;
      LinearLayout roomInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoLayout == null) {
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

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new CommonFloatViewBinding((FrameLayout) rootView, iconRoomType, imgOwnerAvatar,
          imgPower, roomInfoLayout, tvPeopleCount, tvRid, tvRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
