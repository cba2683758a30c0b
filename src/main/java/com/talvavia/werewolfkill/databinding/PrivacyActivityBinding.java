/*
 * Wraps the privacy_activity layout in typed fields. The static inflate methods build the view
 * tree and pass its root to bind. bind looks up seven required children by id and hands them, with
 * the root cast to ConstraintLayout, to the private constructor. Callers then reach each card and
 * switch through the public final fields, and the whole tree through getRoot. If any required
 * child is absent, binding stops with a NullPointerException naming that id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class PrivacyActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once by the constructor and never reassigned, so it stays tied
   * to the tree under rootView.
   */
  @NonNull
  public final CardView layoutBlacklist;

  @NonNull
  public final CardView layoutClearRichRank;

  @NonNull
  public final CardView layoutNoble;

  @NonNull
  public final SwitchCompat layoutNobleSwitch;

  @NonNull
  public final CardView layoutPersonalRecommend;

  @NonNull
  public final SwitchCompat layoutPersonalRecommendSwitch;

  @NonNull
  public final CardView systemPermissionLay;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so none of these fields
   * is ever null.
   */
  private PrivacyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView layoutBlacklist, @NonNull CardView layoutClearRichRank,
      @NonNull CardView layoutNoble, @NonNull SwitchCompat layoutNobleSwitch,
      @NonNull CardView layoutPersonalRecommend,
      @NonNull SwitchCompat layoutPersonalRecommendSwitch, @NonNull CardView systemPermissionLay) {
    this.rootView = rootView;
    this.layoutBlacklist = layoutBlacklist;
    this.layoutClearRichRank = layoutClearRichRank;
    this.layoutNoble = layoutNoble;
    this.layoutNobleSwitch = layoutNobleSwitch;
    this.layoutPersonalRecommend = layoutPersonalRecommend;
    this.layoutPersonalRecommendSwitch = layoutPersonalRecommendSwitch;
    this.systemPermissionLay = systemPermissionLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from a container and attaches the view
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root rather than parent,
    // and that root is what bind needs. Attaching is a separate addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.privacy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyActivityBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the first view that was not
    // found. For example, if layoutBlacklist and layoutClearRichRank resolve but layoutNoble does
    // not, id equals R.id.layoutNoble.
    int id;
    missingId: {
      id = R.id.layoutBlacklist;
      CardView layoutBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlacklist == null) {
        break missingId;
      }

      id = R.id.layoutClearRichRank;
      CardView layoutClearRichRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearRichRank == null) {
        break missingId;
      }

      id = R.id.layoutNoble;
      CardView layoutNoble = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoble == null) {
        break missingId;
      }

      id = R.id.layoutNobleSwitch;
      SwitchCompat layoutNobleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutNobleSwitch == null) {
        break missingId;
      }

      id = R.id.layoutPersonalRecommend;
      CardView layoutPersonalRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalRecommend == null) {
        break missingId;
      }

      id = R.id.layoutPersonalRecommendSwitch;
      SwitchCompat layoutPersonalRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.systemPermissionLay;
      CardView systemPermissionLay = ViewBindings.findChildViewById(rootView, id);
      if (systemPermissionLay == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new PrivacyActivityBinding((ConstraintLayout) rootView, layoutBlacklist,
          layoutClearRichRank, layoutNoble, layoutNobleSwitch, layoutPersonalRecommend,
          layoutPersonalRecommendSwitch, systemPermissionLay);
    }
    // Java keeps labels and local variables in separate namespaces, so this local can share the
    // label's name. getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
