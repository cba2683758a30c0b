/*
 * Binds the stat_dialog layout: its LinearLayout root plus twelve descendant views, among them
 * text fields, images, two LinearLayout sections and a ViewPager2. The inflate overloads create
 * the view tree and delegate to bind. bind resolves each child by ID in a fixed order and
 * constructs the binding only when all twelve are present. Because the fields are final and
 * public, callers read and configure the views directly. Any change to the layout's IDs or view
 * types must be matched here, or binding fails when the dialog is created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

public final class StatDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final LinearLayout layoutOnline;

  @NonNull
  public final LinearLayout layoutPrivateRoom;

  @NonNull
  public final ImageView roomCover;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final ImageView roomOwnerType;

  @NonNull
  public final TextView tvAllRank;

  @NonNull
  public final TextView tvGiftRank;

  @NonNull
  public final TextView tvOnlineCount;

  @NonNull
  public final TextView tvOnlineTitle;

  /**
   * Typed as ViewPager2, so the view under R.id.viewPager2 must be a ViewPager2 or a subclass. The
   * lookup result is assigned through an inferred generic type, so a mismatch shows up as a
   * ClassCastException in bind.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private constructor; all thirteen references arrive already resolved and non-null from bind.
   */
  private StatDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView followCount,
      @NonNull ImageView iconClose, @NonNull LinearLayout layoutOnline,
      @NonNull LinearLayout layoutPrivateRoom, @NonNull ImageView roomCover,
      @NonNull TextView roomName, @NonNull ImageView roomOwnerType, @NonNull TextView tvAllRank,
      @NonNull TextView tvGiftRank, @NonNull TextView tvOnlineCount, @NonNull TextView tvOnlineTitle,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.followCount = followCount;
    this.iconClose = iconClose;
    this.layoutOnline = layoutOnline;
    this.layoutPrivateRoom = layoutPrivateRoom;
    this.roomCover = roomCover;
    this.roomName = roomName;
    this.roomOwnerType = roomOwnerType;
    this.tvAllRank = tvAllRank;
    this.tvGiftRank = tvGiftRank;
    this.tvOnlineCount = tvOnlineCount;
    this.tvOnlineTitle = tvOnlineTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach, so root is
    // always the dialog's own root view. The attach step is done by hand below.
    View root = inflater.inflate(R.layout.stat_dialog, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the single failure path runs after it. Setting id before every lookup means
    // the catch-all code knows which lookup failed without a separate variable per view.
    missingId: {
      id = R.id.follow_count;
      // findChildViewById searches the subtrees of rootView's children. Views nested inside
      // layout_online or layout_private_room are still found, as long as they sit below the root.
      TextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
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

      id = R.id.tv_all_rank;
      TextView tvAllRank = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRank == null) {
        break missingId;
      }

      id = R.id.tv_gift_rank;
      TextView tvGiftRank = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftRank == null) {
        break missingId;
      }

      id = R.id.tv_online_count;
      TextView tvOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCount == null) {
        break missingId;
      }

      // Reached only when the ten earlier lookups have all succeeded. A failure here reports
      // tv_online_title even if viewPager2 is also missing, since checking stops at the first gap.
      id = R.id.tv_online_title;
      TextView tvOnlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTitle == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Needs a LinearLayout root. If the layout's root element is changed to another type, this
      // cast throws ClassCastException.
      return new StatDialogBinding((LinearLayout) rootView, followCount, iconClose, layoutOnline,
          layoutPrivateRoom, roomCover, roomName, roomOwnerType, tvAllRank, tvGiftRank, tvOnlineCount,
          tvOnlineTitle, viewPager2);
    }
    // Resolves the numeric ID stored at the failing step into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
