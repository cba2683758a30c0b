/*
 * Holds typed references to the five required views of the rich_fragment layout. Inflate creates
 * the tree and passes its root to bind, which either constructs the holder with all five views or
 * throws, naming the first missing id.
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

public final class RichFragmentBinding implements ViewBinding {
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

  /**
   * Only bind calls this, after every lookup has found a view, so each field is non-null; the root
   * must already be a ConstraintLayout.
   */
  private RichFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static RichFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but attaching is done below so bind receives the inflated
    // root; a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.rich_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block.
    int id;
    // After a break, id still holds the failed lookup's id; for example, with description and
    // indicator present but llyIndicator absent, the message names llyIndicator.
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

      // Casts the root, so a root of another class throws ClassCastException here even when all
      // five views exist.
      return new RichFragmentBinding((ConstraintLayout) rootView, description, indicator,
          llyIndicator, popularDescription, popularVp);
    }
    // Converts the numeric id to its "package:type/entry" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
