/*
 * Binds the dress_accessory_item layout, which holds an AvatarFamilyView and two text views under
 * a ConstraintLayout root. inflate builds the tree and hands it to bind. bind resolves the three
 * children by ID in order and throws on the first missing one, so every binding it returns has all
 * fields set.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarFamilyView;

public final class DressAccessoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarFamilyView avatarFamily;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private DressAccessoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFamilyView avatarFamily, @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.avatarFamily = avatarFamily;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressAccessoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressAccessoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed without attaching; attaching happens below. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dress_accessory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressAccessoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the child not found. For
    // example, with tvState absent, id is R.id.tvState.
    missingId: {
      id = R.id.avatarFamily;
      AvatarFamilyView avatarFamily = ViewBindings.findChildViewById(rootView, id);
      if (avatarFamily == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new DressAccessoryItemBinding((ConstraintLayout) rootView, avatarFamily, tvName,
          tvState);
    }
    // getResourceName turns the integer ID into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
