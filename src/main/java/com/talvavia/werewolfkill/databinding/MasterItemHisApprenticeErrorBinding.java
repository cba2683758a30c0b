/*
 * Binds the master_item_his_apprentice_error layout, a LinearLayout root with one TextView,
 * tvHisLevelNo25. Callers inflate through inflate, which hands the new root to bind, or they call
 * bind on an existing root. If the TextView is missing, bind throws a NullPointerException naming
 * the id.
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

public final class MasterItemHisApprenticeErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHisLevelNo25;

  private MasterItemHisApprenticeErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHisLevelNo25) {
    this.rootView = rootView;
    this.tvHisLevelNo25 = tvHisLevelNo25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterItemHisApprenticeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterItemHisApprenticeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so the returned root is the item itself; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.master_item_his_apprentice_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterItemHisApprenticeErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvHisLevelNo25;
      TextView tvHisLevelNo25 = ViewBindings.findChildViewById(rootView, id);
      if (tvHisLevelNo25 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must keep that root type or this throws
      // ClassCastException.
      return new MasterItemHisApprenticeErrorBinding((LinearLayout) rootView, tvHisLevelNo25);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
