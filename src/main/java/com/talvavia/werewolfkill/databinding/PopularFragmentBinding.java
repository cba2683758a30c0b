/*
 * Inflates or wraps the popular_fragment layout and keeps typed references to five of its views:
 * two custom linear layouts from the rank package, a MagicIndicator, a TextView and a ViewPager2.
 * The inflate overloads delegate to bind. bind resolves the views in declaration order and stops
 * at the first one that is absent, throwing with its resource name. A successful binding is
 * immutable and tied to the ConstraintLayout it was bound to.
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
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.rank.customize.DescriptionLinearLayout;
import com.talvavia.werewolfkill.view.rank.customize.MagicLinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PopularFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DescriptionLinearLayout description;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final MagicLinearLayout llyIndicator;

  @NonNull
  public final TextView popularDescription;

  @NonNull
  public final ViewPager2 popularVp;

  private PopularFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DescriptionLinearLayout description, @NonNull MagicIndicator indicator,
      @NonNull MagicLinearLayout llyIndicator, @NonNull TextView popularDescription,
      @NonNull ViewPager2 popularVp) {
    this.rootView = rootView;
    this.description = description;
    this.indicator = indicator;
    this.llyIndicator = llyIndicator;
    this.popularDescription = popularDescription;
    this.popularVp = popularVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popular_fragment, parent, false);
    // Attaching happens here rather than inside inflate, so attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If indicator is absent, id still equals R.id.indicator when the block breaks. The message
    // therefore names indicator, the already-found description is discarded, and llyIndicator
    // onward are never searched.
    missingId: {
      id = R.id.description;
      DescriptionLinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.llyIndicator;
      MagicLinearLayout llyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llyIndicator == null) {
        break missingId;
      }

      id = R.id.popularDescription;
      TextView popularDescription = ViewBindings.findChildViewById(rootView, id);
      if (popularDescription == null) {
        break missingId;
      }

      id = R.id.popularVp;
      ViewPager2 popularVp = ViewBindings.findChildViewById(rootView, id);
      if (popularVp == null) {
        break missingId;
      }

      // Reached only after all five views resolve; rootView must itself be a ConstraintLayout or
      // the cast throws.
      return new PopularFragmentBinding((ConstraintLayout) rootView, description, indicator,
          llyIndicator, popularDescription, popularVp);
    }
    // The id is converted to its resource name, so the failure reads as a view name rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
