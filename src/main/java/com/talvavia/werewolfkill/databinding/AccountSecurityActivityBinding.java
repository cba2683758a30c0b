/*
 * Wraps an inflated account_security_activity layout so callers reach its three card sections and
 * the phone text view through typed fields instead of repeated lookups. Either inflate overload
 * builds the view tree and passes it to bind, which resolves every required child once and throws
 * if any is absent. getRoot then returns the ConstraintLayout root to hand to an activity or a
 * parent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AccountSecurityActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView layoutAuth;

  @NonNull
  public final CardView layoutCancellation;

  @NonNull
  public final CardView layoutPhone;

  @NonNull
  public final TextView phone;

  private AccountSecurityActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView layoutAuth, @NonNull CardView layoutCancellation,
      @NonNull CardView layoutPhone, @NonNull TextView phone) {
    this.rootView = rootView;
    this.layoutAuth = layoutAuth;
    this.layoutCancellation = layoutCancellation;
    this.layoutPhone = layoutPhone;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent so its layout params come from that parent, but it is
    // not attached here. The addView below attaches it only when asked, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.account_security_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSecurityActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was not
      // found. For example, a missing layout_phone leaves id at R.id.layout_phone, and that name
      // goes into the exception.
      id = R.id.layout_auth;
      CardView layoutAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuth == null) {
        break missingId;
      }

      id = R.id.layout_cancellation;
      CardView layoutCancellation = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancellation == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      CardView layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null. The cast assumes the
      // layout's root element is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AccountSecurityActivityBinding((ConstraintLayout) rootView, layoutAuth,
          layoutCancellation, layoutPhone, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
