/*
 * Binds the family_power_progress_view layout, whose root must be a ConstraintLayout, to four
 * typed child fields. inflate produces the root and bind looks up layoutProgress, levelProgress,
 * levelProgressOuter and tvLevelCount in that order, throwing on the first one absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class FamilyPowerProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final View levelProgress;

  @NonNull
  public final View levelProgressOuter;

  @NonNull
  public final TextView tvLevelCount;

  private FamilyPowerProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutProgress, @NonNull View levelProgress,
      @NonNull View levelProgressOuter, @NonNull TextView tvLevelCount) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.levelProgress = levelProgress;
    this.levelProgressOuter = levelProgressOuter;
    this.tvLevelCount = tvLevelCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyPowerProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyPowerProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false in the inflater call; when attachToParent is set, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.family_power_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyPowerProgressViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If, say, layoutProgress and levelProgress are found but levelProgressOuter is not, id still
    // holds R.id.levelProgressOuter at the break and the message names it.
    missingId: {
      id = R.id.layoutProgress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.levelProgress;
      // Because levelProgress and levelProgressOuter are declared as View, any view class under
      // these ids passes the type check here; only absence makes bind fail.
      View levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.levelProgressOuter;
      View levelProgressOuter = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressOuter == null) {
        break missingId;
      }

      id = R.id.tvLevelCount;
      TextView tvLevelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCount == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs last, so a wrong root type is reported only after
      // all four children were found.
      return new FamilyPowerProgressViewBinding((ConstraintLayout) rootView, layoutProgress,
          levelProgress, levelProgressOuter, tvLevelCount);
    }
    // Resolves the id captured at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
