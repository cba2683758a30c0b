/*
 * Gives typed access to the couple_fragment layout: a ViewPager2, a MagicIndicator, a TextView and
 * two custom layouts, DescriptionLinearLayout and MagicLinearLayout, under a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind, which looks up the five children in
 * order and throws on the first one missing, so a returned binding holds all of them.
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

public final class CoupleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 coupleVp;

  @NonNull
  public final DescriptionLinearLayout description;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final MagicLinearLayout llyIndicator;

  @NonNull
  public final TextView popularDescription;

  private CoupleFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 coupleVp,
      @NonNull DescriptionLinearLayout description, @NonNull MagicIndicator indicator,
      @NonNull MagicLinearLayout llyIndicator, @NonNull TextView popularDescription) {
    this.rootView = rootView;
    this.coupleVp = coupleVp;
    this.description = description;
    this.indicator = indicator;
    this.llyIndicator = llyIndicator;
    this.popularDescription = popularDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's own root rather than parent; attaching
    // happens below only if asked.
    View root = inflater.inflate(R.layout.couple_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleFragmentBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    // Every step sets id before searching, so breaking out leaves id on the view that was not
    // found.
    missingId: {
      id = R.id.coupleVp;
      ViewPager2 coupleVp = ViewBindings.findChildViewById(rootView, id);
      if (coupleVp == null) {
        break missingId;
      }

      id = R.id.description;
      // Assigned to the custom DescriptionLinearLayout type; a view of another class under this id
      // throws ClassCastException here.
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

      // Reached only when all five lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new CoupleFragmentBinding((ConstraintLayout) rootView, coupleVp, description,
          indicator, llyIndicator, popularDescription);
    }
    // Example: if indicator is missing after coupleVp and description were found, id holds the
    // indicator id and the message ends with package:id/indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
