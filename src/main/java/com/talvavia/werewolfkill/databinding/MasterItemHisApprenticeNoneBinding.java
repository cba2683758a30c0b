/*
 * Binds the master_item_his_apprentice_none layout, a LinearLayout root with two TextViews,
 * tvNoApprentice and tvTakeHimMaster. inflate creates the tree and delegates to bind, which
 * resolves both children in that order. If either is absent, bind builds the resource name of the
 * missing id and throws, so an instance only exists with both fields set.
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

public final class MasterItemHisApprenticeNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoApprentice;

  @NonNull
  public final TextView tvTakeHimMaster;

  private MasterItemHisApprenticeNoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNoApprentice, @NonNull TextView tvTakeHimMaster) {
    this.rootView = rootView;
    this.tvNoApprentice = tvNoApprentice;
    this.tvTakeHimMaster = tvTakeHimMaster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterItemHisApprenticeNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterItemHisApprenticeNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.master_item_his_apprentice_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterItemHisApprenticeNoneBinding bind(@NonNull View rootView) {
    int id;
    // If tvNoApprentice is found but tvTakeHimMaster is not, id has already been reassigned to
    // R.id.tvTakeHimMaster, so the message names the second view.
    missingId: {
      id = R.id.tvNoApprentice;
      TextView tvNoApprentice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoApprentice == null) {
        break missingId;
      }

      id = R.id.tvTakeHimMaster;
      TextView tvTakeHimMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeHimMaster == null) {
        break missingId;
      }

      return new MasterItemHisApprenticeNoneBinding((LinearLayout) rootView, tvNoApprentice,
          tvTakeHimMaster);
    }
    // Reached only through a break; when both lookups succeed, bind returns above and never gets
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
