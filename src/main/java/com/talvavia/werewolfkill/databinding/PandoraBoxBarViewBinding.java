/*
 * Wraps the pandora_box_bar_view layout in an object whose final fields hold five PandoraBoxView
 * children and one ProgressView. Both inflate overloads build the view tree and hand its root to
 * bind, which is the only path to the private constructor. bind looks each child up by id in a
 * fixed order. It either returns a complete binding or throws, so no caller ever holds a partly
 * filled one.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.widget.ProgressView;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.PandoraBoxView;

public final class PandoraBoxBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.pandora_1; pandora2 to pandora5 follow the same pattern with
   * pandora_2 to pandora_5.
   */
  @NonNull
  public final PandoraBoxView pandora1;

  @NonNull
  public final PandoraBoxView pandora2;

  @NonNull
  public final PandoraBoxView pandora3;

  @NonNull
  public final PandoraBoxView pandora4;

  @NonNull
  public final PandoraBoxView pandora5;

  @NonNull
  public final ProgressView viewProgress;

  private PandoraBoxBarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandoraBoxView pandora1, @NonNull PandoraBoxView pandora2,
      @NonNull PandoraBoxView pandora3, @NonNull PandoraBoxView pandora4,
      @NonNull PandoraBoxView pandora5, @NonNull ProgressView viewProgress) {
    this.rootView = rootView;
    this.pandora1 = pandora1;
    this.pandora2 = pandora2;
    this.pandora3 = pandora3;
    this.pandora4 = pandora4;
    this.pandora5 = pandora5;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandoraBoxBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandoraBoxBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would then return the parent instead of the
    // layout's root. The parent here only lends LayoutParams, and attaching happens explicitly
    // below.
    View root = inflater.inflate(R.layout.pandora_box_bar_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandoraBoxBarViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pandora_1;
      PandoraBoxView pandora1 = ViewBindings.findChildViewById(rootView, id);
      if (pandora1 == null) {
        break missingId;
      }

      id = R.id.pandora_2;
      PandoraBoxView pandora2 = ViewBindings.findChildViewById(rootView, id);
      if (pandora2 == null) {
        break missingId;
      }

      id = R.id.pandora_3;
      PandoraBoxView pandora3 = ViewBindings.findChildViewById(rootView, id);
      if (pandora3 == null) {
        break missingId;
      }

      id = R.id.pandora_4;
      PandoraBoxView pandora4 = ViewBindings.findChildViewById(rootView, id);
      if (pandora4 == null) {
        break missingId;
      }

      id = R.id.pandora_5;
      PandoraBoxView pandora5 = ViewBindings.findChildViewById(rootView, id);
      if (pandora5 == null) {
        break missingId;
      }

      id = R.id.view_progress;
      ProgressView viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      return new PandoraBoxBarViewBinding((ConstraintLayout) rootView, pandora1, pandora2, pandora3,
          pandora4, pandora5, viewProgress);
    }
    // Reached only through a break, so id is the first one that was missing. Example: with
    // pandora_1 and pandora_2 present but pandora_3 absent, id is R.id.pandora_3, and
    // getResourceName gives its package:type/entry name ending in id/pandora_3; pandora_4,
    // pandora_5 and view_progress are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
