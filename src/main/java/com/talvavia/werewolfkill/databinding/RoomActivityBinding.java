/*
 * Binds the room_activity layout, whose fields are five included sub-layouts rather than single
 * widgets. bind finds each container by id and at once runs the matching child binding's bind on
 * it, so every child binding is built before this instance exists. A missing container throws a
 * NullPointerException naming its id; the Bg, Bottom and Top child bindings apply the same check
 * to their own views.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested views are reached through these child bindings, for example layoutTop.tvRoomName.
   */
  @NonNull
  public final RoomGameCenterBinding gameCenter;

  @NonNull
  public final RoomActivityBgBinding layoutBg;

  @NonNull
  public final RoomActivityBottomBinding layoutBottom;

  @NonNull
  public final RoomActivityTopBinding layoutTop;

  @NonNull
  public final RoomUserSeatPanelBinding userSeatPanel;

  private RoomActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoomGameCenterBinding gameCenter, @NonNull RoomActivityBgBinding layoutBg,
      @NonNull RoomActivityBottomBinding layoutBottom, @NonNull RoomActivityTopBinding layoutTop,
      @NonNull RoomUserSeatPanelBinding userSeatPanel) {
    this.rootView = rootView;
    this.gameCenter = gameCenter;
    this.layoutBg = layoutBg;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.userSeatPanel = userSeatPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the value passed to bind is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.room_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_center;
      // Found as plain View, since it is only passed on to the child binding's bind.
      View gameCenter = ViewBindings.findChildViewById(rootView, id);
      if (gameCenter == null) {
        break missingId;
      }
      // Binding each child before the next lookup fixes the error order: a failure in
      // RoomActivityBgBinding.bind surfaces before layout_bottom is even searched.
      RoomGameCenterBinding binding_gameCenter = RoomGameCenterBinding.bind(gameCenter);

      id = R.id.layout_bg;
      View layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }
      RoomActivityBgBinding binding_layoutBg = RoomActivityBgBinding.bind(layoutBg);

      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      RoomActivityBottomBinding binding_layoutBottom = RoomActivityBottomBinding.bind(layoutBottom);

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      RoomActivityTopBinding binding_layoutTop = RoomActivityTopBinding.bind(layoutTop);

      id = R.id.user_seat_panel;
      View userSeatPanel = ViewBindings.findChildViewById(rootView, id);
      if (userSeatPanel == null) {
        break missingId;
      }
      RoomUserSeatPanelBinding binding_userSeatPanel = RoomUserSeatPanelBinding.bind(userSeatPanel);

      // Reached only when all five containers were found and their child bindings built; the root
      // must be a ConstraintLayout or the cast throws.
      return new RoomActivityBinding((ConstraintLayout) rootView, binding_gameCenter,
          binding_layoutBg, binding_layoutBottom, binding_layoutTop, binding_userSeatPanel);
    }
    // id still holds the container id that was not found; an exception raised inside a child's
    // bind propagates from that call and skips this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
