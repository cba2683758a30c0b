/*
 * Wraps a dialog layout whose root is a ConstraintLayout and holds typed references to ten of its
 * descendant views, among them a nested ConstraintLayout, a BloodTwRoleCardView, a ScrollView,
 * image views and text views. Both inflate overloads build the view tree from the layout resource
 * and hand it to bind. Callers that already have a view tree can call bind directly. bind looks up
 * each required child by id in the order shown and either builds the binding or throws an
 * exception naming the first id it could not find, so every public field of a binding it returns
 * is non-null.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.torvino.widget.BloodTwRoleCardView;

public final class BloodLegendDialogLayoutBinding implements ViewBinding {
  /**
   * The same view object that bind received, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * This is found by id among the descendants of rootView, so it is a separate object from
   * rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final BloodTwRoleCardView ivLegendIcon;

  @NonNull
  public final AppCompatImageView legendDialogBg;

  @NonNull
  public final AppCompatImageView legendIconShadow;

  @NonNull
  public final AppCompatTextView legendKillDesc;

  @NonNull
  public final ScrollView legendKillDescScroll;

  @NonNull
  public final AppCompatImageView legendKillLineLeft;

  @NonNull
  public final AppCompatImageView legendKillLineRight;

  @NonNull
  public final AppCompatTextView legendKillTv;

  /**
   * Private, so bind is the only path to an instance, and the non-null guarantee on every field
   * rests on bind's checks.
   */
  private BloodLegendDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull ConstraintLayout dialogLayout,
      @NonNull BloodTwRoleCardView ivLegendIcon, @NonNull AppCompatImageView legendDialogBg,
      @NonNull AppCompatImageView legendIconShadow, @NonNull AppCompatTextView legendKillDesc,
      @NonNull ScrollView legendKillDescScroll, @NonNull AppCompatImageView legendKillLineLeft,
      @NonNull AppCompatImageView legendKillLineRight, @NonNull AppCompatTextView legendKillTv) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogLayout = dialogLayout;
    this.ivLegendIcon = ivLegendIcon;
    this.legendDialogBg = legendDialogBg;
    this.legendIconShadow = legendIconShadow;
    this.legendKillDesc = legendKillDesc;
    this.legendKillDescScroll = legendKillDescScroll;
    this.legendKillLineLeft = legendKillLineLeft;
    this.legendKillLineRight = legendKillLineRight;
    this.legendKillTv = legendKillTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root has no parent to build layout params from and stays unattached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static BloodLegendDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodLegendDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater so it can create layout params for root, while attachToRoot is
    // false so the call returns root itself rather than parent; attaching, if wanted, is done on
    // the next lines.
    View root = inflater.inflate(R.layout.blood_legend_dialog_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching, so after a break id holds the missing one.
   * For example, if close_icon and dialog_layout are found but iv_legend_icon is not, the
   * exception names iv_legend_icon and the remaining seven lookups never run.
   */
  @NonNull
  public static BloodLegendDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.iv_legend_icon;
      BloodTwRoleCardView ivLegendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendIcon == null) {
        break missingId;
      }

      id = R.id.legend_dialog_bg;
      AppCompatImageView legendDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (legendDialogBg == null) {
        break missingId;
      }

      id = R.id.legend_icon_shadow;
      AppCompatImageView legendIconShadow = ViewBindings.findChildViewById(rootView, id);
      if (legendIconShadow == null) {
        break missingId;
      }

      id = R.id.legend_kill_desc;
      AppCompatTextView legendKillDesc = ViewBindings.findChildViewById(rootView, id);
      if (legendKillDesc == null) {
        break missingId;
      }

      id = R.id.legend_kill_desc_scroll;
      ScrollView legendKillDescScroll = ViewBindings.findChildViewById(rootView, id);
      if (legendKillDescScroll == null) {
        break missingId;
      }

      id = R.id.legend_kill_line_left;
      AppCompatImageView legendKillLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (legendKillLineLeft == null) {
        break missingId;
      }

      id = R.id.legend_kill_line_right;
      AppCompatImageView legendKillLineRight = ViewBindings.findChildViewById(rootView, id);
      if (legendKillLineRight == null) {
        break missingId;
      }

      id = R.id.legend_kill_tv;
      AppCompatTextView legendKillTv = ViewBindings.findChildViewById(rootView, id);
      if (legendKillTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast still requires rootView itself to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new BloodLegendDialogLayoutBinding((ConstraintLayout) rootView, closeIcon,
          dialogLayout, ivLegendIcon, legendDialogBg, legendIconShadow, legendKillDesc,
          legendKillDescScroll, legendKillLineLeft, legendKillLineRight, legendKillTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
