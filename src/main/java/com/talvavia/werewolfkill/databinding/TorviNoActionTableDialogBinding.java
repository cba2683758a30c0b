/*
 * Holds typed references to the four required views of the blood_tower_action_table_dialog layout,
 * whose root is a ConstraintLayout. inflate inflates that layout and passes the root to bind. bind
 * resolves close_icon, dialogLayout, tv_title and users_rv in that order and builds the binding
 * only if all of them are present. usersRv is returned as found, with no adapter or layout manager
 * set here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TorviNoActionTableDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView usersRv;

  private TorviNoActionTableDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout dialogLayout,
      @NonNull TextView tvTitle, @NonNull RecyclerView usersRv) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogLayout = dialogLayout;
    this.tvTitle = tvTitle;
    this.usersRv = usersRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorviNoActionTableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorviNoActionTableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.blood_tower_action_table_dialog, parent, false);
    if (attachToParent) {
      // Dereferences parent, so parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorviNoActionTableDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the exception path below can report which lookup
    // failed.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.users_rv;
      RecyclerView usersRv = ViewBindings.findChildViewById(rootView, id);
      if (usersRv == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null; the root must itself be a
      // ConstraintLayout for the cast.
      return new TorviNoActionTableDialogBinding((ConstraintLayout) rootView, closeIcon,
          dialogLayout, tvTitle, usersRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a root with tv_title but no users_rv passes three lookups and throws with the
    // users_rv name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
