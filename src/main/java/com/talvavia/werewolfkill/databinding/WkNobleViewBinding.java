/*
 * Binds a layout with a single ImageView into a caller's parent. inflate attaches the inflated
 * views to parent, and bind then searches parent for img_noble, so getRoot returns the parent
 * rather than a separate root.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class WkNobleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgNoble;

  private WkNobleViewBinding(@NonNull View rootView, @NonNull ImageView imgNoble) {
    this.rootView = rootView;
    this.imgNoble = imgNoble;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WkNobleViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.img_noble;
      ImageView imgNoble = ViewBindings.findChildViewById(rootView, id);
      if (imgNoble == null) {
        break missingId;
      }

      return new WkNobleViewBinding(rootView, imgNoble);
    }
    // This is reached only when img_noble is not found under rootView; the resource name of that
    // id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WkNobleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory. A null one is rejected with a NullPointerException whose message is
    // parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wk_noble_view, parent);
    return bind(parent);
  }
}
