/*
 * Binds the views of the settings_activity layout, rooted in a ConstraintLayout, to typed fields
 * for a screen to use. inflate builds the layout and hands its root to bind. bind finds nineteen
 * required children by id (four TextViews, six CardViews and nine LinearLayouts) and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException carrying the name
 * of the first absent id. Callers then work with the views through the public fields and getRoot.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Constructed only by bind after every lookup succeeds, so none of the nineteen public fields is
 * ever null. A section that must sometimes not show has to stay in the layout and be hidden
 * through its visibility, since bind rejects a tree lacking any of them.
 */
public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancelAgreePrivacy;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView ipcNumberTv;

  @NonNull
  public final CardView layoutAccountSecurity;

  @NonNull
  public final LinearLayout layoutChildrenPolicy;

  @NonNull
  public final CardView layoutFiveStarComment;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final LinearLayout layoutOtherSdkShare;

  @NonNull
  public final LinearLayout layoutPersonalInfoGain;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final CardView layoutPrivacyGeneral;

  @NonNull
  public final LinearLayout layoutPrivacyPolicy;

  @NonNull
  public final LinearLayout layoutPrivateSummary;

  @NonNull
  public final CardView layoutPrivateTotal;

  @NonNull
  public final LinearLayout layoutTeen;

  @NonNull
  public final CardView layoutUserFeed;

  @NonNull
  public final LinearLayout layoutUserProtocol;

  @NonNull
  public final CardView layoutWebviewDebug;

  @NonNull
  public final TextView version;

  private SettingsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancelAgreePrivacy, @NonNull TextView btnLogout,
      @NonNull TextView ipcNumberTv, @NonNull CardView layoutAccountSecurity,
      @NonNull LinearLayout layoutChildrenPolicy, @NonNull CardView layoutFiveStarComment,
      @NonNull LinearLayout layoutGeneral, @NonNull LinearLayout layoutOtherSdkShare,
      @NonNull LinearLayout layoutPersonalInfoGain, @NonNull LinearLayout layoutPrivacy,
      @NonNull CardView layoutPrivacyGeneral, @NonNull LinearLayout layoutPrivacyPolicy,
      @NonNull LinearLayout layoutPrivateSummary, @NonNull CardView layoutPrivateTotal,
      @NonNull LinearLayout layoutTeen, @NonNull CardView layoutUserFeed,
      @NonNull LinearLayout layoutUserProtocol, @NonNull CardView layoutWebviewDebug,
      @NonNull TextView version) {
    // Each field is set once here and is final, so the binding keeps pointing at the views bind
    // found even if the tree is later changed.
    this.rootView = rootView;
    this.btnCancelAgreePrivacy = btnCancelAgreePrivacy;
    this.btnLogout = btnLogout;
    this.ipcNumberTv = ipcNumberTv;
    this.layoutAccountSecurity = layoutAccountSecurity;
    this.layoutChildrenPolicy = layoutChildrenPolicy;
    this.layoutFiveStarComment = layoutFiveStarComment;
    this.layoutGeneral = layoutGeneral;
    this.layoutOtherSdkShare = layoutOtherSdkShare;
    this.layoutPersonalInfoGain = layoutPersonalInfoGain;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutPrivacyGeneral = layoutPrivacyGeneral;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutPrivateSummary = layoutPrivateSummary;
    this.layoutPrivateTotal = layoutPrivateTotal;
    this.layoutTeen = layoutTeen;
    this.layoutUserFeed = layoutUserFeed;
    this.layoutUserProtocol = layoutUserProtocol;
    this.layoutWebviewDebug = layoutWebviewDebug;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attachment, so layout parameters on the layout's top
    // element are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false keeps the returned view the layout root rather than
    // the parent, so bind always gets the right view. When attachToParent is true the root is
    // added just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id and ends in the exception below.
    int id;
    missingId: {
      // Nineteen lookups follow in this order, and the first failure is the one reported even if
      // later ids are absent too.
      id = R.id.btn_cancel_agree_privacy;
      TextView btnCancelAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ipc_number_tv;
      TextView ipcNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (ipcNumberTv == null) {
        break missingId;
      }

      id = R.id.layout_account_security;
      // The variable's type must match the layout element. findChildViewById returns whatever view
      // carries the id, and assigning one that is not a CardView throws ClassCastException here
      // rather than the missing-view message.
      CardView layoutAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountSecurity == null) {
        break missingId;
      }

      id = R.id.layout_children_policy;
      LinearLayout layoutChildrenPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildrenPolicy == null) {
        break missingId;
      }

      id = R.id.layout_five_star_comment;
      CardView layoutFiveStarComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFiveStarComment == null) {
        break missingId;
      }

      id = R.id.layout_general;
      LinearLayout layoutGeneral = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneral == null) {
        break missingId;
      }

      id = R.id.layout_other_sdk_share;
      LinearLayout layoutOtherSdkShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherSdkShare == null) {
        break missingId;
      }

      id = R.id.layout_personal_info_gain;
      LinearLayout layoutPersonalInfoGain = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalInfoGain == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_privacy_general;
      CardView layoutPrivacyGeneral = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyGeneral == null) {
        break missingId;
      }

      id = R.id.layout_privacy_policy;
      LinearLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.layout_private_summary;
      LinearLayout layoutPrivateSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateSummary == null) {
        break missingId;
      }

      id = R.id.layout_private_total;
      CardView layoutPrivateTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateTotal == null) {
        break missingId;
      }

      id = R.id.layout_teen;
      LinearLayout layoutTeen = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeen == null) {
        break missingId;
      }

      id = R.id.layout_user_feed;
      CardView layoutUserFeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserFeed == null) {
        break missingId;
      }

      id = R.id.layout_user_protocol;
      LinearLayout layoutUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserProtocol == null) {
        break missingId;
      }

      id = R.id.layout_webview_debug;
      CardView layoutWebviewDebug = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebviewDebug == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Runs only when all nineteen lookups found a view. The ConstraintLayout cast is checked
      // last and throws ClassCastException for a root of any other type.
      return new SettingsActivityBinding((ConstraintLayout) rootView, btnCancelAgreePrivacy,
          btnLogout, ipcNumberTv, layoutAccountSecurity, layoutChildrenPolicy, layoutFiveStarComment,
          layoutGeneral, layoutOtherSdkShare, layoutPersonalInfoGain, layoutPrivacy,
          layoutPrivacyGeneral, layoutPrivacyPolicy, layoutPrivateSummary, layoutPrivateTotal,
          layoutTeen, layoutUserFeed, layoutUserProtocol, layoutWebviewDebug, version);
    }
    // For a missing btn_logout the message reads "Missing required view with ID: " followed by the
    // full package:id/btn_logout resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
