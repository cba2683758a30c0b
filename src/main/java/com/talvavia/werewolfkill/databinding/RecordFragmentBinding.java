/*
 * Binds the record_fragment layout, whose ConstraintLayout root holds a ViewPager2, a
 * MagicIndicator from the magicindicator library, two layouts of the app's own classes and a
 * TextView. The inflate overloads inflate that layout and pass the root to bind. bind resolves all
 * five children in order and fails with the first missing id's resource name. The resulting
 * instance only holds these references and configures none of them.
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

public final class RecordFragmentBinding implements ViewBinding {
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

  /**
   * This field is non-null like the others, because the constructor runs only once every lookup in
   * bind has succeeded.
   */
  @NonNull
  public final ViewPager2 recordVp;

  private RecordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DescriptionLinearLayout description, @NonNull MagicIndicator indicator,
      @NonNull MagicLinearLayout llyIndicator, @NonNull TextView popularDescription,
      @NonNull ViewPager2 recordVp) {
    this.rootView = rootView;
    this.description = description;
    this.indicator = indicator;
    this.llyIndicator = llyIndicator;
    this.popularDescription = popularDescription;
    this.recordVp = recordVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params, so the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root's layout params for that parent.
    // attachToParent true then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Only the return inside this block escapes it on success. Any break falls through to the
    // throw with id set to the failed lookup.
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

      id = R.id.lly_indicator;
      MagicLinearLayout llyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llyIndicator == null) {
        break missingId;
      }

      id = R.id.popular_description;
      TextView popularDescription = ViewBindings.findChildViewById(rootView, id);
      if (popularDescription == null) {
        break missingId;
      }

      // If only record_vp is missing, the four earlier lookups succeed, this one breaks, and the
      // message names id/record_vp.
      id = R.id.record_vp;
      ViewPager2 recordVp = ViewBindings.findChildViewById(rootView, id);
      if (recordVp == null) {
        break missingId;
      }

      return new RecordFragmentBinding((ConstraintLayout) rootView, description, indicator,
          llyIndicator, popularDescription, recordVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
