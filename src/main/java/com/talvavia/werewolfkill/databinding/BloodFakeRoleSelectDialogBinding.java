/*
 * Binds the blood_fake_role_select_dialog layout: a ConstraintLayout root containing a nested
 * ConstraintLayout, a RecyclerView, a title, cancel and confirm TextViews, and two line views.
 * inflate turns the layout into views and passes the root to bind. bind resolves all seven
 * children by id in alphabetical order of field name and builds the holder, or throws at the first
 * id it cannot find. Filling the list and handling the buttons are left to whoever holds the
 * returned instance.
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

public final class BloodFakeRoleSelectDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Found by id under the root, so it is a different view from the one getRoot() returns even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final View horizontalLine;

  /**
   * Only the view reference is held; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvFakeList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View verticalLine;

  private BloodFakeRoleSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout dialogLayout, @NonNull View horizontalLine,
      @NonNull RecyclerView rvFakeList, @NonNull TextView tvTitle, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialogLayout = dialogLayout;
    this.horizontalLine = horizontalLine;
    this.rvFakeList = rvFakeList;
    this.tvTitle = tvTitle;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodFakeRoleSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodFakeRoleSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root is created with the parent's layout
    // parameters but left detached, so the caller decides when to add it.
    View root = inflater.inflate(R.layout.blood_fake_role_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodFakeRoleSelectDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Seven lookups run in order btn_cancel, btn_confirm, dialog_layout, horizontal_line,
    // rv_fake_list, tv_title, vertical_line; for example, if rv_fake_list and vertical_line are
    // both missing, the message names rv_fake_list, and tv_title and vertical_line are never
    // searched.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.rv_fake_list;
      RecyclerView rvFakeList = ViewBindings.findChildViewById(rootView, id);
      if (rvFakeList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vertical_line is the last lookup, so its absence is reported only when all six views
      // before it were found.
      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The constructor receives the root by cast and the seven children found above, in the same
      // order as the public fields.
      return new BloodFakeRoleSelectDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          dialogLayout, horizontalLine, rvFakeList, tvTitle, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
