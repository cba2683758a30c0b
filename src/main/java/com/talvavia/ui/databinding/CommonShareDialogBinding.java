/*
 * Gives typed access to the views of the common_share_dialog layout. Either inflate overload
 * builds the layout and passes its root to bind, which looks up the three required children by id
 * and throws as soon as one is absent. bind can also wrap a view inflated elsewhere. The object
 * only holds the view references.
 */
package com.talvavia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.R;

public final class CommonShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View lineHelp;

  @NonNull
  public final FrameLayout shareContentLayout;

  private CommonShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View lineHelp,
      @NonNull FrameLayout shareContentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lineHelp = lineHelp;
    this.shareContentLayout = shareContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters while
    // inflate still returns the new root, which bind needs. Attaching happens separately below.
    View root = inflater.inflate(R.layout.common_share_dialog, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonShareDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a break out of the block reports exactly the view that was
    // missing. For example, if content_layout exists but line_help does not, the message names
    // line_help.
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.line_help;
      View lineHelp = ViewBindings.findChildViewById(rootView, id);
      if (lineHelp == null) {
        break missingId;
      }

      id = R.id.share_content_layout;
      FrameLayout shareContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareContentLayout == null) {
        break missingId;
      }

      return new CommonShareDialogBinding((ConstraintLayout) rootView, contentLayout, lineHelp,
          shareContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
