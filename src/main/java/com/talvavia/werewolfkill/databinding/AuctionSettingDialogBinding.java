/*
 * Binds the auction_setting_dialog layout, a LinearLayout root holding a text view, an edit text
 * and three nested LinearLayouts. inflate creates the tree and calls bind. bind looks up the five
 * children by id in field order and builds the instance only when every one exists. The first
 * absent child stops the lookup and produces a NullPointerException naming its resource.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AuctionSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView here, so the btn_confirm child of this layout must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnConfirm;

  /**
   * Exposed as an EditText, so callers read its text directly from this field.
   */
  @NonNull
  public final EditText edtSelfTodo;

  @NonNull
  public final LinearLayout layoutGift;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutTodo;

  /**
   * Private, so instances come only from bind after every child has been checked for null.
   */
  private AuctionSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EditText edtSelfTodo,
      @NonNull LinearLayout layoutGift, @NonNull LinearLayout layoutTime,
      @NonNull LinearLayout layoutTodo) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtSelfTodo = edtSelfTodo;
    this.layoutGift = layoutGift;
    this.layoutTime = layoutTime;
    this.layoutTodo = layoutTodo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and attaching is a separate addView step that runs only when
    // requested. That step requires a non-null parent.
    View root = inflater.inflate(R.layout.auction_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionSettingDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // The btn_confirm id is resolved only within this root, so its meaning in other layouts has
      // no effect here.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edt_self_todo;
      EditText edtSelfTodo = ViewBindings.findChildViewById(rootView, id);
      if (edtSelfTodo == null) {
        break missingId;
      }

      id = R.id.layout_gift;
      // The three layout lookups are each cast to LinearLayout through the variable type, and
      // another ViewGroup class with these ids throws ClassCastException.
      LinearLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_todo;
      LinearLayout layoutTodo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodo == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root element.
      return new AuctionSettingDialogBinding((LinearLayout) rootView, btnConfirm, edtSelfTodo,
          layoutGift, layoutTime, layoutTodo);
    }
    // If the first four lookups succeed and layout_todo is absent, id is R.id.layout_todo, and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
