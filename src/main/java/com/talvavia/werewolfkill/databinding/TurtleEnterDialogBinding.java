/*
 * Inflates or wraps the turtle_enter_dialog layout and exposes eight required views as typed final
 * fields next to the root ConstraintLayout. Among those views are a nested ConstraintLayout and
 * two plain View instances. Every inflate path ends in bind, which checks the ids in declaration
 * order and either returns a complete instance or throws on the first id it cannot find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TurtleEnterDialogBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout, and the only value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ageRemind;

  @NonNull
  public final ImageView imvCreate;

  @NonNull
  public final ImageView imvEnter;

  @NonNull
  public final ConstraintLayout layoutEnter;

  @NonNull
  public final View line;

  @NonNull
  public final View lineHelp;

  @NonNull
  public final ImageView turtleBg;

  @NonNull
  public final TextView turtleTitle;

  private TurtleEnterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ageRemind, @NonNull ImageView imvCreate,
      @NonNull ImageView imvEnter, @NonNull ConstraintLayout layoutEnter, @NonNull View line,
      @NonNull View lineHelp, @NonNull ImageView turtleBg, @NonNull TextView turtleTitle) {
    this.rootView = rootView;
    this.ageRemind = ageRemind;
    this.imvCreate = imvCreate;
    this.imvEnter = imvEnter;
    this.layoutEnter = layoutEnter;
    this.line = line;
    this.lineHelp = lineHelp;
    this.turtleBg = turtleBg;
    this.turtleTitle = turtleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurtleEnterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent, so no LayoutParams are derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurtleEnterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the new root instead of the parent. When
    // attachToParent is set, addView joins it to the parent afterwards, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.turtle_enter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurtleEnterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups stop at the first miss. With a layout holding age_remind through line but no
    // line_help, id ends as R.id.line_help, and turtle_bg and turtle_title are never searched.
    missingId: {
      id = R.id.age_remind;
      AppCompatImageView ageRemind = ViewBindings.findChildViewById(rootView, id);
      if (ageRemind == null) {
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
      // The generic lookup result is cast at this assignment, so the view with this id must be a
      // ConstraintLayout or a ClassCastException is thrown.
      ConstraintLayout layoutEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnter == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_help;
      View lineHelp = ViewBindings.findChildViewById(rootView, id);
      if (lineHelp == null) {
        break missingId;
      }

      id = R.id.turtle_bg;
      ImageView turtleBg = ViewBindings.findChildViewById(rootView, id);
      if (turtleBg == null) {
        break missingId;
      }

      id = R.id.turtle_title;
      TextView turtleTitle = ViewBindings.findChildViewById(rootView, id);
      if (turtleTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to pass.
      return new TurtleEnterDialogBinding((ConstraintLayout) rootView, ageRemind, imvCreate,
          imvEnter, layoutEnter, line, lineHelp, turtleBg, turtleTitle);
    }
    // For the line_help example, the message would end in ":id/line_help", which names the missing
    // view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
