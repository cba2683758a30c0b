/*
 * Binds the views of the anti_click_view layout after adding them straight into a caller's parent,
 * so the parent itself serves as the binding's root. inflate attaches first and only then calls
 * bind, which looks up view_bg_image and throws with its resource name when it is absent.
 */
package com.talvavia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.R;

public final class AntiClickViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewBgImage;

  private AntiClickViewBinding(@NonNull View rootView, @NonNull View viewBgImage) {
    this.rootView = rootView;
    this.viewBgImage = viewBgImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AntiClickViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.view_bg_image;
      View viewBgImage = ViewBindings.findChildViewById(rootView, id);
      if (viewBgImage == null) {
        break missingId;
      }

      return new AntiClickViewBinding(rootView, viewBgImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AntiClickViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation: without a parent there is nothing to attach the
    // layout to or to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.anti_click_view, parent);
    return bind(parent);
  }
}
