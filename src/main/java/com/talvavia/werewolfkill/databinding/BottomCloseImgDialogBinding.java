/*
 * Holds typed references to the three child views of the bottom_close_img_dialog layout. inflate
 * builds the tree and passes its root to bind, which looks up contentPanel, ivClose and ivContent
 * in that order. bind throws a NullPointerException naming the first one missing; otherwise the
 * private constructor stores them.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BottomCloseImgDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the androidx CardView; the view under this id must be that class or a subclass, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView contentPanel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  private BottomCloseImgDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView contentPanel, @NonNull ImageView ivClose, @NonNull ImageView ivContent) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomCloseImgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCloseImgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so root is the layout's own top view
    // rather than parent. addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_close_img_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomCloseImgDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so that its resource name is reported.
    int id;
    missingId: {
      id = R.id.contentPanel;
      CardView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      // Only reached when all three views exist; the root must be a ConstraintLayout for this
      // cast.
      return new BottomCloseImgDialogBinding((ConstraintLayout) rootView, contentPanel, ivClose,
          ivContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
