/*
 * Binds the bidPrice text and giftImg image of the auction_user_bid_popup layout, whose root is a
 * LinearLayout, to typed fields. Callers build the binding through inflate or bind, and bind
 * throws if either child is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AuctionUserBidPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bidPrice;

  @NonNull
  public final ImageView giftImg;

  /**
   * Called only from bind, once both children are known to be non-null.
   */
  private AuctionUserBidPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView bidPrice,
      @NonNull ImageView giftImg) {
    this.rootView = rootView;
    this.bidPrice = bidPrice;
    this.giftImg = giftImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionUserBidPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only when attachToParent is true, so a
   * null parent is allowed only with false.
   */
  @NonNull
  public static AuctionUserBidPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auction_user_bid_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionUserBidPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // bidPrice is checked before giftImg. If both are absent, the message names bidPrice.
    missingId: {
      id = R.id.bidPrice;
      TextView bidPrice = ViewBindings.findChildViewById(rootView, id);
      if (bidPrice == null) {
        break missingId;
      }

      id = R.id.giftImg;
      ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AuctionUserBidPopupBinding((LinearLayout) rootView, bidPrice, giftImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
