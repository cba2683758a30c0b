/*
 * Binds the wk_danmu_button layout, which inflate merges into a required parent that then becomes
 * the root. bind looks up the enabled image, the disabled frame and the text view, in that order.
 * It returns a binding only when all three exist and otherwise throws with the first missing id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class WkDanmuButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgDanmuEnable;

  @NonNull
  public final FrameLayout layoutDanmuDisable;

  @NonNull
  public final TextView tvDanmu;

  private WkDanmuButtonBinding(@NonNull View rootView, @NonNull ImageView imgDanmuEnable,
      @NonNull FrameLayout layoutDanmuDisable, @NonNull TextView tvDanmu) {
    this.rootView = rootView;
    this.imgDanmuEnable = imgDanmuEnable;
    this.layoutDanmuDisable = layoutDanmuDisable;
    this.tvDanmu = tvDanmu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WkDanmuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the layout's views go into parent and
    // bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wk_danmu_button, parent);
    return bind(parent);
  }

  @NonNull
  public static WkDanmuButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup so the exception after the block names the failing view.
    // For example, with tv_danmu absent, the first two lookups pass and the message names
    // tv_danmu.
    missingId: {
      id = R.id.img_danmu_enable;
      ImageView imgDanmuEnable = ViewBindings.findChildViewById(rootView, id);
      if (imgDanmuEnable == null) {
        break missingId;
      }

      id = R.id.layout_danmu_disable;
      FrameLayout layoutDanmuDisable = ViewBindings.findChildViewById(rootView, id);
      if (layoutDanmuDisable == null) {
        break missingId;
      }

      id = R.id.tv_danmu;
      TextView tvDanmu = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmu == null) {
        break missingId;
      }

      return new WkDanmuButtonBinding(rootView, imgDanmuEnable, layoutDanmuDisable, tvDanmu);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
