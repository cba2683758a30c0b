/*
 * Binds the recharge_broadcast_notice_item layout: a LinearLayoutCompat root, an
 * AppCompatImageView and two AppCompatTextViews. The root is exposed twice, via getRoot and via
 * rechargeItemLayout. bind resolves three ids in order, throwing on the first one absent, and
 * aliases the root without a lookup.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RechargeBroadcastNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icBroadcastRightArrow;

  /**
   * Same object as rootView. It is set by a cast of the root in bind, not found by id.
   */
  @NonNull
  public final LinearLayoutCompat rechargeItemLayout;

  @NonNull
  public final AppCompatTextView tvBroadcastContent;

  @NonNull
  public final AppCompatTextView tvBroadcastExtraTips;

  /**
   * Private, and called only once bind has confirmed all three looked-up views exist.
   */
  private RechargeBroadcastNoticeItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icBroadcastRightArrow,
      @NonNull LinearLayoutCompat rechargeItemLayout, @NonNull AppCompatTextView tvBroadcastContent,
      @NonNull AppCompatTextView tvBroadcastExtraTips) {
    this.rootView = rootView;
    this.icBroadcastRightArrow = icBroadcastRightArrow;
    this.rechargeItemLayout = rechargeItemLayout;
    this.tvBroadcastContent = tvBroadcastContent;
    this.tvBroadcastExtraTips = tvBroadcastExtraTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeBroadcastNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeBroadcastNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. Attaching is left to the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recharge_broadcast_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeBroadcastNoticeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so a break carries the id of the view that was not
    // found.
    missingId: {
      id = R.id.ic_broadcast_right_arrow;
      AppCompatImageView icBroadcastRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (icBroadcastRightArrow == null) {
        break missingId;
      }

      // Taken from the root directly, because findChildViewById looks only at descendants and
      // would not find the root's own id. A root that is not a LinearLayoutCompat throws
      // ClassCastException here, before the text views are checked.
      LinearLayoutCompat rechargeItemLayout = (LinearLayoutCompat) rootView;

      id = R.id.tv_broadcast_content;
      AppCompatTextView tvBroadcastContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastContent == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_extra_tips;
      AppCompatTextView tvBroadcastExtraTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastExtraTips == null) {
        break missingId;
      }

      return new RechargeBroadcastNoticeItemBinding((LinearLayoutCompat) rootView,
          icBroadcastRightArrow, rechargeItemLayout, tvBroadcastContent, tvBroadcastExtraTips);
    }
    // Turns the failing numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
