/*
 * Binds the wk_charm_view layout, which inflate adds straight into a required parent that then
 * serves as the root. bind finds the charm image and then the charm text view, and throws naming
 * the first id not present.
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

public final class WkCharmViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgCharm;

  @NonNull
  public final TextView viewCharm;

  private WkCharmViewBinding(@NonNull View rootView, @NonNull ImageView imgCharm,
      @NonNull TextView viewCharm) {
    this.rootView = rootView;
    this.imgCharm = imgCharm;
    this.viewCharm = viewCharm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WkCharmViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check is needed because @NonNull does not stop a null parent arriving at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wk_charm_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WkCharmViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If img_charm is missing, view_charm is never looked up, and the exception names img_charm
    // only.
    missingId: {
      id = R.id.img_charm;
      ImageView imgCharm = ViewBindings.findChildViewById(rootView, id);
      if (imgCharm == null) {
        break missingId;
      }

      id = R.id.view_charm;
      TextView viewCharm = ViewBindings.findChildViewById(rootView, id);
      if (viewCharm == null) {
        break missingId;
      }

      return new WkCharmViewBinding(rootView, imgCharm, viewCharm);
    }
    // The resource name, not the raw integer id, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
