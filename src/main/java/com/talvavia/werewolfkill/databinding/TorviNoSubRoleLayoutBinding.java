/*
 * Binds the sub-role layout: a count TextView, a title TextView, a tips TextView and a
 * RecyclerView for a role list, all resolved by id beneath a ConstraintLayout root. Both inflate
 * overloads route through bind, whose lookups stop at the first missing id and throw a
 * NullPointerException naming it; only a full set reaches the private constructor.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TorviNoSubRoleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView roleCampNum;

  /**
   * Only the reference is held; nothing in this class gives the list an adapter or a layout
   * manager.
   */
  @NonNull
  public final RecyclerView roleCampRv;

  @NonNull
  public final TextView roleCampTitle;

  @NonNull
  public final TextView roleTips;

  /**
   * Three parameters are TextViews, so roleCampNum, roleCampTitle and roleTips must arrive in
   * exactly this order; a swap would compile and mislabel the fields.
   */
  private TorviNoSubRoleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView roleCampNum, @NonNull RecyclerView roleCampRv,
      @NonNull TextView roleCampTitle, @NonNull TextView roleTips) {
    this.rootView = rootView;
    this.roleCampNum = roleCampNum;
    this.roleCampRv = roleCampRv;
    this.roleCampTitle = roleCampTitle;
    this.roleTips = roleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorviNoSubRoleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorviNoSubRoleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is this layout itself; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.blood_tower_sub_role_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorviNoSubRoleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checked in field order; if role_camp_rv is missing, id stays at role_camp_rv and
    // role_camp_title and role_tips are never searched.
    missingId: {
      id = R.id.role_camp_num;
      TextView roleCampNum = ViewBindings.findChildViewById(rootView, id);
      if (roleCampNum == null) {
        break missingId;
      }

      id = R.id.role_camp_rv;
      RecyclerView roleCampRv = ViewBindings.findChildViewById(rootView, id);
      if (roleCampRv == null) {
        break missingId;
      }

      id = R.id.role_camp_title;
      TextView roleCampTitle = ViewBindings.findChildViewById(rootView, id);
      if (roleCampTitle == null) {
        break missingId;
      }

      id = R.id.role_tips;
      TextView roleTips = ViewBindings.findChildViewById(rootView, id);
      if (roleTips == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown here.
      return new TorviNoSubRoleLayoutBinding((ConstraintLayout) rootView, roleCampNum,
          roleCampRv, roleCampTitle, roleTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
