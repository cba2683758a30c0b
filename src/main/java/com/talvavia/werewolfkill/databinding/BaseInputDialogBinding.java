/*
 * Binds the base_input_dialog layout: the TextViews tvTitle and iconClose, an EditText, a Button
 * and a ConstraintLayout content panel. An instance comes from inflate, which inflates the layout
 * without attaching it and passes the root to bind, or from bind called on an existing root. bind
 * finds all five views before building the object and throws NullPointerException naming the first
 * missing id. The binding sets no text and no listeners.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BaseInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSure;

  /**
   * contentPanel is a descendant of the root and never the root itself, because findChildViewById
   * skips the view it is given. getRoot returns the outer ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final EditText edInput;

  @NonNull
  public final TextView iconClose;

  @NonNull
  public final TextView tvTitle;

  private BaseInputDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSure,
      @NonNull ConstraintLayout contentPanel, @NonNull EditText edInput,
      @NonNull TextView iconClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.contentPanel = contentPanel;
    this.edInput = edInput;
    this.iconClose = iconClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this layout's root. parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.base_input_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseInputDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its id is reported.
    int id;
    // btn_sure is searched first and tv_title last, so a layout missing both reports btn_sure.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.ed_input;
      EditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.icon_close;
      TextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new BaseInputDialogBinding((ConstraintLayout) rootView, btnSure, contentPanel, edInput,
          iconClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
