/*
 * Binds a layout made of a single ImageView with no named children, so bind does no ID lookups and
 * only checks and wraps the root. inflate follows the same steps as the other bindings: it
 * inflates without attaching, optionally adds the view to the parent, and then binds.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class FamilyFillWechatTipComponentBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private FamilyFillWechatTipComponentBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyFillWechatTipComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyFillWechatTipComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_fill_wechat_tip_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyFillWechatTipComponentBinding bind(@NonNull View rootView) {
    // Runtime guard despite @NonNull: a null root fails here with the message rootView, while a
    // non-null root that is not an ImageView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FamilyFillWechatTipComponentBinding((ImageView) rootView);
  }
}
