/*
 * Binds the message-sending dialog layout, exposing its input row, the EditText and the TextView
 * used as a send button. Inflation goes through bind, which finds each child by id beneath the
 * ConstraintLayout root and throws a NullPointerException naming the first missing one, so a
 * constructed binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TorviNoSendMsgDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id, edit_layout; editText is resolved separately by id rather than through
   * this container.
   */
  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView sendBtn;

  private TorviNoSendMsgDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout editLayout, @NonNull EditText editText, @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.editText = editText;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorviNoSendMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorviNoSendMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the returned root is the dialog layout; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.blood_tower_send_msg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorviNoSendMsgDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checked as edit layout, text field, send button; if edit_layout is missing, the other two
    // are never looked up and only edit_layout is reported.
    missingId: {
      id = R.id.edit_layout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new TorviNoSendMsgDialogBinding((ConstraintLayout) rootView, editLayout, editText,
          sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
