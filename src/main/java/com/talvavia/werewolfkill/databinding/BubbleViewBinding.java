/*
 * Binds the bubble_view layout: a ConstraintLayout root holding two background image views and
 * four WKSVGAImageView children. inflate produces the root and passes it to bind, which requires
 * all six children and throws naming the first missing id. The binding only gathers references; it
 * sets no content on any view.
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
import com.talvavia.werewolfkill.widget.DotNineImageView;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

public final class BubbleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNormalBg;

  @NonNull
  public final DotNineImageView imgScaleBg;

  /**
   * The four svga fields are separate views found under svga_lb, svga_lt, svga_rb and svga_rt.
   * They share one type, so swapping arguments in the constructor call would compile without
   * error.
   */
  @NonNull
  public final WKSVGAImageView svgaLb;

  @NonNull
  public final WKSVGAImageView svgaLt;

  @NonNull
  public final WKSVGAImageView svgaRb;

  @NonNull
  public final WKSVGAImageView svgaRt;

  private BubbleViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgNormalBg,
      @NonNull DotNineImageView imgScaleBg, @NonNull WKSVGAImageView svgaLb,
      @NonNull WKSVGAImageView svgaLt, @NonNull WKSVGAImageView svgaRb,
      @NonNull WKSVGAImageView svgaRt) {
    this.rootView = rootView;
    this.imgNormalBg = imgNormalBg;
    this.imgScaleBg = imgScaleBg;
    this.svgaLb = svgaLb;
    this.svgaLt = svgaLt;
    this.svgaRb = svgaRb;
    this.svgaRt = svgaRt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the bubble root as the returned view;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if img_scale_bg and svga_rt are both absent, only
    // img_scale_bg is reported.
    missingId: {
      id = R.id.img_normal_bg;
      ImageView imgNormalBg = ViewBindings.findChildViewById(rootView, id);
      if (imgNormalBg == null) {
        break missingId;
      }

      id = R.id.img_scale_bg;
      // The view under img_scale_bg must be a DotNineImageView; a plain ImageView there fails with
      // ClassCastException at this assignment.
      DotNineImageView imgScaleBg = ViewBindings.findChildViewById(rootView, id);
      if (imgScaleBg == null) {
        break missingId;
      }

      id = R.id.svga_lb;
      WKSVGAImageView svgaLb = ViewBindings.findChildViewById(rootView, id);
      if (svgaLb == null) {
        break missingId;
      }

      id = R.id.svga_lt;
      WKSVGAImageView svgaLt = ViewBindings.findChildViewById(rootView, id);
      if (svgaLt == null) {
        break missingId;
      }

      id = R.id.svga_rb;
      WKSVGAImageView svgaRb = ViewBindings.findChildViewById(rootView, id);
      if (svgaRb == null) {
        break missingId;
      }

      id = R.id.svga_rt;
      WKSVGAImageView svgaRt = ViewBindings.findChildViewById(rootView, id);
      if (svgaRt == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new BubbleViewBinding((ConstraintLayout) rootView, imgNormalBg, imgScaleBg, svgaLb,
          svgaLt, svgaRb, svgaRt);
    }
    // id still holds the failed lookup, whose resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
