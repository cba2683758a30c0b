/*
 * Holds typed references to the ten child views of the room_list_item_avalon layout under a
 * ConstraintLayout root. Inflating through either overload ends in bind, which resolves each child
 * by id in declaration order and builds the holder only if every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id it could not find. Fields are final and
 * public, so callers read views directly after one successful bind.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomListItemAvalonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any kind of view carrying divider1 satisfies the lookup; the typed
   * fields below also require a matching class.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final HorizontalScrollView layoutRoomInfo;

  @NonNull
  public final TextView tvRoomInfo1;

  @NonNull
  public final TextView tvRoomInfo2;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomType;

  @NonNull
  public final TextView tvState;

  private RoomListItemAvalonBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView ivCover, @NonNull ImageView ivLock,
      @NonNull HorizontalScrollView layoutRoomInfo, @NonNull TextView tvRoomInfo1,
      @NonNull TextView tvRoomInfo2, @NonNull TextView tvRoomName, @NonNull TextView tvRoomType,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.layoutRoomInfo = layoutRoomInfo;
    this.tvRoomInfo1 = tvRoomInfo1;
    this.tvRoomInfo2 = tvRoomInfo2;
    this.tvRoomName = tvRoomName;
    this.tvRoomType = tvRoomType;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListItemAvalonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomListItemAvalonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true, so the inflater returns the
    // layout root itself; the parent is still given so layout params can be built from it.
    View root = inflater.inflate(R.layout.room_list_item_avalon, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListItemAvalonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order below and stop at the first miss, so if both ivLock and tvState are
    // absent only ivLock is reported.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // If a view with this id exists but is not an ImageView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.layoutRoomInfo;
      HorizontalScrollView layoutRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInfo == null) {
        break missingId;
      }

      id = R.id.tvRoomInfo1;
      TextView tvRoomInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomInfo1 == null) {
        break missingId;
      }

      id = R.id.tvRoomInfo2;
      TextView tvRoomInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomInfo2 == null) {
        break missingId;
      }

      // tvRoomName, tvRoomType and tvState use the same ids as the fields of the same name in
      // RoomListItemBinding and RoomListItemTorviNoBinding.
      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvRoomType;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if bind is handed a root of
      // another type.
      return new RoomListItemAvalonBinding((ConstraintLayout) rootView, divider1, divider2, ivCover,
          ivLock, layoutRoomInfo, tvRoomInfo1, tvRoomInfo2, tvRoomName, tvRoomType, tvState);
    }
    // Here id holds the failed lookup; a missing tvRoomInfo2, for example, leaves id equal to
    // R.id.tvRoomInfo2, and the message ends with its resource name of the form
    // package:id/tvRoomInfo2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
