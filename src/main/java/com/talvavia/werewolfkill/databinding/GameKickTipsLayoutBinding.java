/*
 * Wraps the game_kick_tips_layout layout, which exposes no child views, so the binding keeps only
 * the ConstraintLayout root. inflate builds the tree, and bind wraps its root, throwing if that
 * root is null.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class GameKickTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private GameKickTipsLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameKickTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameKickTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself, which is what bind wraps.
    View root = inflater.inflate(R.layout.game_kick_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameKickTipsLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation, and the message names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a ConstraintLayout.
    return new GameKickTipsLayoutBinding((ConstraintLayout) rootView);
  }
}
