/*
 * Wraps the view tree of R.layout.activity_guest_setting, whose root must be a ConstraintLayout,
 * and exposes five of its descendant views as final fields. Callers either use inflate, which
 * builds the tree and passes it to bind, or call bind directly on a tree that is already inflated.
 * Because bind resolves every field before the private constructor runs, a binding object never
 * has an unset field. If any required id is absent, bind throws a NullPointerException naming that
 * id.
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

public final class ActivityGuestSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView layoutOtherSdkShare;

  @NonNull
  public final CardView layoutPersonalInfoGain;

  @NonNull
  public final CardView layoutPersonalRecommend;

  @NonNull
  public final SwitchCompat layoutPersonalRecommendSwitch;

  @NonNull
  public final CardView layoutPrivateSummary;

  private ActivityGuestSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView layoutOtherSdkShare, @NonNull CardView layoutPersonalInfoGain,
      @NonNull CardView layoutPersonalRecommend, @NonNull SwitchCompat layoutPersonalRecommendSwitch,
      @NonNull CardView layoutPrivateSummary) {
    this.rootView = rootView;
    this.layoutOtherSdkShare = layoutOtherSdkShare;
    this.layoutPersonalInfoGain = layoutPersonalInfoGain;
    this.layoutPersonalRecommend = layoutPersonalRecommend;
    this.layoutPersonalRecommendSwitch = layoutPersonalRecommendSwitch;
    this.layoutPrivateSummary = layoutPrivateSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout parameters for the
    // root; the root is then added by hand below. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_guest_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestSettingBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the first view
    // not found. For example, if layout_personal_recommend is absent, the two earlier lookups
    // succeed and the error reports that third id.
    int id;
    missingId: {
      id = R.id.layout_other_sdk_share;
      CardView layoutOtherSdkShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherSdkShare == null) {
        break missingId;
      }

      id = R.id.layout_personal_info_gain;
      CardView layoutPersonalInfoGain = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalInfoGain == null) {
        break missingId;
      }

      id = R.id.layout_personal_recommend;
      CardView layoutPersonalRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalRecommend == null) {
        break missingId;
      }

      id = R.id.layout_personal_recommend_switch;
      SwitchCompat layoutPersonalRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.layout_private_summary;
      CardView layoutPrivateSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateSummary == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, such as when
      // bind is handed a child view instead of the layout root.
      return new ActivityGuestSettingBinding((ConstraintLayout) rootView, layoutOtherSdkShare,
          layoutPersonalInfoGain, layoutPersonalRecommend, layoutPersonalRecommendSwitch,
          layoutPrivateSummary);
    }
    // Reached only by a break out of the block above; getResourceName turns the numeric id into
    // its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
