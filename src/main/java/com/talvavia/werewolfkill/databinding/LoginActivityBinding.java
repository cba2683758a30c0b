/*
 * Wraps the view tree of the login_activity layout so callers reach its nineteen named children
 * through typed final fields instead of repeated lookups. Instances come from either inflate
 * method or from bind on an already inflated view, and every path ends in bind. bind looks up each
 * child by id and calls the private constructor only after all of them are found. A missing child
 * stops construction with a NullPointerException naming that id, so a binding that is returned
 * never holds a null field.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Implements the AndroidX ViewBinding contract, whose one required method here is getRoot. The
 * constructor is private, so bind is the only place instances are made.
 */
public final class LoginActivityBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the given root to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor and never reassigned. bind
   * proves it non-null first, which is what the NonNull annotation relies on.
   */
  @NonNull
  public final ImageView agreeCheckbox;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final TextView childrenPolicyProtection;

  @NonNull
  public final TextView contactCustomerTv;

  @NonNull
  public final AppCompatTextView guestLoginTv;

  @NonNull
  public final AppCompatTextView guestPrivateSetting;

  @NonNull
  public final AppCompatImageView imgLoginPhone;

  @NonNull
  public final AppCompatImageView imgLoginWx;

  /**
   * A ConstraintLayout nested under the root and distinct from rootView; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final LinearLayout layoutLaw;

  @NonNull
  public final AppCompatImageView loginTipsLeftLine;

  @NonNull
  public final AppCompatImageView loginTipsRightLine;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageView topLine;

  @NonNull
  public final AppCompatTextView tvLoginTips;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView userProtocol;

  private LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView agreeCheckbox,
      @NonNull AppCompatImageView backIcon, @NonNull ImageView centerIcon,
      @NonNull TextView childrenPolicyProtection, @NonNull TextView contactCustomerTv,
      @NonNull AppCompatTextView guestLoginTv, @NonNull AppCompatTextView guestPrivateSetting,
      @NonNull AppCompatImageView imgLoginPhone, @NonNull AppCompatImageView imgLoginWx,
      @NonNull ConstraintLayout layoutAction, @NonNull LinearLayout layoutLaw,
      @NonNull AppCompatImageView loginTipsLeftLine,
      @NonNull AppCompatImageView loginTipsRightLine, @NonNull TextView privacyPolicy,
      @NonNull ImageView topIcon, @NonNull ImageView topLine,
      @NonNull AppCompatTextView tvLoginTips, @NonNull TextView tvRead,
      @NonNull TextView userProtocol) {
    this.rootView = rootView;
    this.agreeCheckbox = agreeCheckbox;
    this.backIcon = backIcon;
    this.centerIcon = centerIcon;
    this.childrenPolicyProtection = childrenPolicyProtection;
    this.contactCustomerTv = contactCustomerTv;
    this.guestLoginTv = guestLoginTv;
    this.guestPrivateSetting = guestPrivateSetting;
    this.imgLoginPhone = imgLoginPhone;
    this.imgLoginWx = imgLoginWx;
    this.layoutAction = layoutAction;
    this.layoutLaw = layoutLaw;
    this.loginTipsLeftLine = loginTipsLeftLine;
    this.loginTipsRightLine = loginTipsRightLine;
    this.privacyPolicy = privacyPolicy;
    this.topIcon = topIcon;
    this.topLine = topLine;
    this.tvLoginTips = tvLoginTips;
    this.tvRead = tvRead;
    this.userProtocol = userProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies layout parameters. When
    // LayoutInflater attaches, it returns the parent instead of the layout root, which bind could
    // not use.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id of the failed lookup can still be read
    // after the break.
    int id;
    // The labeled block serves as a forward jump. Any break leaves it for the error path, while
    // finishing every lookup returns from inside it, so the throw below runs only on a miss.
    missingId: {
      id = R.id.agree_checkbox;
      ImageView agreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckbox == null) {
        break missingId;
      }

      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.center_icon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.children_policy_protection;
      TextView childrenPolicyProtection = ViewBindings.findChildViewById(rootView, id);
      if (childrenPolicyProtection == null) {
        break missingId;
      }

      id = R.id.contact_customer_tv;
      TextView contactCustomerTv = ViewBindings.findChildViewById(rootView, id);
      if (contactCustomerTv == null) {
        break missingId;
      }

      id = R.id.guest_login_tv;
      AppCompatTextView guestLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginTv == null) {
        break missingId;
      }

      id = R.id.guest_private_setting;
      AppCompatTextView guestPrivateSetting = ViewBindings.findChildViewById(rootView, id);
      if (guestPrivateSetting == null) {
        break missingId;
      }

      id = R.id.img_login_phone;
      AppCompatImageView imgLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginPhone == null) {
        break missingId;
      }

      id = R.id.img_login_wx;
      AppCompatImageView imgLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginWx == null) {
        break missingId;
      }

      id = R.id.layout_action;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_law;
      LinearLayout layoutLaw = ViewBindings.findChildViewById(rootView, id);
      if (layoutLaw == null) {
        break missingId;
      }

      id = R.id.login_tips_left_line;
      AppCompatImageView loginTipsLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (loginTipsLeftLine == null) {
        break missingId;
      }

      id = R.id.login_tips_right_line;
      AppCompatImageView loginTipsRightLine = ViewBindings.findChildViewById(rootView, id);
      if (loginTipsRightLine == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.top_icon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.top_line;
      ImageView topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_login_tips;
      AppCompatTextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.user_protocol;
      TextView userProtocol = ViewBindings.findChildViewById(rootView, id);
      if (userProtocol == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast needs the passed view itself to
      // be a ConstraintLayout, not just to contain one.
      return new LoginActivityBinding((ConstraintLayout) rootView, agreeCheckbox, backIcon,
          centerIcon, childrenPolicyProtection, contactCustomerTv, guestLoginTv,
          guestPrivateSetting, imgLoginPhone, imgLoginWx, layoutAction, layoutLaw,
          loginTipsLeftLine, loginTipsRightLine, privacyPolicy, topIcon, topLine, tvLoginTips,
          tvRead, userProtocol);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, such as
    // ending in id/back_icon, so the message names the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
