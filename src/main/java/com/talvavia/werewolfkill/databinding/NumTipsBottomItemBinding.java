/*
 * Binds the num_tips_bottom_item layout: a ConstraintLayout root with one required
 * AppCompatTextView, reached through inflate or bind, and bind throws if that view cannot be
 * found.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Constructed only by bind, so tvNumTips is always a view found under the root.
 */
public final class NumTipsBottomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view with ID tvNumTips must be that class or a subclass, or
   * bind fails its implicit cast.
   */
  @NonNull
  public final AppCompatTextView tvNumTips;

  private NumTipsBottomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvNumTips) {
    this.rootView = rootView;
    this.tvNumTips = tvNumTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumTipsBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root keeps no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumTipsBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the result is the layout's own root that bind expects.
    View root = inflater.inflate(R.layout.num_tips_bottom_item, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumTipsBottomItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set, leading to the exception below.
    missingId: {
      id = R.id.tvNumTips;
      AppCompatTextView tvNumTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new NumTipsBottomItemBinding((ConstraintLayout) rootView, tvNumTips);
    }
    // Builds a readable package:type/entry name; here the message can only end in ":id/tvNumTips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
