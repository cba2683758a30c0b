/*
 * Binds the convene_dialog_layout layout, a ConstraintLayout root holding an image view, a
 * LinearLayoutCompat and a text view from the AppCompat library. inflate creates the tree and
 * calls bind. bind resolves the three children by ID and only then constructs the binding, so its
 * public fields are all set.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ConveneDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final LinearLayoutCompat conveneContentLayout;

  @NonNull
  public final AppCompatTextView conveneDialogBtn;

  private ConveneDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull LinearLayoutCompat conveneContentLayout,
      @NonNull AppCompatTextView conveneDialogBtn) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.conveneContentLayout = conveneContentLayout;
    this.conveneDialogBtn = conveneDialogBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConveneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConveneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Otherwise parent only informs the root's layout parameters.
    View root = inflater.inflate(R.layout.convene_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConveneDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order closeIv, conveneContentLayout, conveneDialogBtn. Each sets id
    // first, so a break reports the view that was not found.
    missingId: {
      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.conveneContentLayout;
      LinearLayoutCompat conveneContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (conveneContentLayout == null) {
        break missingId;
      }

      id = R.id.conveneDialogBtn;
      AppCompatTextView conveneDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (conveneDialogBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ConveneDialogLayoutBinding((ConstraintLayout) rootView, closeIv,
          conveneContentLayout, conveneDialogBtn);
    }
    // getResourceName converts the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
