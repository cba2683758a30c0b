/*
 * Binds a layout whose root ConstraintLayout holds a nested ConstraintLayout, three image views, a
 * TextView, a plain View and a LinearLayoutCompat. Both inflate overloads build the tree from the
 * layout resource and pass it to bind. bind resolves the seven children by id in the order shown
 * and stops at the first one it cannot find, throwing with that id's name. As a result, a returned
 * binding never has a null field.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodLegendViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView legendAddIv;

  /**
   * A descendant found by id, so it is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout legendContentLayout;

  @NonNull
  public final TextView legendEmptyTips;

  @NonNull
  public final AppCompatImageView legendExpandArrow;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View legendExpandShadow;

  /**
   * Typed as LinearLayoutCompat, so it has no adapter; any rows must be added to it as child
   * views.
   */
  @NonNull
  public final LinearLayoutCompat legendRuleRv;

  @NonNull
  public final AppCompatImageView legendTitleIcon;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup succeeds.
   */
  private BloodLegendViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView legendAddIv, @NonNull ConstraintLayout legendContentLayout,
      @NonNull TextView legendEmptyTips, @NonNull AppCompatImageView legendExpandArrow,
      @NonNull View legendExpandShadow, @NonNull LinearLayoutCompat legendRuleRv,
      @NonNull AppCompatImageView legendTitleIcon) {
    this.rootView = rootView;
    this.legendAddIv = legendAddIv;
    this.legendContentLayout = legendContentLayout;
    this.legendEmptyTips = legendEmptyTips;
    this.legendExpandArrow = legendExpandArrow;
    this.legendExpandShadow = legendExpandShadow;
    this.legendRuleRv = legendRuleRv;
    this.legendTitleIcon = legendTitleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodLegendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodLegendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can create root's layout params, and attachToRoot is false
    // so the returned view is root, not parent.
    View root = inflater.inflate(R.layout.blood_legend_view, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodLegendViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With legend_add_iv and legend_content_layout present but legend_empty_tips absent, the break
    // leaves id at R.id.legend_empty_tips. The remaining four lookups never run.
    missingId: {
      id = R.id.legend_add_iv;
      AppCompatImageView legendAddIv = ViewBindings.findChildViewById(rootView, id);
      if (legendAddIv == null) {
        break missingId;
      }

      id = R.id.legend_content_layout;
      ConstraintLayout legendContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendContentLayout == null) {
        break missingId;
      }

      id = R.id.legend_empty_tips;
      TextView legendEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (legendEmptyTips == null) {
        break missingId;
      }

      id = R.id.legend_expand_arrow;
      AppCompatImageView legendExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (legendExpandArrow == null) {
        break missingId;
      }

      id = R.id.legend_expand_shadow;
      View legendExpandShadow = ViewBindings.findChildViewById(rootView, id);
      if (legendExpandShadow == null) {
        break missingId;
      }

      id = R.id.legend_rule_rv;
      LinearLayoutCompat legendRuleRv = ViewBindings.findChildViewById(rootView, id);
      if (legendRuleRv == null) {
        break missingId;
      }

      id = R.id.legend_title_icon;
      AppCompatImageView legendTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (legendTitleIcon == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout; otherwise the cast throws ClassCastException
      // after all seven children were found.
      return new BloodLegendViewBinding((ConstraintLayout) rootView, legendAddIv,
          legendContentLayout, legendEmptyTips, legendExpandArrow, legendExpandShadow, legendRuleRv,
          legendTitleIcon);
    }
    // getResourceName gives the readable package:type/entry form of id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
