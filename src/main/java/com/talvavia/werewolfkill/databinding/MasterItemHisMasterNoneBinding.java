/*
 * Binds the master_item_his_master_none layout, a LinearLayout root holding the TextViews
 * tvHisMasterTip and tvTakeApprentice. Both inflate methods end in bind. Bind finds each child by
 * id in order and either builds the binding or throws an error naming the first missing id.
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

public final class MasterItemHisMasterNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHisMasterTip;

  @NonNull
  public final TextView tvTakeApprentice;

  private MasterItemHisMasterNoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHisMasterTip, @NonNull TextView tvTakeApprentice) {
    this.rootView = rootView;
    this.tvHisMasterTip = tvHisMasterTip;
    this.tvTakeApprentice = tvTakeApprentice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterItemHisMasterNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterItemHisMasterNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the root take layout parameters
    // suited to that parent while staying detached until addView below.
    View root = inflater.inflate(R.layout.master_item_his_master_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterItemHisMasterNoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; tvTakeApprentice is searched only once tvHisMasterTip has
    // been found.
    missingId: {
      id = R.id.tvHisMasterTip;
      TextView tvHisMasterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHisMasterTip == null) {
        break missingId;
      }

      id = R.id.tvTakeApprentice;
      TextView tvTakeApprentice = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeApprentice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new MasterItemHisMasterNoneBinding((LinearLayout) rootView, tvHisMasterTip,
          tvTakeApprentice);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
