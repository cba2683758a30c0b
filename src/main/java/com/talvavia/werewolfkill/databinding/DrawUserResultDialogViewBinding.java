/*
 * Binds the draw_user_result_dialog_view layout to typed fields for ten required child views.
 * These include a nested ConstraintLayout, four image views and three text views. Callers either
 * inflate the layout through one of the two inflate methods or pass an existing tree to bind. Both
 * paths end in bind, which looks up the children in declaration order and stops at the first one
 * absent. The root is kept private and is exposed only through getRoot.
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

public final class DrawUserResultDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnClose;

  /**
   * This is a second ConstraintLayout inside the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDrawContent;

  @NonNull
  public final ImageView ivGiftEgg;

  @NonNull
  public final ImageView ivGiftFlower;

  @NonNull
  public final TextView tvGuessTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View vSave;

  private DrawUserResultDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnClose, @NonNull ConstraintLayout dialogLayout, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivDrawContent, @NonNull ImageView ivGiftEgg,
      @NonNull ImageView ivGiftFlower, @NonNull TextView tvGuessTip, @NonNull TextView tvName,
      @NonNull TextView tvWord, @NonNull View vSave) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogLayout = dialogLayout;
    this.ivAvatar = ivAvatar;
    this.ivDrawContent = ivDrawContent;
    this.ivGiftEgg = ivGiftEgg;
    this.ivGiftFlower = ivGiftFlower;
    this.tvGuessTip = tvGuessTip;
    this.tvName = tvName;
    this.tvWord = tvWord;
    this.vSave = vSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawUserResultDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawUserResultDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so addView below is the only attach step. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.draw_user_result_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawUserResultDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run in the order below, and id is overwritten before each one. After a break, id
    // therefore holds the first ID found missing. For example, if only tvName is absent, the seven
    // lookups before it succeed and the message names tvName.
    missingId: {
      id = R.id.btnClose;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      // findChildViewById is generic, so a view with this ID that is not a ConstraintLayout fails
      // the assignment with a ClassCastException instead of the missing-view exception.
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDrawContent;
      ImageView ivDrawContent = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawContent == null) {
        break missingId;
      }

      id = R.id.ivGiftEgg;
      ImageView ivGiftEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftEgg == null) {
        break missingId;
      }

      id = R.id.ivGiftFlower;
      ImageView ivGiftFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftFlower == null) {
        break missingId;
      }

      id = R.id.tvGuessTip;
      TextView tvGuessTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessTip == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.vSave;
      View vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      // This is reached only when all ten children were found. The root cast assumes the layout's
      // top element is a ConstraintLayout.
      return new DrawUserResultDialogViewBinding((ConstraintLayout) rootView, btnClose,
          dialogLayout, ivAvatar, ivDrawContent, ivGiftEgg, ivGiftFlower, tvGuessTip, tvName, tvWord,
          vSave);
    }
    // Resolves the failing ID to its resource name, and the failure surfaces as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
