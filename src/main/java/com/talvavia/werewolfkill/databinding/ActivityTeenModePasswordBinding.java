/*
 * Binds the tree of R.layout.activity_teen_mode_password, with a ConstraintLayout root, to five
 * fields, including the app's own InputNumberView widget. inflate builds the tree and passes it to
 * bind. bind resolves every id in order and constructs the binding only if all are found. A
 * missing id ends the lookups with a NullPointerException that names it.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.InputNumberView;

public final class ActivityTeenModePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bottomBtn;

  @NonNull
  public final AppCompatTextView contactUs;

  @NonNull
  public final InputNumberView inputView;

  @NonNull
  public final View keyBoardBg;

  @NonNull
  public final AppCompatTextView teenModePasswordTitle;

  private ActivityTeenModePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bottomBtn, @NonNull AppCompatTextView contactUs,
      @NonNull InputNumberView inputView, @NonNull View keyBoardBg,
      @NonNull AppCompatTextView teenModePasswordTitle) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.contactUs = contactUs;
    this.inputView = inputView;
    this.keyBoardBg = keyBoardBg;
    this.teenModePasswordTitle = teenModePasswordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true it is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_teen_mode_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the constructor and jumps to the throw after the block, carrying the id that
    // failed in id.
    missingId: {
      id = R.id.bottom_btn;
      AppCompatTextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.contact_us;
      AppCompatTextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.input_view;
      // findChildViewById returns whatever type the assignment asks for, so if input_view belongs
      // to a view that is not an InputNumberView, a ClassCastException is thrown here rather than
      // a missing-id error.
      InputNumberView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.key_board_bg;
      // Declared as plain View, so this lookup accepts any widget type.
      View keyBoardBg = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardBg == null) {
        break missingId;
      }

      id = R.id.teen_mode_password_title;
      AppCompatTextView teenModePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (teenModePasswordTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new ActivityTeenModePasswordBinding((ConstraintLayout) rootView, bottomBtn, contactUs,
          inputView, keyBoardBg, teenModePasswordTitle);
    }
    // The failed id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
