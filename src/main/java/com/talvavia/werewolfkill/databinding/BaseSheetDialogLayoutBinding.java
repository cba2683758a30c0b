/*
 * Turns the base_sheet_dialog_layout layout into a holder of typed view references: inflate builds
 * the view tree and passes its root to bind, and bind looks up each required child by id before
 * calling the private constructor. Callers then reach the views through the public fields or
 * getRoot(). bind throws instead of returning a partly filled holder, so every field is non-null
 * once an instance exists.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BaseSheetDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View lineHelp;

  /**
   * Holds the same object as rootView, since bind casts the root once for each, so rootLayout and
   * getRoot() can be used interchangeably.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  private BaseSheetDialogLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout contentLayout, @NonNull View lineHelp,
      @NonNull LinearLayoutCompat rootLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lineHelp = lineHelp;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind receives the view it expects while the parent can still supply layout parameters.
    View root = inflater.inflate(R.layout.base_sheet_dialog_layout, parent, false);
    // Passing true requires a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSheetDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.line_help;
      View lineHelp = ViewBindings.findChildViewById(rootView, id);
      if (lineHelp == null) {
        break missingId;
      }

      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      return new BaseSheetDialogLayoutBinding((LinearLayoutCompat) rootView, contentLayout,
          lineHelp, rootLayout);
    }
    // Produces "package:type/entry", e.g. "com.talvavia.werewolfkill:id/line_help".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
