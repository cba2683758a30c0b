/*
 * Binds the support_broadcast_dialog layout, with its ConstraintLayout root and five descendant
 * views. The inflate methods create the tree and call bind. bind looks up btn_confirm,
 * consume_hint, content_panel, layout_select and select_arrow in that order, then constructs the
 * binding. Since every field is final and non-null once bind returns, callers can set listeners
 * and text on them without further checks.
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

public final class SupportBroadcastDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as an ImageView, so the confirm control in the layout must be an ImageView or subclass,
   * not a Button.
   */
  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final TextView consumeHint;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final ImageView selectArrow;

  /**
   * Private; reached only from bind after all five views are found.
   */
  private SupportBroadcastDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnConfirm, @NonNull TextView consumeHint,
      @NonNull LinearLayout contentPanel, @NonNull LinearLayout layoutSelect,
      @NonNull ImageView selectArrow) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.consumeHint = consumeHint;
    this.contentPanel = contentPanel;
    this.layoutSelect = layoutSelect;
    this.selectArrow = selectArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportBroadcastDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportBroadcastDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false and handles attaching below, so bind always receives
    // the dialog's root view.
    View root = inflater.inflate(R.layout.support_broadcast_dialog, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportBroadcastDialogBinding bind(@NonNull View rootView) {
    int id;
    // Recording each ID before its lookup lets the single throw report the first view missing,
    // following the listed order.
    missingId: {
      id = R.id.btn_confirm;
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.consume_hint;
      TextView consumeHint = ViewBindings.findChildViewById(rootView, id);
      if (consumeHint == null) {
        break missingId;
      }

      // content_panel and layout_select are both LinearLayouts. They are told apart only by ID, so
      // swapping the IDs in the layout would bind each field to the other view without any error.
      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.select_arrow;
      ImageView selectArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectArrow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new SupportBroadcastDialogBinding((ConstraintLayout) rootView, btnConfirm, consumeHint,
          contentPanel, layoutSelect, selectArrow);
    }
    // Converts the failing ID into its resource name, so the exception names the view rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
