/*
 * Wraps the family_copy_wechat_tip_component layout, whose root is itself an ImageView with no
 * child views to look up, so the binding carries only that root.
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

public final class FamilyCopyWechatTipComponentBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private FamilyCopyWechatTipComponentBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyCopyWechatTipComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyCopyWechatTipComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only when asked; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.family_copy_wechat_tip_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no IDs to check, the only guards are the explicit null test and the ImageView cast. A
   * root of any other type fails with a ClassCastException.
   */
  @NonNull
  public static FamilyCopyWechatTipComponentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FamilyCopyWechatTipComponentBinding((ImageView) rootView);
  }
}
