/*
 * Gives typed access to a dialog layout whose root is a LinearLayout holding ten views of mixed
 * types. inflate builds the tree from the layout resource, bind finds every id beneath the root in
 * a fixed order, and the private constructor stores the results as final fields. Binding is all or
 * nothing: the first id not found makes bind throw with that id's resource name, so every field of
 * an existing instance is non-null. The object holds no other state.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TorviNoOnlineDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an AppCompatImageView at runtime; a plain ImageView at close_img fails the assignment
   * in bind with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final LinearLayout layoutOnline;

  @NonNull
  public final LinearLayout layoutPrivateRoom;

  /**
   * Typed FrameLayout, so the view at online_container must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout onlineContainer;

  @NonNull
  public final ImageView roomCover;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final ImageView roomOwnerType;

  @NonNull
  public final TextView tvOnlineCount;

  @NonNull
  public final TextView tvOnlineTitle;

  /**
   * Private so only bind creates instances, once all ten lookups have returned non-null views.
   */
  private TorviNoOnlineDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeImg, @NonNull TextView followCount,
      @NonNull LinearLayout layoutOnline, @NonNull LinearLayout layoutPrivateRoom,
      @NonNull FrameLayout onlineContainer, @NonNull ImageView roomCover,
      @NonNull TextView roomName, @NonNull ImageView roomOwnerType, @NonNull TextView tvOnlineCount,
      @NonNull TextView tvOnlineTitle) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.followCount = followCount;
    this.layoutOnline = layoutOnline;
    this.layoutPrivateRoom = layoutPrivateRoom;
    this.onlineContainer = onlineContainer;
    this.roomCover = roomCover;
    this.roomName = roomName;
    this.roomOwnerType = roomOwnerType;
    this.tvOnlineCount = tvOnlineCount;
    this.tvOnlineTitle = tvOnlineTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated LinearLayout root, the view to place in a dialog or container.
    return rootView;
  }

  @NonNull
  public static TorviNoOnlineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's XML layout_ attributes produce no
    // LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorviNoOnlineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root instead of the parent, which
    // is the view bind must search.
    View root = inflater.inflate(R.layout.blood_tower_online_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorviNoOnlineDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The order of lookups sets which id is reported when several are absent: close_img is named
      // before any later id such as tv_online_title.
      id = R.id.close_img;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.follow_count;
      TextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.layout_online;
      LinearLayout layoutOnline = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnline == null) {
        break missingId;
      }

      id = R.id.layout_private_room;
      LinearLayout layoutPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateRoom == null) {
        break missingId;
      }

      id = R.id.online_container;
      FrameLayout onlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (onlineContainer == null) {
        break missingId;
      }

      id = R.id.room_cover;
      ImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_owner_type;
      ImageView roomOwnerType = ViewBindings.findChildViewById(rootView, id);
      if (roomOwnerType == null) {
        break missingId;
      }

      id = R.id.tv_online_count;
      TextView tvOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCount == null) {
        break missingId;
      }

      id = R.id.tv_online_title;
      TextView tvOnlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTitle == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new TorviNoOnlineDialogBinding((LinearLayout) rootView, closeImg, followCount,
          layoutOnline, layoutPrivateRoom, onlineContainer, roomCover, roomName, roomOwnerType,
          tvOnlineCount, tvOnlineTitle);
    }
    // getResourceName gives the readable name for the failing id and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
