/*
 * Binds game_room_create_activity, whose one required child is a RecyclerView. inflate creates the
 * tree, bind finds the list by id, and the private constructor stores it together with the
 * ConstraintLayout root.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class GameRoomCreateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView createRoomModeRv;

  private GameRoomCreateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView createRoomModeRv) {
    this.rootView = rootView;
    this.createRoomModeRv = createRoomModeRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRoomCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, then adds the root to parent only when attachToParent is true, which
   * requires parent to be non-null.
   */
  @NonNull
  public static GameRoomCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_room_create_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRoomCreateActivityBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only view this block can report as missing is create_room_mode_rv,
    // named in the exception through getResourceName.
    missingId: {
      id = R.id.create_room_mode_rv;
      RecyclerView createRoomModeRv = ViewBindings.findChildViewById(rootView, id);
      if (createRoomModeRv == null) {
        break missingId;
      }

      return new GameRoomCreateActivityBinding((ConstraintLayout) rootView, createRoomModeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
