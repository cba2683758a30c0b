/*
 * Holds typed references to the four child views and the root of the base_single_image_dialog
 * layout. inflate creates the tree, optionally adds it to a parent, and hands the root to bind.
 * bind resolves btn_img_iv, content_panel, icon_close and img in that order before calling the
 * private constructor. A missing child stops construction with a NullPointerException naming that
 * id, so an instance never holds a null view.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BaseSingleImageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnImgIv;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final ImageView iconClose;

  /**
   * Typed as ImageFilterView, so if the view with id img is another class, bind fails with a
   * ClassCastException where the result is assigned, not with the missing-view message.
   */
  @NonNull
  public final ImageFilterView img;

  private BaseSingleImageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnImgIv, @NonNull ConstraintLayout contentPanel,
      @NonNull ImageView iconClose, @NonNull ImageFilterView img) {
    this.rootView = rootView;
    this.btnImgIv = btnImgIv;
    this.contentPanel = contentPanel;
    this.iconClose = iconClose;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSingleImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSingleImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_single_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSingleImageDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookup order decides which id is reported: if content_panel and img are both absent, the
    // block ends at content_panel, img is never searched, and only content_panel appears in the
    // message.
    missingId: {
      id = R.id.btn_img_iv;
      ImageView btnImgIv = ViewBindings.findChildViewById(rootView, id);
      if (btnImgIv == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.img;
      ImageFilterView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root itself is never checked above; if the layout's top element is not a
      // ConstraintLayout, this cast throws a ClassCastException.
      return new BaseSingleImageDialogBinding((ConstraintLayout) rootView, btnImgIv, contentPanel,
          iconClose, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
