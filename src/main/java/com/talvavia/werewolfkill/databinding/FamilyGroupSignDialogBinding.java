/*
 * Holds the four views of the family_group_sign_dialog layout under a ConstraintLayout root: a
 * Button, a plain View, an AppCompatImageView and an AppCompatTextView. inflate creates the layout
 * and passes its root to bind. bind checks the IDs in order and throws a NullPointerException
 * naming the first one that is absent. Otherwise it returns an instance with all four fields set.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class FamilyGroupSignDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSure;

  /**
   * Typed as plain View, so it accepts whatever view class the layout uses under this ID, but
   * callers get no widget-specific methods.
   */
  @NonNull
  public final View familyGroupSignBottomBg;

  @NonNull
  public final AppCompatImageView familyGroupSignTopBg;

  @NonNull
  public final AppCompatTextView tvTips;

  private FamilyGroupSignDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSure, @NonNull View familyGroupSignBottomBg,
      @NonNull AppCompatImageView familyGroupSignTopBg, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.familyGroupSignBottomBg = familyGroupSignBottomBg;
    this.familyGroupSignTopBg = familyGroupSignTopBg;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyGroupSignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyGroupSignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the dialog's own root; attaching to a
    // parent, which must then be non-null, happens afterwards.
    View root = inflater.inflate(R.layout.family_group_sign_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyGroupSignDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ID is btn_sure while the field is btnSure; renaming the ID in the layout means
      // changing this lookup too.
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // The lookup is generic, so assigning it to View needs no cast and cannot fail on type.
      id = R.id.familyGroupSignBottomBg;
      View familyGroupSignBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (familyGroupSignBottomBg == null) {
        break missingId;
      }

      id = R.id.familyGroupSignTopBg;
      AppCompatImageView familyGroupSignTopBg = ViewBindings.findChildViewById(rootView, id);
      if (familyGroupSignTopBg == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FamilyGroupSignDialogBinding((ConstraintLayout) rootView, btnSure,
          familyGroupSignBottomBg, familyGroupSignTopBg, tvTips);
    }
    // For a missing tvTips, id still holds R.id.tvTips here, so the message ends with
    // com.talvavia.werewolfkill:id/tvTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
