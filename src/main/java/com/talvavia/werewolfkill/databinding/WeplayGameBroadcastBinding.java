/*
 * Binds the weplay_game_broadcast layout, a FrameLayout root around one ViewFlipper. inflate
 * builds the tree and defers to bind. bind throws a NullPointerException carrying the resource
 * name if broadcast_flipper is absent.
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

public final class WeplayGameBroadcastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child exposed; any other children of the root are reached through getRoot.
   */
  @NonNull
  public final ViewFlipper broadcastFlipper;

  private WeplayGameBroadcastBinding(@NonNull FrameLayout rootView,
      @NonNull ViewFlipper broadcastFlipper) {
    this.rootView = rootView;
    this.broadcastFlipper = broadcastFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeplayGameBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeplayGameBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching, so the parent only supplies layout params.
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.weplay_game_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeplayGameBroadcastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.broadcast_flipper;
      ViewFlipper broadcastFlipper = ViewBindings.findChildViewById(rootView, id);
      if (broadcastFlipper == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new WeplayGameBroadcastBinding((FrameLayout) rootView, broadcastFlipper);
    }
    // With a single lookup, id here is always R.id.broadcast_flipper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
