/*
 * Binds the base_title_activity_new layout to a ConstraintLayout root and three children: a
 * FrameLayout container, an AppCompatImageView and a TitleBar_New. inflate creates the tree and
 * delegates to bind, which finds the children in the order base_title_container, iv_bg, title_bar.
 * If any is missing, bind throws, and the message carries the resource name of the first absent
 * id. It shares the base_title_container and title_bar ids with BaseTitleActivityBinding but holds
 * a different title bar class.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.TitleBar_New;

public final class BaseTitleActivityNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout baseTitleContainer;

  /**
   * Found by id iv_bg, and required like the other children, so a layout without it cannot be
   * bound even if the field is never used.
   */
  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final TitleBar_New titleBar;

  private BaseTitleActivityNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout baseTitleContainer, @NonNull AppCompatImageView ivBg,
      @NonNull TitleBar_New titleBar) {
    this.rootView = rootView;
    this.baseTitleContainer = baseTitleContainer;
    this.ivBg = ivBg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTitleActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitleActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to the parent after inflation, which makes the
    // parent's child list grow by one before bind runs.
    View root = inflater.inflate(R.layout.base_title_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleActivityNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.base_title_container;
      FrameLayout baseTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleContainer == null) {
        break missingId;
      }

      // This check is reached only when base_title_container was found, so a missing iv_bg is
      // reported only when the container is present.
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar_New titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is taken by cast, not by id lookup, so its own id plays no part in binding.
      return new BaseTitleActivityNewBinding((ConstraintLayout) rootView, baseTitleContainer, ivBg,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
