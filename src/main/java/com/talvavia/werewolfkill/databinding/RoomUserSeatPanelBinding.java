/*
 * Wraps the room_user_seat_panel layout, which holds twelve included seat cells, and exposes each
 * one as a RoomSeatItemBinding. The inflate overloads build the panel and pass it to bind, or a
 * caller can bind an existing panel. bind finds each seat include by id and binds it with
 * RoomSeatItemBinding.bind. That call validates the seat's own sixteen children under that seat
 * only, so all twelve seats can reuse the same child ids. Any missing seat, or a missing child
 * inside one, aborts the whole bind with an exception.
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

public final class RoomUserSeatPanelBinding implements ViewBinding {
  /**
   * Panel root returned by getRoot. bind casts the passed view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each seat field is a separate binding whose views are scoped to one include. user1.tvNo and
   * user2.tvNo are therefore different views even though they share an id.
   */
  @NonNull
  public final RoomSeatItemBinding user1;

  @NonNull
  public final RoomSeatItemBinding user10;

  @NonNull
  public final RoomSeatItemBinding user11;

  @NonNull
  public final RoomSeatItemBinding user12;

  @NonNull
  public final RoomSeatItemBinding user2;

  @NonNull
  public final RoomSeatItemBinding user3;

  @NonNull
  public final RoomSeatItemBinding user4;

  @NonNull
  public final RoomSeatItemBinding user5;

  @NonNull
  public final RoomSeatItemBinding user6;

  @NonNull
  public final RoomSeatItemBinding user7;

  @NonNull
  public final RoomSeatItemBinding user8;

  @NonNull
  public final RoomSeatItemBinding user9;

  /**
   * Parameters follow the order in which bind looks the seats up, with user10 to user12 placed
   * between user1 and user2. Callers inside this class must keep that order when passing
   * arguments.
   */
  private RoomUserSeatPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RoomSeatItemBinding user1,
      @NonNull RoomSeatItemBinding user10, @NonNull RoomSeatItemBinding user11,
      @NonNull RoomSeatItemBinding user12, @NonNull RoomSeatItemBinding user2,
      @NonNull RoomSeatItemBinding user3, @NonNull RoomSeatItemBinding user4,
      @NonNull RoomSeatItemBinding user5, @NonNull RoomSeatItemBinding user6,
      @NonNull RoomSeatItemBinding user7, @NonNull RoomSeatItemBinding user8,
      @NonNull RoomSeatItemBinding user9) {
    this.rootView = rootView;
    this.user1 = user1;
    this.user10 = user10;
    this.user11 = user11;
    this.user12 = user12;
    this.user2 = user2;
    this.user3 = user3;
    this.user4 = user4;
    this.user5 = user5;
    this.user6 = user6;
    this.user7 = user7;
    this.user8 = user8;
    this.user9 = user9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomUserSeatPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomUserSeatPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does so on request. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.room_user_seat_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomUserSeatPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // id is set before each seat lookup, so a null result breaks out with the id of the first
    // missing seat include.
    missingId: {
      id = R.id.user1;
      View user1 = ViewBindings.findChildViewById(rootView, id);
      if (user1 == null) {
        break missingId;
      }
      // Binding the seat immediately checks its children. A seat with a missing child makes
      // RoomSeatItemBinding.bind throw with that child's name, before later seats are looked up.
      RoomSeatItemBinding binding_user1 = RoomSeatItemBinding.bind(user1);

      // Seats are checked in the order user1, user10, user11, user12, then user2 to user9. If
      // user2 and user10 were both missing, user10 would be reported.
      id = R.id.user10;
      View user10 = ViewBindings.findChildViewById(rootView, id);
      if (user10 == null) {
        break missingId;
      }
      RoomSeatItemBinding binding_user10 = RoomSeatItemBinding.bind(user10);

      id = R.id.user11;
      View user11 = ViewBindings.findChildViewById(rootView, id);
      if (user11 == null) {
        break missingId;
      }
      RoomSeatItemBinding binding_user11 = RoomSeatItemBinding.bind(user11);

      id = R.id.user12;
      View user12 = ViewBindings.findChildViewById(rootView, id);
      if (user12 == null) {
        break missingId;
      }
      RoomSeatItemBinding binding_user12 = RoomSeatItemBinding.bind(user12);

      id = R.id.user2;
      View user2 = ViewBindings.findChildViewById(rootView, id);
      if (user2 == null) {
        break missingId;
      }
      RoomSeatItemBinding binding_user2 = RoomSeatItemBinding.bind(user2);

      id = R.id.user3;
      View user3 = ViewBindings.findChildViewById(rootView, id);
      if (user3 == null) {
        break missingId;
      }
      RoomSeatItemBinding binding_user3 = RoomSeatItemBinding.bind(user3);

      id = R.id.user4;
      View user4 = ViewBindings.findChildViewById(rootView, id);
      if (user4 == null) {
        break missingId;
      }
      RoomSeatItemBinding binding_user4 = RoomSeatItemBinding.bind(user4);

      id = R.id.user5;
      View user5 = ViewBindings.findChildViewById(rootView, id);
      if (user5 == null) {
        break missingId;
      }
      RoomSeatItemBinding binding_user5 = RoomSeatItemBinding.bind(user5);

      id = R.id.user6;
      View user6 = ViewBindings.findChildViewById(rootView, id);
      if (user6 == null) {
        break missingId;
      }
      RoomSeatItemBinding binding_user6 = RoomSeatItemBinding.bind(user6);

      id = R.id.user7;
      View user7 = ViewBindings.findChildViewById(rootView, id);
      if (user7 == null) {
        break missingId;
      }
      RoomSeatItemBinding binding_user7 = RoomSeatItemBinding.bind(user7);

      id = R.id.user8;
      View user8 = ViewBindings.findChildViewById(rootView, id);
      if (user8 == null) {
        break missingId;
      }
      RoomSeatItemBinding binding_user8 = RoomSeatItemBinding.bind(user8);

      id = R.id.user9;
      View user9 = ViewBindings.findChildViewById(rootView, id);
      if (user9 == null) {
        break missingId;
      }
      RoomSeatItemBinding binding_user9 = RoomSeatItemBinding.bind(user9);

      // Reached only when all twelve seats and all of their children were bound. The panel root
      // must be a ConstraintLayout for the cast to succeed.
      return new RoomUserSeatPanelBinding((ConstraintLayout) rootView, binding_user1, binding_user10,
          binding_user11, binding_user12, binding_user2, binding_user3, binding_user4, binding_user5,
          binding_user6, binding_user7, binding_user8, binding_user9);
    }
    // Names the first missing seat include by its resource name. A missing child inside a seat
    // never reaches here, because the nested bind throws first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
