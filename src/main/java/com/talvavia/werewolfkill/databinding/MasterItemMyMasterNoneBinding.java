/*
 * Binds the master_item_my_master_none layout, a LinearLayout root with two children found by id:
 * layoutWhatMaster and tvTakeMaster. inflate creates the views and hands the root to bind. bind
 * returns the holder, or throws NullPointerException naming the first child it could not find.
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

public final class MasterItemMyMasterNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a LinearLayout in the layout, since the lookup result is cast on assignment.
   */
  @NonNull
  public final LinearLayout layoutWhatMaster;

  @NonNull
  public final TextView tvTakeMaster;

  /**
   * Private; reached only from bind once both children are found.
   */
  private MasterItemMyMasterNoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutWhatMaster, @NonNull TextView tvTakeMaster) {
    this.rootView = rootView;
    this.layoutWhatMaster = layoutWhatMaster;
    this.tvTakeMaster = tvTakeMaster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left detached and without container layout params.
   */
  @NonNull
  public static MasterItemMyMasterNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params only; the view is added to it only when attachToParent is
   * true, which then requires parent to be non-null.
   */
  @NonNull
  public static MasterItemMyMasterNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.master_item_my_master_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterItemMyMasterNoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // If both children are missing, layoutWhatMaster is reported because it is checked first.
    missingId: {
      id = R.id.layoutWhatMaster;
      LinearLayout layoutWhatMaster = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatMaster == null) {
        break missingId;
      }

      id = R.id.tvTakeMaster;
      TextView tvTakeMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeMaster == null) {
        break missingId;
      }

      return new MasterItemMyMasterNoneBinding((LinearLayout) rootView, layoutWhatMaster,
          tvTakeMaster);
    }
    // id still holds the failing lookup's value when control leaves the block by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
