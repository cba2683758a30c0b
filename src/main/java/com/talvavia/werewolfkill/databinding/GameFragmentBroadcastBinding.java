/*
 * Wraps the game_fragment_broadcast layout so callers reach its views as fields. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds the one required
 * ViewFlipper and stores it beside the FrameLayout root, which getRoot then returns for display.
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

public final class GameFragmentBroadcastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewFlipper broadcastFlipper;

  private GameFragmentBroadcastBinding(@NonNull FrameLayout rootView,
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
  public static GameFragmentBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFragmentBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent, so bind gets
    // the layout's own top view; a given parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.game_fragment_broadcast, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFragmentBroadcastBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.broadcast_flipper;
      ViewFlipper broadcastFlipper = ViewBindings.findChildViewById(rootView, id);
      if (broadcastFlipper == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new GameFragmentBroadcastBinding((FrameLayout) rootView, broadcastFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
