/*
 * Inflates or wraps the pk_view layout, exposing its two text views as final fields and its
 * FrameLayout root through getRoot. Each inflate path ends in bind, which checks tvPk1 and then
 * tvPk2 and stops at the first one that is absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class PkViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPk1;

  @NonNull
  public final TextView tvPk2;

  private PkViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvPk1,
      @NonNull TextView tvPk2) {
    this.rootView = rootView;
    this.tvPk1 = tvPk1;
    this.tvPk2 = tvPk2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pk_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookup order decides the message: if both views are absent, tvPk1 is the one reported.
      id = R.id.tvPk1;
      TextView tvPk1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPk1 == null) {
        break missingId;
      }

      id = R.id.tvPk2;
      TextView tvPk2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPk2 == null) {
        break missingId;
      }

      return new PkViewBinding((FrameLayout) rootView, tvPk1, tvPk2);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads like
    // "...:id/tvPk2" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
