/*
 * Binds the level-up dialog layout, a ConstraintLayout root containing an ImageView under
 * btn_good, an inner ConstraintLayout under layout_content and a TextView under levelView. Each
 * inflate overload builds the tree and passes it to bind. bind finds the three children in that
 * order and throws a NullPointerException naming the first one missing.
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

public final class LevelUpDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnGood;

  /**
   * Both the root and this field are ConstraintLayouts, but they are separate views: getRoot
   * returns the outer one, and this is the child found under layout_content.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView levelView;

  private LevelUpDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnGood,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView levelView) {
    this.rootView = rootView;
    this.btnGood = btnGood;
    this.layoutContent = layoutContent;
    this.levelView = levelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; the root is added to parent below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.level_up_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelUpDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id is reassigned before each search, so a break leaves it naming the missing view. For
    // example, if layout_content is absent, btn_good is found and the error names layout_content.
    missingId: {
      id = R.id.btn_good;
      ImageView btnGood = ViewBindings.findChildViewById(rootView, id);
      if (btnGood == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.levelView;
      TextView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      return new LevelUpDialogBinding((ConstraintLayout) rootView, btnGood, layoutContent,
          levelView);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
