/*
 * Binds the edit_dialog layout: a LinearLayout root with a send TextView, an EditText, and top and
 * bottom containers, the top one a ScrollView. inflate creates the view and passes it to bind,
 * which looks up all four children and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class EditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ScrollView layoutTop;

  /**
   * Reached only from bind, so every field is set to a view found under the root.
   */
  private EditDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull EditText editText, @NonNull LinearLayout layoutBottom,
      @NonNull ScrollView layoutTop) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editText = editText;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params. The attach
    // is done with addView below, so bind receives the inflated root rather than parent, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The ids are tried in name order. With btn_send present but editText missing, id is left at
      // R.id.editText and the message names that id.
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ScrollView layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      return new EditDialogBinding((LinearLayout) rootView, btnSend, editText, layoutBottom,
          layoutTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
