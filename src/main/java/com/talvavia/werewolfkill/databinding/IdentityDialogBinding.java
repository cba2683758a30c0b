/*
 * Binds the identity_dialog layout, a ConstraintLayout root holding one LinearLayout, one
 * ImageView and three TextViews. Each inflate overload inflates without attaching, optionally adds
 * the root to parent, and passes it to bind. bind resolves the five views in the order
 * content_panel, img_role_land, tv_destination, tv_role_name, tv_skill and stops at the first
 * missing one. The fields are final and set once, so they stay tied to the tree given to bind.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class IdentityDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final ImageView imgRoleLand;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvSkill;

  /**
   * Only bind calls this constructor, and it passes views already checked against null.
   */
  private IdentityDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentPanel, @NonNull ImageView imgRoleLand,
      @NonNull TextView tvDestination, @NonNull TextView tvRoleName, @NonNull TextView tvSkill) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.imgRoleLand = imgRoleLand;
    this.tvDestination = tvDestination;
    this.tvRoleName = tvRoleName;
    this.tvSkill = tvSkill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root takes no layout params from its XML, so the caller sets them when
   * adding the view.
   */
  @NonNull
  public static IdentityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.identity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view holding these ids. The lookup searches beneath rootView, so the ids must
   * belong to its descendants.
   */
  @NonNull
  public static IdentityDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.img_role_land;
      ImageView imgRoleLand = ViewBindings.findChildViewById(rootView, id);
      if (imgRoleLand == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tv_skill;
      TextView tvSkill = ViewBindings.findChildViewById(rootView, id);
      if (tvSkill == null) {
        break missingId;
      }

      return new IdentityDialogBinding((ConstraintLayout) rootView, contentPanel, imgRoleLand,
          tvDestination, tvRoleName, tvSkill);
    }
    // If tv_skill were the only absent view, all four earlier lookups would pass and the message
    // would name tv_skill's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
