/*
 * Binds the family_member_item_header layout, a LinearLayout root with one required TextView
 * child, manageView. inflate builds the tree and passes its root to bind, which finds manageView
 * by id. bind either returns the binding or throws with the resource name of the missing id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class FamilyMemberItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView manageView;

  private FamilyMemberItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView manageView) {
    this.rootView = rootView;
    this.manageView = manageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches afterwards with addView. This way bind gets
    // the new root rather than the parent that an attaching inflate would return. A null parent
    // combined with true fails at addView.
    View root = inflater.inflate(R.layout.family_member_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Holds only one lookup. Reaching the code after the block means manageView was not found
    // below rootView.
    missingId: {
      id = R.id.manageView;
      TextView manageView = ViewBindings.findChildViewById(rootView, id);
      if (manageView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and any other kind of view throws a
      // ClassCastException.
      return new FamilyMemberItemHeaderBinding((LinearLayout) rootView, manageView);
    }
    // Builds the message from the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
