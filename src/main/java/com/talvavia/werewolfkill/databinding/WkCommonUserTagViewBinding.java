/*
 * Binds the wk_common_user_tag_view layout, whose root must be a ConstraintLayout, to four tag
 * views: charm, gender, noble and a shimmer text. inflate creates the layout detached, attaches it
 * to parent only on request, and hands the new root to bind. bind resolves the four children in
 * that order and stops at the first missing one, reporting its id. getRoot then returns the
 * inflated ConstraintLayout.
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

public final class WkCommonUserTagViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root, so binding a root of another type
   * fails.
   */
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

  private WkCommonUserTagViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CharmView charmView, @NonNull GenderView genderView, @NonNull NobleView nobleView,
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
  public static WkCommonUserTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater drops the root's layout_ attributes, so whoever adds this root
    // later sets its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkCommonUserTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.wk_common_user_tag_view, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkCommonUserTagViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.charm_view;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.gender_view;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.noble_view;
      NobleView nobleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleView == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      FlashTextView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // The cast happens after all four views are found, so a wrong root type gives
      // ClassCastException rather than a missing-view message.
      return new WkCommonUserTagViewBinding((ConstraintLayout) rootView, charmView, genderView,
          nobleView, shimmerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
