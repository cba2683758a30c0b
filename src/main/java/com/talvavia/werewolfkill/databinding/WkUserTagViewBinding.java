/*
 * Holds typed references to the four child views of the user tag layout: charm, gender, noble and
 * shimmer. Inflate builds the layout and hands its root to bind, which resolves each child by id
 * in order. Bind either returns a full binding or throws naming the first id it could not find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.GenderView;
import com.talvavia.werewolfkill.widget.NobleView;

public final class WkUserTagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final NobleView nobleView;

  @NonNull
  public final FlashTextView shimmerView;

  private WkUserTagViewBinding(@NonNull ConstraintLayout rootView, @NonNull CharmView charmView,
      @NonNull GenderView genderView, @NonNull NobleView nobleView,
      @NonNull FlashTextView shimmerView) {
    this.rootView = rootView;
    this.charmView = charmView;
    this.genderView = genderView;
    this.nobleView = nobleView;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkUserTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkUserTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent, if any, only shapes layout params, and attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.wk_user_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkUserTagViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id set to the missing view, which the
    // message after the block reports.
    missingId: {
      id = R.id.charm_view;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.nobleView;
      NobleView nobleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleView == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      FlashTextView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every child exists.
      return new WkUserTagViewBinding((ConstraintLayout) rootView, charmView, genderView,
          nobleView, shimmerView);
    }
    // Converts the numeric id into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
