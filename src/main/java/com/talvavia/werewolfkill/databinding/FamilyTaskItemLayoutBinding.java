/*
 * Wraps family_task_item_layout, a ConstraintLayout holding three TextViews for a task's name,
 * description and button. The inflate overloads build the tree and pass its root to bind, which
 * checks all three ids in alphabetical order. It returns a binding only when every one is found
 * and otherwise throws with the first missing id's resource name.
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

public final class FamilyTaskItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familyTaskBtn;

  @NonNull
  public final TextView familyTaskDesc;

  @NonNull
  public final TextView familyTaskName;

  private FamilyTaskItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyTaskBtn, @NonNull TextView familyTaskDesc,
      @NonNull TextView familyTaskName) {
    this.rootView = rootView;
    this.familyTaskBtn = familyTaskBtn;
    this.familyTaskDesc = familyTaskDesc;
    this.familyTaskName = familyTaskName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; for rows placed in a list, the three-argument overload with the list
   * as parent keeps the row's layout params.
   */
  @NonNull
  public static FamilyTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; for adapter rows
    // attachToParent should also be false, since the list itself adds the row later.
    View root = inflater.inflate(R.layout.family_task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyTaskItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first of family_task_btn,
    // family_task_desc or family_task_name that was not found.
    missingId: {
      id = R.id.family_task_btn;
      TextView familyTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (familyTaskBtn == null) {
        break missingId;
      }

      id = R.id.family_task_desc;
      TextView familyTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (familyTaskDesc == null) {
        break missingId;
      }

      id = R.id.family_task_name;
      TextView familyTaskName = ViewBindings.findChildViewById(rootView, id);
      if (familyTaskName == null) {
        break missingId;
      }

      // The cast means the layout's root must be a ConstraintLayout; all three children are
      // non-null by this point.
      return new FamilyTaskItemLayoutBinding((ConstraintLayout) rootView, familyTaskBtn,
          familyTaskDesc, familyTaskName);
    }
    // Builds the exception message from the missing id's resource name, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
