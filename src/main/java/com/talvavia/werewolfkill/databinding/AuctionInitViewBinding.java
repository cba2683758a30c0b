/*
 * Binds the auction_init_view layout, a FrameLayout root with a text view and an image view.
 * inflate creates the tree and delegates to bind. bind resolves both children by id and throws
 * naming the first absent one.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AuctionInitViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView, so bind requires the btn_want_auction child to be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnWantAuction;

  @NonNull
  public final ImageView imgSpec;

  private AuctionInitViewBinding(@NonNull FrameLayout rootView, @NonNull TextView btnWantAuction,
      @NonNull ImageView imgSpec) {
    this.rootView = rootView;
    this.btnWantAuction = btnWantAuction;
    this.imgSpec = imgSpec;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionInitViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionInitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    View root = inflater.inflate(R.layout.auction_init_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionInitViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.btn_want_auction;
      TextView btnWantAuction = ViewBindings.findChildViewById(rootView, id);
      if (btnWantAuction == null) {
        break missingId;
      }

      // This lookup runs only after btn_want_auction was found, so with both absent the error
      // names btn_want_auction.
      id = R.id.imgSpec;
      ImageView imgSpec = ViewBindings.findChildViewById(rootView, id);
      if (imgSpec == null) {
        break missingId;
      }

      // A root other than FrameLayout throws ClassCastException.
      return new AuctionInitViewBinding((FrameLayout) rootView, btnWantAuction, imgSpec);
    }
    // The failing id becomes its full resource name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
