/*
 * Binds the real_name_bind_phone_dialog layout: a LinearLayout root plus six required children,
 * among them an AppCompatImageView and a plain View. Inflation and lookup work as in the other
 * bindings here: either inflate overload inflates without attaching, optionally adds the root to
 * the parent, then delegates to bind. bind checks the six ids in a fixed order and throws on the
 * first one absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RealNameBindPhoneDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBindPhone;

  @NonNull
  public final TextView btnRealName;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final TextView dialogDesc;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View dialogTopIcon;

  /**
   * Only bind calls this, after each lookup succeeded, so the final fields are set once and never
   * null.
   */
  private RealNameBindPhoneDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBindPhone, @NonNull TextView btnRealName,
      @NonNull AppCompatImageView dialogClose, @NonNull TextView dialogDesc,
      @NonNull TextView dialogTitle, @NonNull View dialogTopIcon) {
    this.rootView = rootView;
    this.btnBindPhone = btnBindPhone;
    this.btnRealName = btnRealName;
    this.dialogClose = dialogClose;
    this.dialogDesc = dialogDesc;
    this.dialogTitle = dialogTitle;
    this.dialogTopIcon = dialogTopIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealNameBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealNameBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so its LayoutParams are applied. Attaching
    // happens separately, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.real_name_bind_phone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealNameBindPhoneDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view just sought. For example, a layout
    // lacking dialog_close passes the first two checks, then breaks with id equal to
    // R.id.dialog_close.
    missingId: {
      id = R.id.btn_bind_phone;
      TextView btnBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnBindPhone == null) {
        break missingId;
      }

      id = R.id.btn_real_name;
      TextView btnRealName = ViewBindings.findChildViewById(rootView, id);
      if (btnRealName == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      // The result type is inferred from the assignment, so a view with this id that is not an
      // AppCompatImageView raises ClassCastException instead of taking the null branch.
      AppCompatImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_desc;
      TextView dialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_top_icon;
      View dialogTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopIcon == null) {
        break missingId;
      }

      return new RealNameBindPhoneDialogBinding((LinearLayout) rootView, btnBindPhone, btnRealName,
          dialogClose, dialogDesc, dialogTitle, dialogTopIcon);
    }
    // Resolves the numeric id to its resource name so the exception text is readable rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
