/*
 * Binds the draw_tool_item_view layout to typed fields. Both inflate overloads build the view tree
 * and hand it to bind, which looks up the three required children by ID and wraps them together
 * with the root. The binding keeps no other state.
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

public final class DrawToolItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTool;

  @NonNull
  public final View vPlateSelect;

  @NonNull
  public final View vSelect;

  private DrawToolItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTool,
      @NonNull View vPlateSelect, @NonNull View vSelect) {
    this.rootView = rootView;
    this.ivTool = ivTool;
    this.vPlateSelect = vPlateSelect;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawToolItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawToolItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; it is attached below, and only on request. Passing
    // true for attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.draw_tool_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawToolItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so the first child not found breaks out
    // with id still naming it. For example, a missing vPlateSelect leaves id at R.id.vPlateSelect.
    missingId: {
      id = R.id.ivTool;
      ImageView ivTool = ViewBindings.findChildViewById(rootView, id);
      if (ivTool == null) {
        break missingId;
      }

      id = R.id.vPlateSelect;
      View vPlateSelect = ViewBindings.findChildViewById(rootView, id);
      if (vPlateSelect == null) {
        break missingId;
      }

      id = R.id.vSelect;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new DrawToolItemViewBinding((ConstraintLayout) rootView, ivTool, vPlateSelect,
          vSelect);
    }
    // Turns the failing integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
