/*
 * Binds the views of the global_broadcast_view layout to typed fields, so callers reach its scroll
 * view, gift image, ring view, goto text and border views without repeated lookups. Either inflate
 * overload creates the layout and hands its root to bind. bind looks up all twelve child views in
 * a fixed order and builds the binding only when every one is found. The first missing view stops
 * the lookup with a NullPointerException naming its ID, so a returned binding never holds a null
 * field. The root itself must be a FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.BroadCastBorderView;
import com.talvavia.werewolfkill.widget.RingView;
import com.talvavia.werewolfkill.widget.WKHorizontalScrollView;

public final class GlobalBroadcastViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind gets it by a cast, not by an ID search
   * like the other fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WKHorizontalScrollView broadcastView;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutStroke;

  @NonNull
  public final LinearLayout parseContent;

  @NonNull
  public final RingView ringView;

  @NonNull
  public final View spaceLeft;

  @NonNull
  public final View spaceRight;

  @NonNull
  public final TextView tvGoto;

  @NonNull
  public final View vTail;

  @NonNull
  public final BroadCastBorderView viewStroke;

  private GlobalBroadcastViewBinding(@NonNull FrameLayout rootView,
      @NonNull WKHorizontalScrollView broadcastView, @NonNull ImageView imgGift,
      @NonNull LinearLayout layoutBg, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutStroke, @NonNull LinearLayout parseContent,
      @NonNull RingView ringView, @NonNull View spaceLeft, @NonNull View spaceRight,
      @NonNull TextView tvGoto, @NonNull View vTail, @NonNull BroadCastBorderView viewStroke) {
    this.rootView = rootView;
    this.broadcastView = broadcastView;
    this.imgGift = imgGift;
    this.layoutBg = layoutBg;
    this.layoutContent = layoutContent;
    this.layoutStroke = layoutStroke;
    this.parseContent = parseContent;
    this.ringView = ringView;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.tvGoto = tvGoto;
    this.vTail = vTail;
    this.viewStroke = viewStroke;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalBroadcastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalBroadcastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // here; the addView below does the attaching, and attachToParent true with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.global_broadcast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the shared path for both inflate overloads and for a root inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static GlobalBroadcastViewBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a break, it still holds the ID of the view that was
    // not found.
    int id;
    // Every lookup sits inside this labelled block: a null result breaks out past the return to
    // the throw below, and only a run that finds all twelve views reaches the constructor.
    missingId: {
      id = R.id.broadcast_view;
      WKHorizontalScrollView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.layoutBg;
      LinearLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutStroke;
      LinearLayout layoutStroke = ViewBindings.findChildViewById(rootView, id);
      if (layoutStroke == null) {
        break missingId;
      }

      id = R.id.parseContent;
      LinearLayout parseContent = ViewBindings.findChildViewById(rootView, id);
      if (parseContent == null) {
        break missingId;
      }

      id = R.id.ringView;
      RingView ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.spaceLeft;
      View spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.spaceRight;
      View spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = R.id.tvGoto;
      TextView tvGoto = ViewBindings.findChildViewById(rootView, id);
      if (tvGoto == null) {
        break missingId;
      }

      id = R.id.vTail;
      View vTail = ViewBindings.findChildViewById(rootView, id);
      if (vTail == null) {
        break missingId;
      }

      id = R.id.viewStroke;
      BroadCastBorderView viewStroke = ViewBindings.findChildViewById(rootView, id);
      if (viewStroke == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new GlobalBroadcastViewBinding((FrameLayout) rootView, broadcastView, imgGift,
          layoutBg, layoutContent, layoutStroke, parseContent, ringView, spaceLeft, spaceRight,
          tvGoto, vTail, viewStroke);
    }
    // Example: if layoutStroke is absent, id still equals R.id.layoutStroke, getResourceName gives
    // its package:id/entry name, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
