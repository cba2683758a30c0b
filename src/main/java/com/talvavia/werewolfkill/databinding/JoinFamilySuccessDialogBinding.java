/*
 * Binds the join_family_success_dialog layout, whose ConstraintLayout root holds a FamilyFlagView,
 * an ImageView and a TextView. inflate forwards the new root to bind, which finds family_flag,
 * img_know and tv_title in that order. bind then either builds the binding or throws for the first
 * view not found.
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
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.FamilyFlagView;

public final class JoinFamilySuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FamilyFlagView familyFlag;

  @NonNull
  public final ImageView imgKnow;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private; bind is its only caller and passes each view after its null check.
   */
  private JoinFamilySuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyFlagView familyFlag, @NonNull ImageView imgKnow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.familyFlag = familyFlag;
    this.imgKnow = imgKnow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinFamilySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and only added to parent when attachToParent is true, so bind
   * always gets the layout root. A true flag needs a non-null parent.
   */
  @NonNull
  public static JoinFamilySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.join_family_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinFamilySuccessDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.family_flag;
      FamilyFlagView familyFlag = ViewBindings.findChildViewById(rootView, id);
      if (familyFlag == null) {
        break missingId;
      }

      id = R.id.img_know;
      ImageView imgKnow = ViewBindings.findChildViewById(rootView, id);
      if (imgKnow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new JoinFamilySuccessDialogBinding((ConstraintLayout) rootView, familyFlag, imgKnow,
          tvTitle);
    }
    // For example, if img_know is absent, family_flag passes, the block breaks with id set to
    // img_know, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
