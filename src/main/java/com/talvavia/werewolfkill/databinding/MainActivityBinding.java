/*
 * Inflates or wraps main_activity and exposes a fragment container frame, two image views and a
 * nested MainTabMenuBinding for the bottom layout. bind resolves the three direct views and the
 * view under layout_bottom by id. It then hands that view to MainTabMenuBinding.bind, so the
 * bottom tab views are reached through layoutBottom. A missing view at either level stops
 * construction with a NullPointerException.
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

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * 背景图
   */
  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivTop;

  /**
   * Holds a binding rather than a view; its getRoot is the view found under layout_bottom.
   */
  @NonNull
  public final MainTabMenuBinding layoutBottom;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivTop, @NonNull MainTabMenuBinding layoutBottom) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBg = ivBg;
    this.ivTop = ivTop;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the main_activity root itself, sized with parent's layout params; it is
    // attached below only when requested.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The id constant here is ivBg, in camel case unlike the others, and it has to match the id
      // declared in the layout.
      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind checks its own nine children. If one is absent, it throws with that inner
      // id, e.g. tab_mine rather than layout_bottom, and that exception leaves this method
      // directly, without passing through the labeled block's reporting.
      MainTabMenuBinding binding_layoutBottom = MainTabMenuBinding.bind(layoutBottom);

      return new MainActivityBinding((ConstraintLayout) rootView, fragmentContainer, ivBg, ivTop,
          binding_layoutBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
