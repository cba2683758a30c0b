/*
 * Binds the nine child views of the global_broadcast_view_style01 layout to typed fields on a
 * ConstraintLayout root, among them two SVGAImageView fields, plain image views, an auto-scrolling
 * horizontal view and the goto text. The inflate overloads build the layout and pass its root to
 * bind. bind searches the IDs in a fixed order and returns a binding only when all are present. A
 * missing view ends the search with a NullPointerException carrying that view's resource name.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.RingView;
import com.talvavia.werewolfkill.widget.WKHorizontalAutoScrollView;

public final class GlobalBroadcastViewStyle01Binding implements ViewBinding {
  /**
   * Root view kept for getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView bgSvgaView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final LinearLayout contentLay;

  @NonNull
  public final SVGAImageView effectSvgaView;

  @NonNull
  public final ImageView effectView;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final RingView ringView;

  @NonNull
  public final WKHorizontalAutoScrollView scrollView;

  @NonNull
  public final TextView tvGoto;

  private GlobalBroadcastViewStyle01Binding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView bgSvgaView, @NonNull ImageView bgView,
      @NonNull LinearLayout contentLay, @NonNull SVGAImageView effectSvgaView,
      @NonNull ImageView effectView, @NonNull ImageView imgGift, @NonNull RingView ringView,
      @NonNull WKHorizontalAutoScrollView scrollView, @NonNull TextView tvGoto) {
    this.rootView = rootView;
    this.bgSvgaView = bgSvgaView;
    this.bgView = bgView;
    this.contentLay = contentLay;
    this.effectSvgaView = effectSvgaView;
    this.effectView = effectView;
    this.imgGift = imgGift;
    this.ringView = ringView;
    this.scrollView = scrollView;
    this.tvGoto = tvGoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalBroadcastViewStyle01Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalBroadcastViewStyle01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the addView below does it, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.global_broadcast_view_style01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalBroadcastViewStyle01Binding bind(@NonNull View rootView) {
    // Set before each lookup, so the throw after the block reports whichever ID failed first.
    int id;
    missingId: {
      // Lookups run in this order, and the first null breaks out: if both bg_svga_view and
      // scroll_view are missing, only bg_svga_view is reported.
      id = R.id.bg_svga_view;
      SVGAImageView bgSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (bgSvgaView == null) {
        break missingId;
      }

      id = R.id.bg_view;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.content_lay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.effect_svga_view;
      SVGAImageView effectSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (effectSvgaView == null) {
        break missingId;
      }

      id = R.id.effect_view;
      ImageView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.ringView;
      RingView ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      WKHorizontalAutoScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvGoto;
      TextView tvGoto = ViewBindings.findChildViewById(rootView, id);
      if (tvGoto == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new GlobalBroadcastViewStyle01Binding((ConstraintLayout) rootView, bgSvgaView, bgView,
          contentLay, effectSvgaView, effectView, imgGift, ringView, scrollView, tvGoto);
    }
    // getResourceName turns the int ID into a package:type/entry name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
