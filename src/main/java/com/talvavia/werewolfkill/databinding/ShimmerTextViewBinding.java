/*
 * Binds the two children of shimmer_text_view after inflating that layout straight into a
 * caller-supplied parent, so the parent itself becomes the root returned by getRoot. Unlike the
 * other bindings, there is no detached inflate: the parent is mandatory, and bind never casts it
 * to a narrower type.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ShimmerTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgFlash;

  @NonNull
  public final TextView tvNameInner;

  private ShimmerTextViewBinding(@NonNull View rootView, @NonNull ImageView imgFlash,
      @NonNull TextView tvNameInner) {
    this.rootView = rootView;
    this.imgFlash = imgFlash;
    this.tvNameInner = tvNameInner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails early with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated content to parent,
    // so the two children are looked up under parent.
    inflater.inflate(R.layout.shimmer_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ShimmerTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_flash;
      ImageView imgFlash = ViewBindings.findChildViewById(rootView, id);
      if (imgFlash == null) {
        break missingId;
      }

      id = R.id.tv_name_inner;
      TextView tvNameInner = ViewBindings.findChildViewById(rootView, id);
      if (tvNameInner == null) {
        break missingId;
      }

      return new ShimmerTextViewBinding(rootView, imgFlash, tvNameInner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
