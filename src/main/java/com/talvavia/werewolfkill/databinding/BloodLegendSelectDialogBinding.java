/*
 * Binds a dialog layout whose root ConstraintLayout holds a nested ConstraintLayout, a
 * RecyclerView and five text views, including cancel and confirm views. Both inflate overloads
 * funnel the new view tree into bind. bind checks the seven children in the order shown and throws
 * on the first one it cannot find, so a returned binding has every field set. Nothing here sets
 * the RecyclerView's adapter or layout manager; that is left to whoever holds the binding.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodLegendSelectDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatTextView confirmBtn;

  /**
   * Found by id among rootView's descendants, so it is a different object from the root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final AppCompatTextView legendSelectDesc;

  @NonNull
  public final RecyclerView legendSelectRuleRv;

  @NonNull
  public final AppCompatTextView legendSelectTips;

  @NonNull
  public final AppCompatTextView legendSelectTitle;

  /**
   * Private; only bind constructs instances, after every lookup has returned a non-null view.
   */
  private BloodLegendSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelBtn, @NonNull AppCompatTextView confirmBtn,
      @NonNull ConstraintLayout dialogLayout, @NonNull AppCompatTextView legendSelectDesc,
      @NonNull RecyclerView legendSelectRuleRv, @NonNull AppCompatTextView legendSelectTips,
      @NonNull AppCompatTextView legendSelectTitle) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.dialogLayout = dialogLayout;
    this.legendSelectDesc = legendSelectDesc;
    this.legendSelectRuleRv = legendSelectRuleRv;
    this.legendSelectTips = legendSelectTips;
    this.legendSelectTitle = legendSelectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodLegendSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodLegendSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater create root's layout params, and attachToRoot false makes the call
    // return root rather than parent.
    View root = inflater.inflate(R.layout.blood_legend_select_dialog, parent, false);
    // When this flag is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodLegendSelectDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If cancel_btn and confirm_btn are found but dialog_layout is not, the break leaves id set to
    // R.id.dialog_layout. The four later lookups are skipped, and the exception below names
    // dialog_layout.
    missingId: {
      id = R.id.cancel_btn;
      AppCompatTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      AppCompatTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.legend_select_desc;
      AppCompatTextView legendSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (legendSelectDesc == null) {
        break missingId;
      }

      id = R.id.legend_select_rule_rv;
      RecyclerView legendSelectRuleRv = ViewBindings.findChildViewById(rootView, id);
      if (legendSelectRuleRv == null) {
        break missingId;
      }

      id = R.id.legend_select_tips;
      AppCompatTextView legendSelectTips = ViewBindings.findChildViewById(rootView, id);
      if (legendSelectTips == null) {
        break missingId;
      }

      id = R.id.legend_select_title;
      AppCompatTextView legendSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (legendSelectTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast additionally requires rootView to
      // be a ConstraintLayout, or a ClassCastException is thrown.
      return new BloodLegendSelectDialogBinding((ConstraintLayout) rootView, cancelBtn, confirmBtn,
          dialogLayout, legendSelectDesc, legendSelectRuleRv, legendSelectTips, legendSelectTitle);
    }
    // The resource name, not the raw integer id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
