/*
 * Binds the recharge_tips_item layout, a LinearLayout root with one required TextView that bind
 * finds and exposes as a final field; the inflate overloads inflate the layout and then bind it.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RechargeTipsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rechargeTipsTv;

  private RechargeTipsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rechargeTipsTv) {
    this.rootView = rootView;
    this.rechargeTipsTv = rechargeTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added with addView after
    // inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.recharge_tips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeTipsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With a single lookup, the block is left by break only when recharge_tips_tv is absent, and
    // then id holds R.id.recharge_tips_tv for the message.
    missingId: {
      id = R.id.recharge_tips_tv;
      TextView rechargeTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTipsTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new RechargeTipsItemBinding((LinearLayout) rootView, rechargeTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
