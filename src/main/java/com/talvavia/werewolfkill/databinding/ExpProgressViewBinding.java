/*
 * Binds the experience progress layout, which has a ConstraintLayout root holding a ProgressView
 * and a level-count text view. The inflate overloads create the view tree and delegate to bind.
 * bind resolves both children by id, or throws naming the first one it cannot find.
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

import com.talvavia.ui.widget.ProgressView;
import com.talvavia.werewolfkill.R;

public final class ExpProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field's type is the ProgressView widget from the ui widget package. The lookup result is
   * cast to this type, so a layout element of another class fails with ClassCastException.
   */
  @NonNull
  public final ProgressView innerProgressView;

  @NonNull
  public final TextView tvLevelCount;

  private ExpProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressView innerProgressView, @NonNull TextView tvLevelCount) {
    this.rootView = rootView;
    this.innerProgressView = innerProgressView;
    this.tvLevelCount = tvLevelCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root itself, which is what bind
    // expects to receive.
    View root = inflater.inflate(R.layout.exp_progress_view, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpProgressViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The progress view is resolved first and then the text view. If the progress view is missing,
    // the text view is not looked up, and id stays at R.id.inner_progress_view.
    missingId: {
      id = R.id.inner_progress_view;
      ProgressView innerProgressView = ViewBindings.findChildViewById(rootView, id);
      if (innerProgressView == null) {
        break missingId;
      }

      id = R.id.tv_level_count;
      TextView tvLevelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCount == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ExpProgressViewBinding((ConstraintLayout) rootView, innerProgressView,
          tvLevelCount);
    }
    // Builds the exception message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
