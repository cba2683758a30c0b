/*
 * Binds the prize_item_view layout, whose root is itself a PropItemView and needs no child
 * lookups. As a result, rootView and viewPropItem refer to the same object.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.PropItemView;

public final class PrizeItemViewBinding implements ViewBinding {
  @NonNull
  private final PropItemView rootView;

  /**
   * Same instance as rootView; both come from the single cast in bind.
   */
  @NonNull
  public final PropItemView viewPropItem;

  private PrizeItemViewBinding(@NonNull PropItemView rootView, @NonNull PropItemView viewPropItem) {
    this.rootView = rootView;
    this.viewPropItem = viewPropItem;
  }

  @Override
  @NonNull
  public PropItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prize_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeItemViewBinding bind(@NonNull View rootView) {
    // With no child to find, this explicit check is the only guard before the cast. A root of any
    // other view type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PropItemView viewPropItem = (PropItemView) rootView;

    return new PrizeItemViewBinding((PropItemView) rootView, viewPropItem);
  }
}
