/*
 * Binds the draw_game_result_dialog_view layout to typed fields for a close control, an OK text
 * view, an inner ConstraintLayout and a RecyclerView. The ConstraintLayout root is kept private
 * and returned from getRoot. Inflation and binding share one path: inflate builds the tree and
 * hands its root to bind, which validates all four ids before constructing the object.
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

public final class DrawGameResultDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so the close control may be any view class in the layout.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ConstraintLayout dialogLayout;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView usersRv;

  private DrawGameResultDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnClose, @NonNull TextView btnOk, @NonNull ConstraintLayout dialogLayout,
      @NonNull RecyclerView usersRv) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.dialogLayout = dialogLayout;
    this.usersRv = usersRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawGameResultDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawGameResultDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.draw_game_result_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawGameResultDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first failure. If both btn_ok and users_rv are
    // missing, the exception reports only btn_ok.
    missingId: {
      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.users_rv;
      RecyclerView usersRv = ViewBindings.findChildViewById(rootView, id);
      if (usersRv == null) {
        break missingId;
      }

      return new DrawGameResultDialogViewBinding((ConstraintLayout) rootView, btnClose, btnOk,
          dialogLayout, usersRv);
    }
    // getResourceName gives the id in its package:type/entry form, and that text follows the
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
