/*
 * Binds the base_title_activity layout, whose root is a ConstraintLayout holding a FrameLayout
 * container and a TitleBar. inflate creates the views from the layout, and bind resolves both
 * children by id and builds the holder. Both children must be present, or bind throws before any
 * instance is created.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.TitleBar;

public final class BaseTitleActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout baseTitleContainer;

  /**
   * Typed as the app's own TitleBar widget, so a view with id title_bar of any other class fails
   * at the assignment in bind rather than at first use.
   */
  @NonNull
  public final TitleBar titleBar;

  private BaseTitleActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout baseTitleContainer, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.baseTitleContainer = baseTitleContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTitleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs inflation here; the view is attached separately below,
    // so the returned root is always the layout's root.
    View root = inflater.inflate(R.layout.base_title_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If base_title_container is absent, control leaves the block at once and title_bar is never
    // searched, so the message names base_title_container even when both views are missing.
    missingId: {
      id = R.id.base_title_container;
      FrameLayout baseTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so bind called with a view whose class is not
      // ConstraintLayout throws ClassCastException after both children were found.
      return new BaseTitleActivityBinding((ConstraintLayout) rootView, baseTitleContainer,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
