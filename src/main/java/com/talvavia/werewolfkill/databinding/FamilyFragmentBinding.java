/*
 * Holds the five named views of the family_fragment layout under a ConstraintLayout root: a
 * DescriptionLinearLayout, a ViewPager2, a MagicIndicator, the MagicLinearLayout around it, and a
 * text view. inflate creates the layout and delegates to bind. bind checks each ID in order and
 * returns a populated instance only when all five are found. Nothing here connects the pager to
 * the indicator, so the class only exposes them.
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

public final class FamilyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DescriptionLinearLayout description;

  @NonNull
  public final ViewPager2 familyVp;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * The indicator and its container are looked up separately, so each must carry its own ID in the
   * layout, or bind throws.
   */
  @NonNull
  public final MagicLinearLayout llyIndicator;

  @NonNull
  public final TextView popularDescription;

  private FamilyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DescriptionLinearLayout description, @NonNull ViewPager2 familyVp,
      @NonNull MagicIndicator indicator, @NonNull MagicLinearLayout llyIndicator,
      @NonNull TextView popularDescription) {
    this.rootView = rootView;
    this.description = description;
    this.familyVp = familyVp;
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
  public static FamilyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.family_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null breaks out; for example, if
    // llyIndicator is absent, id stays at R.id.llyIndicator and popularDescription is never
    // searched for.
    missingId: {
      id = R.id.description;
      DescriptionLinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.familyVp;
      ViewPager2 familyVp = ViewBindings.findChildViewById(rootView, id);
      if (familyVp == null) {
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

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FamilyFragmentBinding((ConstraintLayout) rootView, description, familyVp,
          indicator, llyIndicator, popularDescription);
    }
    // Turns the numeric ID into its package:type/entry name so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
