/*
 * Binds the two images, the nested enter layout, the divider-like lineHelp view and the title text
 * of the avalon_bottom_dialog layout to typed fields. inflate creates the view tree and passes it
 * to bind, which resolves the five children in order and throws, naming the first one absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AvalonBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvFast;

  @NonNull
  public final ImageView imvNormal;

  /**
   * A nested ConstraintLayout, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutEnter;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup. Only its absence
   * makes bind throw.
   */
  @NonNull
  public final View lineHelp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has confirmed all five children.
   */
  private AvalonBottomDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvFast,
      @NonNull ImageView imvNormal, @NonNull ConstraintLayout layoutEnter,
      @NonNull View lineHelp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvFast = imvFast;
    this.imvNormal = imvNormal;
    this.layoutEnter = layoutEnter;
    this.lineHelp = lineHelp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation but is attached to only when attachToParent
   * is true. That case needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static AvalonBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avalon_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonBottomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is imvFast, imvNormal, layoutEnter, lineHelp, tvTitle. Whichever comes first among
    // the missing ones is the id left in id and reported.
    missingId: {
      id = R.id.imvFast;
      ImageView imvFast = ViewBindings.findChildViewById(rootView, id);
      if (imvFast == null) {
        break missingId;
      }

      id = R.id.imvNormal;
      ImageView imvNormal = ViewBindings.findChildViewById(rootView, id);
      if (imvNormal == null) {
        break missingId;
      }

      id = R.id.layoutEnter;
      ConstraintLayout layoutEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnter == null) {
        break missingId;
      }

      id = R.id.lineHelp;
      View lineHelp = ViewBindings.findChildViewById(rootView, id);
      if (lineHelp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new AvalonBottomDialogBinding((ConstraintLayout) rootView, imvFast, imvNormal,
          layoutEnter, lineHelp, tvTitle);
    }
    // Reports the full resource name of the failed id through a NullPointerException, so the
    // missing view can be traced from the message alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
