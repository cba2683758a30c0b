/*
 * Binds the room_activity_bg layout: two ImageViews and a plain View found by id under a
 * ConstraintLayout root. RoomActivityBinding reaches it by calling bind on its layout_bg child,
 * and inflate offers the same path for standalone use; both end in the same required-view checks.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomActivityBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGameRoomBg;

  @NonNull
  public final ImageView imgGameRoomTopBg;

  /**
   * Typed as plain View, so any widget class under view_center_square satisfies the lookup.
   */
  @NonNull
  public final View viewCenterSquare;

  private RoomActivityBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgGameRoomBg, @NonNull ImageView imgGameRoomTopBg,
      @NonNull View viewCenterSquare) {
    this.rootView = rootView;
    this.imgGameRoomBg = imgGameRoomBg;
    this.imgGameRoomTopBg = imgGameRoomTopBg;
    this.viewCenterSquare = viewCenterSquare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams; attaching is a separate step so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.room_activity_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityBgBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor; id then names the first of the three views
    // that was missing.
    missingId: {
      id = R.id.img_game_room_bg;
      ImageView imgGameRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (imgGameRoomBg == null) {
        break missingId;
      }

      id = R.id.img_game_room_top_bg;
      ImageView imgGameRoomTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgGameRoomTopBg == null) {
        break missingId;
      }

      id = R.id.view_center_square;
      View viewCenterSquare = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterSquare == null) {
        break missingId;
      }

      return new RoomActivityBgBinding((ConstraintLayout) rootView, imgGameRoomBg,
          imgGameRoomTopBg, viewCenterSquare);
    }
    // Reports the missing view by resource name, so a layout that drops one of these ids fails at
    // bind time with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
