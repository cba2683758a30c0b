/*
 * Wraps the room_game_center_role_btn layout, whose LinearLayout root holds three ImageView
 * children that bind resolves by id. Either inflate overload creates the tree and hands it to
 * bind, and bind can also wrap a tree inflated elsewhere. The fields are fixed once the private
 * constructor stores them.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomGameCenterRoleBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBongButton;

  @NonNull
  public final ImageView imgExitWater;

  @NonNull
  public final ImageView imgSendGift;

  private RoomGameCenterRoleBtnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBongButton, @NonNull ImageView imgExitWater,
      @NonNull ImageView imgSendGift) {
    this.rootView = rootView;
    this.imgBongButton = imgBongButton;
    this.imgExitWater = imgExitWater;
    this.imgSendGift = imgSendGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterRoleBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterRoleBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below through addView. Passing
    // true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.room_game_center_role_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameCenterRoleBtnBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run img_bong_button, img_exit_water, then img_send_gift. If the first two are both
      // missing, only img_bong_button is named in the exception.
      id = R.id.img_bong_button;
      ImageView imgBongButton = ViewBindings.findChildViewById(rootView, id);
      if (imgBongButton == null) {
        break missingId;
      }

      id = R.id.img_exit_water;
      ImageView imgExitWater = ViewBindings.findChildViewById(rootView, id);
      if (imgExitWater == null) {
        break missingId;
      }

      id = R.id.img_send_gift;
      ImageView imgSendGift = ViewBindings.findChildViewById(rootView, id);
      if (imgSendGift == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root is not a LinearLayout, even when all
      // three children were found.
      return new RoomGameCenterRoleBtnBinding((LinearLayout) rootView, imgBongButton, imgExitWater,
          imgSendGift);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
