/*
 * Binds the draw_enter_dialog layout: a ConstraintLayout root holding three image views, a nested
 * ConstraintLayout and a plain view, each looked up by id. Either inflate overload ends in bind.
 * Bind calls the private constructor only after all five lookups return non-null, so no public
 * field needs a null check once an instance exists.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class DrawEnterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView drawBg;

  @NonNull
  public final ImageView imvCreate;

  @NonNull
  public final ImageView imvEnter;

  /**
   * Bind assigns the lookup to a ConstraintLayout local. If layout_enter is declared on another
   * view class, this throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final ConstraintLayout layoutEnter;

  /**
   * Held only as View, so any view class declared under line_help is accepted.
   */
  @NonNull
  public final View lineHelp;

  private DrawEnterDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView drawBg,
      @NonNull ImageView imvCreate, @NonNull ImageView imvEnter,
      @NonNull ConstraintLayout layoutEnter, @NonNull View lineHelp) {
    this.rootView = rootView;
    this.drawBg = drawBg;
    this.imvCreate = imvCreate;
    this.imvEnter = imvEnter;
    this.layoutEnter = layoutEnter;
    this.lineHelp = lineHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawEnterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters during
    // inflation, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawEnterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.draw_enter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawEnterDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // For example, if imv_enter is absent, draw_bg and imv_create are found and the third lookup
    // breaks out with id still set to imv_enter. The exception names imv_enter, and layout_enter
    // and line_help are never searched.
    missingId: {
      id = R.id.draw_bg;
      ImageView drawBg = ViewBindings.findChildViewById(rootView, id);
      if (drawBg == null) {
        break missingId;
      }

      id = R.id.imv_create;
      ImageView imvCreate = ViewBindings.findChildViewById(rootView, id);
      if (imvCreate == null) {
        break missingId;
      }

      id = R.id.imv_enter;
      ImageView imvEnter = ViewBindings.findChildViewById(rootView, id);
      if (imvEnter == null) {
        break missingId;
      }

      id = R.id.layout_enter;
      ConstraintLayout layoutEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnter == null) {
        break missingId;
      }

      id = R.id.line_help;
      View lineHelp = ViewBindings.findChildViewById(rootView, id);
      if (lineHelp == null) {
        break missingId;
      }

      return new DrawEnterDialogBinding((ConstraintLayout) rootView, drawBg, imvCreate, imvEnter,
          layoutEnter, lineHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
