/*
 * Binds the recharge_broadcast_notice_layout: a FrameLayout root holding one ViewFlipper.
 * RechargeActivityLayoutBinding.bind calls this class's bind on an included view, so a missing
 * flipper surfaces as this class's exception while binding the recharge screen.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RechargeBroadcastNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved from id rechargeNoticeFlipper; bind throws rather than leave it null.
   */
  @NonNull
  public final ViewFlipper rechargeNoticeFlipper;

  private RechargeBroadcastNoticeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewFlipper rechargeNoticeFlipper) {
    this.rootView = rootView;
    this.rechargeNoticeFlipper = rechargeNoticeFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeBroadcastNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeBroadcastNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only contributes layout params. The root joins
    // the parent through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.recharge_broadcast_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeBroadcastNoticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A single required child, so a break here always reports R.id.rechargeNoticeFlipper.
    missingId: {
      id = R.id.rechargeNoticeFlipper;
      ViewFlipper rechargeNoticeFlipper = ViewBindings.findChildViewById(rootView, id);
      if (rechargeNoticeFlipper == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root, for example an included view, is not a
      // FrameLayout.
      return new RechargeBroadcastNoticeLayoutBinding((FrameLayout) rootView, rechargeNoticeFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
