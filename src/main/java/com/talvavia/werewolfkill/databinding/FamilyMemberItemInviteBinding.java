/*
 * Binds the family_member_item_invite layout, a LinearLayout root holding an ImageView imgInvite
 * and a TextView tvNumber. Both inflate overloads end in bind, which looks the two children up in
 * order. bind returns a binding only if both are found, and otherwise throws, naming the first one
 * that is missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class FamilyMemberItemInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgInvite;

  @NonNull
  public final TextView tvNumber;

  private FamilyMemberItemInviteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgInvite, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.imgInvite = imgInvite;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberItemInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberItemInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when attaching was requested. An attaching inflate would
    // return the parent, so adding the root afterwards keeps bind working on the layout root
    // itself.
    View root = inflater.inflate(R.layout.family_member_item_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberItemInviteBinding bind(@NonNull View rootView) {
    int id;
    // The variable id tracks the current lookup, so the exception after the block can name the
    // view that broke out.
    missingId: {
      id = R.id.imgInvite;
      ImageView imgInvite = ViewBindings.findChildViewById(rootView, id);
      if (imgInvite == null) {
        break missingId;
      }

      // Runs only after imgInvite was found. If both children are missing, the message names
      // imgInvite, not tvNumber.
      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout. Another kind of view throws a ClassCastException.
      return new FamilyMemberItemInviteBinding((LinearLayout) rootView, imgInvite, tvNumber);
    }
    // getResourceName converts the int id into its readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
