/*
 * Gives typed access to the views of the room_hall_activity layout. Its LinearLayout root contains
 * images, text views, a LinearLayout group, a MagicIndicator with a separate background view, and
 * a ViewPager2. The inflate overloads create the tree and call bind, which finds each child by id
 * in a fixed order and throws for the first one absent. Only a complete set reaches the private
 * constructor. The binding holds nothing but the final view references and does not connect the
 * indicator to the pager or give the pager content.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RoomHallActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the age_remind element must inflate to
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView ageRemind;

  @NonNull
  public final TextView bloodRoomState;

  @NonNull
  public final ImageView imgBegin;

  @NonNull
  public final ImageView ivCreateRoom;

  @NonNull
  public final ImageView ivMatchRoom;

  @NonNull
  public final ImageView ivSearchRoom;

  @NonNull
  public final LinearLayout layoutBegin;

  /**
   * MagicIndicator comes from an external library. bind treats it like any other child, checking
   * only that a view with this id exists and has this type.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View magicIndicatorBg;

  @NonNull
  public final TextView tvBegin;

  @NonNull
  public final ViewPager2 viewPager2;

  private RoomHallActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ageRemind, @NonNull TextView bloodRoomState,
      @NonNull ImageView imgBegin, @NonNull ImageView ivCreateRoom, @NonNull ImageView ivMatchRoom,
      @NonNull ImageView ivSearchRoom, @NonNull LinearLayout layoutBegin,
      @NonNull MagicIndicator magicIndicator, @NonNull View magicIndicatorBg,
      @NonNull TextView tvBegin, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ageRemind = ageRemind;
    this.bloodRoomState = bloodRoomState;
    this.imgBegin = imgBegin;
    this.ivCreateRoom = ivCreateRoom;
    this.ivMatchRoom = ivMatchRoom;
    this.ivSearchRoom = ivSearchRoom;
    this.layoutBegin = layoutBegin;
    this.magicIndicator = magicIndicator;
    this.magicIndicatorBg = magicIndicatorBg;
    this.tvBegin = tvBegin;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomHallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomHallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams. Attaching is left to addView below so
    // that the inflated root is what gets bound and returned.
    View root = inflater.inflate(R.layout.room_hall_activity, parent, false);
    // Passing true together with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a failed lookup throws with the view already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static RoomHallActivityBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.age_remind;
      // A view with id age_remind that is not an AppCompatImageView throws ClassCastException on
      // this assignment, not the missing-view exception.
      AppCompatImageView ageRemind = ViewBindings.findChildViewById(rootView, id);
      if (ageRemind == null) {
        break missingId;
      }

      id = R.id.blood_room_state;
      TextView bloodRoomState = ViewBindings.findChildViewById(rootView, id);
      if (bloodRoomState == null) {
        break missingId;
      }

      id = R.id.img_begin;
      ImageView imgBegin = ViewBindings.findChildViewById(rootView, id);
      if (imgBegin == null) {
        break missingId;
      }

      id = R.id.iv_create_room;
      ImageView ivCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateRoom == null) {
        break missingId;
      }

      id = R.id.iv_match_room;
      ImageView ivMatchRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchRoom == null) {
        break missingId;
      }

      id = R.id.iv_search_room;
      ImageView ivSearchRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRoom == null) {
        break missingId;
      }

      id = R.id.layout_begin;
      LinearLayout layoutBegin = ViewBindings.findChildViewById(rootView, id);
      if (layoutBegin == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.magic_indicator_bg;
      View magicIndicatorBg = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorBg == null) {
        break missingId;
      }

      id = R.id.tv_begin;
      TextView tvBegin = ViewBindings.findChildViewById(rootView, id);
      if (tvBegin == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      // Last of the eleven lookups; getting past it means every child was found.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws even though all children were
      // found.
      return new RoomHallActivityBinding((LinearLayout) rootView, ageRemind, bloodRoomState,
          imgBegin, ivCreateRoom, ivMatchRoom, ivSearchRoom, layoutBegin, magicIndicator,
          magicIndicatorBg, tvBegin, viewPager2);
    }
    // For a missing ViewPager2, for instance, the message ends with a name of the form
    // package:id/viewPager2, taken from the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
