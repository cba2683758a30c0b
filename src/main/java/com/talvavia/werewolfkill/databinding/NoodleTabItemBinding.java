/*
 * Binds the noodle_tab_item layout, whose ConstraintLayout root holds a single required TextView;
 * both inflate overloads call bind, which either returns the binding or throws if tvTypeContent is
 * absent.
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

/**
 * The constructor is private, so instances exist only after bind has found tvTypeContent.
 */
public final class NoodleTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTypeContent;

  private NoodleTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTypeContent) {
    this.rootView = rootView;
    this.tvTypeContent = tvTypeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoodleTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoodleTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the layout root; attaching happens below only
    // on request.
    View root = inflater.inflate(R.layout.noodle_tab_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoodleTabItemBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup either reaches the return or breaks to the exception, leaving id set to
    // R.id.tvTypeContent.
    missingId: {
      id = R.id.tvTypeContent;
      TextView tvTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeContent == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new NoodleTabItemBinding((ConstraintLayout) rootView, tvTypeContent);
    }
    // The message ends in ":id/tvTypeContent", because that is the only ID that can be missing
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
