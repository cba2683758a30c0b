/*
 * Gives typed access to the voice_password_dialog views: a confirm label, a close icon, the input
 * container and four separate EditText fields. The class holds only these references and no
 * entered text or other state. Both inflate overloads end in bind, which runs seven lookups in a
 * fixed order and throws before construction if any child is missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * 输入密码dialog弹窗
 */
public final class VoicePasswordDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final LinearLayout layoutInputDialog;

  /**
   * One of four separate inputs; the suffixes 1 to 4 match password_input_1 to password_input_4 in
   * bind, and nothing here combines their text.
   */
  @NonNull
  public final EditText passwordInput1;

  @NonNull
  public final EditText passwordInput2;

  @NonNull
  public final EditText passwordInput3;

  @NonNull
  public final EditText passwordInput4;

  /**
   * All four EditText parameters share one type, so swapping two in this list or in bind's call
   * compiles but binds the wrong box.
   */
  private VoicePasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView iconClose,
      @NonNull LinearLayout layoutInputDialog, @NonNull EditText passwordInput1,
      @NonNull EditText passwordInput2, @NonNull EditText passwordInput3,
      @NonNull EditText passwordInput4) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.iconClose = iconClose;
    this.layoutInputDialog = layoutInputDialog;
    this.passwordInput1 = passwordInput1;
    this.passwordInput2 = passwordInput2;
    this.passwordInput3 = passwordInput3;
    this.passwordInput4 = passwordInput4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicePasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; a true attachToParent with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.voice_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, so when several views are missing only the earliest checked
   * one is reported.
   */
  @NonNull
  public static VoicePasswordDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.layout_input_dialog;
      LinearLayout layoutInputDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputDialog == null) {
        break missingId;
      }

      id = R.id.password_input_1;
      EditText passwordInput1 = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput1 == null) {
        break missingId;
      }

      id = R.id.password_input_2;
      EditText passwordInput2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput2 == null) {
        break missingId;
      }

      id = R.id.password_input_3;
      EditText passwordInput3 = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput3 == null) {
        break missingId;
      }

      id = R.id.password_input_4;
      EditText passwordInput4 = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput4 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new VoicePasswordDialogBinding((ConstraintLayout) rootView, btnConfirm, iconClose,
          layoutInputDialog, passwordInput1, passwordInput2, passwordInput3, passwordInput4);
    }
    // For example, if only password_input_3 is absent, the first five lookups succeed and the
    // message names password_input_3; a later missing password_input_4 would show up only after
    // that is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
