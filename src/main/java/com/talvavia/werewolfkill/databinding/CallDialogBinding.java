/*
 * Binds the views of the call_dialog layout to typed fields so callers reach them directly.
 * inflate builds the layout's view tree, and bind looks up five required children by id, stopping
 * at the first missing one and throwing with its resource name. The result wraps the root, which
 * bind casts to ConstraintLayout. contentPanel is also a ConstraintLayout here, so the layout has
 * one nested inside the root. Fields never change after the private constructor sets them.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

@SuppressWarnings("all")
public final class CallDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private CallDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCall,
      @NonNull ConstraintLayout contentPanel, @NonNull TextView tvCoin, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.contentPanel = contentPanel;
    this.tvCoin = tvCoin;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation; if attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported if several views are missing: btn_call is
    // checked before tv_title.
    missingId: {
      id = R.id.btn_call;
      ImageView btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ConstraintLayout contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root; a layout whose root is another ViewGroup type fails here with
      // ClassCastException instead of the missing-view error.
      return new CallDialogBinding((ConstraintLayout) rootView, btnCall, contentPanel, tvCoin,
          tvMessage, tvTitle);
    }
    // The id still holds the last value assigned before the break, so it names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
