/*
 * Binds the Avalon room screen layout. It exposes five plain views (barrage frame, message list,
 * background image, assassinate label and jump-to-newest label) and five nested bindings for the
 * bottom, center, head, promotion and seat regions. Inflation runs from inflate to bind, which
 * finds each required child under the root in a fixed order and wraps each region view in that
 * region's own binding type. It builds the instance only after all ten lookups succeed, and
 * callers then use getRoot as the content view.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ActivityAvalonRoomLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, whose return type narrows
   * ViewBinding's View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout barrageLayout;

  @NonNull
  public final AvalonRoomBottomBinding bottomLayout;

  @NonNull
  public final AvalonRoomCenterBinding centerLayout;

  @NonNull
  public final AvalonRoomHeadBinding headLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final AvalonRoomPromotionBinding promotionLayout;

  @NonNull
  public final ImageView roomBg;

  @NonNull
  public final AvalonRoomSeatBinding seatLayout;

  @NonNull
  public final TextView tvAssassinate;

  @NonNull
  public final AppCompatTextView tvToNewestMsg;

  private ActivityAvalonRoomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout barrageLayout, @NonNull AvalonRoomBottomBinding bottomLayout,
      @NonNull AvalonRoomCenterBinding centerLayout, @NonNull AvalonRoomHeadBinding headLayout,
      @NonNull RecyclerView messageList, @NonNull AvalonRoomPromotionBinding promotionLayout,
      @NonNull ImageView roomBg, @NonNull AvalonRoomSeatBinding seatLayout,
      @NonNull TextView tvAssassinate, @NonNull AppCompatTextView tvToNewestMsg) {
    this.rootView = rootView;
    this.barrageLayout = barrageLayout;
    this.bottomLayout = bottomLayout;
    this.centerLayout = centerLayout;
    this.headLayout = headLayout;
    this.messageList = messageList;
    this.promotionLayout = promotionLayout;
    this.roomBg = roomBg;
    this.seatLayout = seatLayout;
    this.tvAssassinate = tvAssassinate;
    this.tvToNewestMsg = tvToNewestMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvalonRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params. Use the three-argument
    // overload when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvalonRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. addView below attaches it only when attachToParent is true,
    // and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_avalon_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvalonRoomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each step sets id first and then looks the view up. A null result breaks to the error path
      // with id still naming that view, so when several views are missing only the first in this
      // order is reported.
      id = R.id.barrage_layout;
      FrameLayout barrageLayout = ViewBindings.findChildViewById(rootView, id);
      if (barrageLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The region's root view is found by id first and only then handed to the nested binding's
      // bind, which resolves that region's own children. A missing region root is reported here as
      // bottom_layout. Anything the nested bind throws propagates out of this method unchanged,
      // because nothing here catches it.
      AvalonRoomBottomBinding binding_bottomLayout = AvalonRoomBottomBinding.bind(bottomLayout);

      id = R.id.center_layout;
      View centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }
      AvalonRoomCenterBinding binding_centerLayout = AvalonRoomCenterBinding.bind(centerLayout);

      id = R.id.head_layout;
      View headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }
      AvalonRoomHeadBinding binding_headLayout = AvalonRoomHeadBinding.bind(headLayout);

      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.promotion_layout;
      View promotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout == null) {
        break missingId;
      }
      AvalonRoomPromotionBinding binding_promotionLayout = AvalonRoomPromotionBinding.bind(promotionLayout);

      id = R.id.room_bg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      id = R.id.seat_layout;
      View seatLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatLayout == null) {
        break missingId;
      }
      AvalonRoomSeatBinding binding_seatLayout = AvalonRoomSeatBinding.bind(seatLayout);

      id = R.id.tv_assassinate;
      TextView tvAssassinate = ViewBindings.findChildViewById(rootView, id);
      if (tvAssassinate == null) {
        break missingId;
      }

      id = R.id.tv_to_newest_msg;
      AppCompatTextView tvToNewestMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvToNewestMsg == null) {
        break missingId;
      }

      // This is reached only when all ten lookups returned non-null. The cast requires the
      // layout's root element to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new ActivityAvalonRoomLayoutBinding((ConstraintLayout) rootView, barrageLayout,
          binding_bottomLayout, binding_centerLayout, binding_headLayout, messageList,
          binding_promotionLayout, roomBg, binding_seatLayout, tvAssassinate, tvToNewestMsg);
    }
    // getResourceName gives the full "package:id/name" form. For example, a missing tv_assassinate
    // produces "Missing required view with ID: " followed by the app package and
    // ":id/tv_assassinate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
