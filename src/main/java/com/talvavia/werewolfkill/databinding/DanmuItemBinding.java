/*
 * Wraps the danmu_item layout, whose root is a DanmuLinearLayout holding one DanmuTextView. Both
 * inflate overloads route through bind, which looks that child up and either returns the binding
 * or throws with the resource name of the missing id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.danmu.DanmuLinearLayout;
import com.talvavia.werewolfkill.widget.danmu.DanmuTextView;

public final class DanmuItemBinding implements ViewBinding {
  @NonNull
  private final DanmuLinearLayout rootView;

  @NonNull
  public final DanmuTextView danmuTv;

  private DanmuItemBinding(@NonNull DanmuLinearLayout rootView, @NonNull DanmuTextView danmuTv) {
    this.rootView = rootView;
    this.danmuTv = danmuTv;
  }

  @Override
  @NonNull
  public DanmuLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned and bound; if attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.danmu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmuItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.danmu_tv;
      DanmuTextView danmuTv = ViewBindings.findChildViewById(rootView, id);
      if (danmuTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a DanmuLinearLayout; any other root type fails
      // here with a ClassCastException.
      return new DanmuItemBinding((DanmuLinearLayout) rootView, danmuTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
