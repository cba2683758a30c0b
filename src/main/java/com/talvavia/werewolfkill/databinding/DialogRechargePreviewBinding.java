/*
 * Wraps the dialog_recharge_preview layout: a ConstraintLayout root, an inner content
 * ConstraintLayout, a top ImageView, a title TextView and a RecyclerView. bind finds four views by
 * id and takes the fifth, rootLay, straight from the root. As a result, the returned binding holds
 * no null reference.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class DialogRechargePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLay;

  @NonNull
  public final ImageView ivPreviewTop;

  /**
   * Refers to the same object as rootView and getRoot, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout rootLay;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final TextView tvPreviewTitle;

  private DialogRechargePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLay, @NonNull ImageView ivPreviewTop,
      @NonNull ConstraintLayout rootLay, @NonNull RecyclerView rvPreview,
      @NonNull TextView tvPreviewTitle) {
    this.rootView = rootView;
    this.contentLay = contentLay;
    this.ivPreviewTop = ivPreviewTop;
    this.rootLay = rootLay;
    this.rvPreview = rvPreview;
    this.tvPreviewTitle = tvPreviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root can be bound; a true attachToParent then adds it to
    // parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_recharge_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // id tracks each lookup so the exception names the view that failed, for example
      // R.id.iv_preview_top when content_lay was found but that image was not.
      id = R.id.content_lay;
      ConstraintLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.iv_preview_top;
      ImageView ivPreviewTop = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewTop == null) {
        break missingId;
      }

      // The root layout itself is the rootLay view.
      ConstraintLayout rootLay = (ConstraintLayout) rootView;

      // Lookups resume after rootLay; findChildViewById searches below the root, not the root
      // itself, which is why rootLay is taken by cast instead of by lookup.
      id = R.id.rv_preview;
      RecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.tv_preview_title;
      TextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      // rootView and rootLay are the same ConstraintLayout, passed twice because the constructor
      // stores them in separate fields.
      return new DialogRechargePreviewBinding((ConstraintLayout) rootView, contentLay, ivPreviewTop,
          rootLay, rvPreview, tvPreviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
