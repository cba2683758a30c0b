/*
 * Binds the guest_common_fragment_layout layout, exposing its guest icon, two text views and
 * background image as typed fields. inflate creates the root view and hands it to bind. bind
 * checks the four children in a fixed order and builds the binding only when all are present;
 * otherwise it throws an exception that names the first missing id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class GuestCommonFragmentLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it must be a ConstraintLayout for bind's
   * cast to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView guestIcon;

  @NonNull
  public final AppCompatTextView guestLoginTv;

  @NonNull
  public final AppCompatTextView guestTipsTv;

  @NonNull
  public final ImageView ivBg;

  private GuestCommonFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView guestIcon, @NonNull AppCompatTextView guestLoginTv,
      @NonNull AppCompatTextView guestTipsTv, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.guestIcon = guestIcon;
    this.guestLoginTv = guestLoginTv;
    this.guestTipsTv = guestTipsTv;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestCommonFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestCommonFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; with attachToParent true the caller must pass a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.guest_common_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestCommonFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still set to the
    // lookup that failed. The message therefore reports the first missing id in the order
    // guest_icon, guest_login_tv, guest_tips_tv, iv_bg.
    missingId: {
      id = R.id.guest_icon;
      // The generic return is cast to the assigned type, so a view with this id but another class
      // throws ClassCastException instead of taking the missing-id path.
      AppCompatImageView guestIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestIcon == null) {
        break missingId;
      }

      id = R.id.guest_login_tv;
      AppCompatTextView guestLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginTv == null) {
        break missingId;
      }

      id = R.id.guest_tips_tv;
      AppCompatTextView guestTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (guestTipsTv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new GuestCommonFragmentLayoutBinding((ConstraintLayout) rootView, guestIcon,
          guestLoginTv, guestTipsTv, ivBg);
    }
    // Resolves the failed id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
