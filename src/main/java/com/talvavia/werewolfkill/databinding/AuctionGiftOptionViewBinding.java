/*
 * Binds the auction_gift_option_view layout, a LinearLayout root holding an image view and two
 * text views. The inflate overloads create the tree and hand it to bind. bind looks up the three
 * children by id in order and builds the instance only when all are present. A missing child ends
 * in a NullPointerException that carries its resource name.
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

public final class AuctionGiftOptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  /**
   * Takes every child already found, and bind has checked each one for null first.
   */
  private AuctionGiftOptionViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView giftImg,
      @NonNull TextView giftName, @NonNull TextView giftPrice) {
    this.rootView = rootView;
    this.giftImg = giftImg;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionGiftOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionGiftOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params, and attaching happens separately through addView when
    // requested. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.auction_gift_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionGiftOptionViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // The generic lookup infers ImageView from this variable, so a child with id gift_img of
      // another class throws ClassCastException here.
      id = R.id.gift_img;
      ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_price;
      TextView giftPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new AuctionGiftOptionViewBinding((LinearLayout) rootView, giftImg, giftName,
          giftPrice);
    }
    // If gift_img and gift_name are found but gift_price is not, id is R.id.gift_price at this
    // point, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
