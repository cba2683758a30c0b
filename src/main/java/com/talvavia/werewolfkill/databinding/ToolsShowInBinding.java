/*
 * Wraps the tools_show_in layout, whose FrameLayout root has no child views to resolve. bind only
 * checks and casts the root.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class ToolsShowInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ToolsShowInBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsShowInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsShowInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself, with parent used only for layout params.
    View root = inflater.inflate(R.layout.tools_show_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsShowInBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit null check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-FrameLayout root makes this cast throw ClassCastException.
    return new ToolsShowInBinding((FrameLayout) rootView);
  }
}
