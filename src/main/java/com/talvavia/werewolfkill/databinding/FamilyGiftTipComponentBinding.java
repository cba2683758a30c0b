/*
 * Binds a layout whose only view is its ImageView root, so bind has no children to find. inflate
 * inflates without attaching, adds the view to the parent on request, and wraps the result through
 * bind.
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

public final class FamilyGiftTipComponentBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private FamilyGiftTipComponentBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyGiftTipComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyGiftTipComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_gift_tip_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyGiftTipComponentBinding bind(@NonNull View rootView) {
    // Explicit null check despite the annotation, so a null root throws
    // NullPointerException("rootView"); a root of any other view type fails at the ImageView cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FamilyGiftTipComponentBinding((ImageView) rootView);
  }
}
