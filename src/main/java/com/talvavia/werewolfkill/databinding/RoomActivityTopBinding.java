/*
 * Binds room_activity_top, the only layout among these bindings with a LinearLayout root, so
 * getRoot returns that type and bind casts to it. bind resolves thirteen required children by id
 * in the same order as the fields and stops at the first one absent, throwing a
 * NullPointerException with its resource name. Only a complete set reaches the private
 * constructor, so every public field is non-null. RoomActivityBinding gets an instance through
 * bind on its layout_top child, and inflate covers standalone use.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomActivityTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconFavor;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgQuite;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutRoomInfo;

  @NonNull
  public final LinearLayout layoutVisit;

  /**
   * A Space draws nothing but still must exist under space_status_bar, because bind treats it like
   * every other required view.
   */
  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomName;

  /**
   * Held as an ImageView, unlike the TextView fields around it; the lookup in bind casts to
   * ImageView, so the layout must match.
   */
  @NonNull
  public final ImageView tvRoomOwnerType;

  @NonNull
  public final TextView tvRoomPrivate;

  @NonNull
  public final TextView tvViewerCount;

  private RoomActivityTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconFavor,
      @NonNull ImageView imgCall, @NonNull ImageView imgQuite, @NonNull ImageView imgSetting,
      @NonNull LinearLayout layoutMenu, @NonNull LinearLayout layoutRoomInfo,
      @NonNull LinearLayout layoutVisit, @NonNull Space spaceStatusBar, @NonNull TextView tvRoomId,
      @NonNull TextView tvRoomName, @NonNull ImageView tvRoomOwnerType,
      @NonNull TextView tvRoomPrivate, @NonNull TextView tvViewerCount) {
    this.rootView = rootView;
    this.iconFavor = iconFavor;
    this.imgCall = imgCall;
    this.imgQuite = imgQuite;
    this.imgSetting = imgSetting;
    this.layoutMenu = layoutMenu;
    this.layoutRoomInfo = layoutRoomInfo;
    this.layoutVisit = layoutVisit;
    this.spaceStatusBar = spaceStatusBar;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
    this.tvRoomOwnerType = tvRoomOwnerType;
    this.tvRoomPrivate = tvRoomPrivate;
    this.tvViewerCount = tvViewerCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout rather than View, so callers can use LinearLayout methods on the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static RoomActivityTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; a parent, when given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.room_activity_top, parent, false);
    // Calls addView on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityTopBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so after a break id names the first missing view; later
    // ids are never checked.
    missingId: {
      id = R.id.icon_favor;
      // findChildViewById casts to the declared type, so a view of another class under this id
      // throws ClassCastException, not the missing-view error.
      ImageView iconFavor = ViewBindings.findChildViewById(rootView, id);
      if (iconFavor == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_quite;
      ImageView imgQuite = ViewBindings.findChildViewById(rootView, id);
      if (imgQuite == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_room_info;
      LinearLayout layoutRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInfo == null) {
        break missingId;
      }

      id = R.id.layout_visit;
      LinearLayout layoutVisit = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisit == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_owner_type;
      ImageView tvRoomOwnerType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomOwnerType == null) {
        break missingId;
      }

      id = R.id.tv_room_private;
      TextView tvRoomPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPrivate == null) {
        break missingId;
      }

      id = R.id.tv_viewer_count;
      TextView tvViewerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewerCount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all thirteen
      // children were found.
      return new RoomActivityTopBinding((LinearLayout) rootView, iconFavor, imgCall, imgQuite,
          imgSetting, layoutMenu, layoutRoomInfo, layoutVisit, spaceStatusBar, tvRoomId, tvRoomName,
          tvRoomOwnerType, tvRoomPrivate, tvViewerCount);
    }
    // Resolves the stored id to its resource name, for example one ending in id/tv_viewer_count
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
