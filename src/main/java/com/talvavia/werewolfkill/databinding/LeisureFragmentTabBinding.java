/*
 * Binds the tab strip layout, a LinearLayout root holding a MagicIndicator found under id
 * indicator. Each inflate overload creates the tree and passes it to bind, which looks up the
 * indicator and throws if it is absent. LeisureFramgentBinding also calls bind, on a child view it
 * finds under id layout_indicator.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LeisureFragmentTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  private LeisureFragmentTabBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeisureFragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeisureFragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent supplies the layout params; the view is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.leisure_fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeisureFragmentTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets a failed lookup jump past the return to the shared error path, with
    // id still holding the missing view's id.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new LeisureFragmentTabBinding((LinearLayout) rootView, indicator);
    }
    // getResourceName turns the numeric id into its resource name, so the message names a missing
    // indicator rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
