/*
 * Wraps the weplay_recommend_item_layout layout, whose binding exposes only its ConstraintLayout
 * root. With no child fields, bind does no id lookups: it checks rootView for null and casts it.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class WeplayRecommendItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private WeplayRecommendItemLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeplayRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeplayRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView. Otherwise the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.weplay_recommend_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeplayRecommendItemLayoutBinding bind(@NonNull View rootView) {
    // Besides a failed cast, this is the only way bind can fail. The message is the parameter
    // name, not a resource name as in the bind methods that look up children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WeplayRecommendItemLayoutBinding((ConstraintLayout) rootView);
  }
}
