/*
 * Binds the family_box_records_dialog layout, a ConstraintLayout root with six required children:
 * a bottom button, a content panel, a title, a SmartRefreshLayout, a RecyclerView and an
 * empty-record label. inflate turns the layout into views and passes the root to bind. bind either
 * collects all six children by ID or throws a NullPointerException naming the first one it cannot
 * find. The caller then drives the list, the refresh container and the empty label through the
 * returned fields.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;

public final class FamilyBoxRecordsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final TextView dressTitle;

  @NonNull
  public final SmartRefreshLayout refreshLay;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvRecordEmpty;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FamilyBoxRecordsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBtn, @NonNull ConstraintLayout contentPanel,
      @NonNull TextView dressTitle, @NonNull SmartRefreshLayout refreshLay,
      @NonNull RecyclerView rv, @NonNull TextView tvRecordEmpty) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.contentPanel = contentPanel;
    this.dressTitle = dressTitle;
    this.refreshLay = refreshLay;
    this.rv = rv;
    this.tvRecordEmpty = tvRecordEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attachment, so the root's own layout parameters
   * are not resolved against any container.
   */
  @NonNull
  public static FamilyBoxRecordsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyBoxRecordsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the root comes back, while the parent can still supply layout
    // parameters.
    View root = inflater.inflate(R.layout.family_box_records_dialog, parent, false);
    // Manual attachment calls addView on parent, which must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in the order bottomBtn, contentPanel, dressTitle, refreshLay, rv, tvRecordEmpty. Each
   * lookup walks the children of rootView and their descendants, so views nested inside another
   * child are still found. The first null jumps to the error path with id still holding that
   * view's ID.
   */
  @NonNull
  public static FamilyBoxRecordsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBtn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.dressTitle;
      TextView dressTitle = ViewBindings.findChildViewById(rootView, id);
      if (dressTitle == null) {
        break missingId;
      }

      id = R.id.refreshLay;
      SmartRefreshLayout refreshLay = ViewBindings.findChildViewById(rootView, id);
      if (refreshLay == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvRecordEmpty;
      TextView tvRecordEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordEmpty == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means a differently typed root fails with a
      // ClassCastException after all lookups succeed.
      return new FamilyBoxRecordsDialogBinding((ConstraintLayout) rootView, bottomBtn,
          contentPanel, dressTitle, refreshLay, rv, tvRecordEmpty);
    }
    // Resolves the leftover id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
