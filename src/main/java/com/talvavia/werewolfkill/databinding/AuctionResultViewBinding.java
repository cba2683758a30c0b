/*
 * Holds typed references to the ten child views of the auction_result_view layout under a
 * FrameLayout root. These are seven text views, an ImageView, a LinearLayout and a
 * WKSVGAImageView. Both inflate overloads funnel into bind. bind performs the ten id lookups in a
 * fixed sequence and constructs the instance only when all succeed. The first absent child aborts
 * the sequence and is reported by resource name, so a layout change that drops or renames any of
 * these ids fails at bind time.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

/**
 * All ten children are required, and a returned instance never has a null field.
 */
public final class AuctionResultViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView auctionContent;

  @NonNull
  public final TextView auctionTime;

  @NonNull
  public final TextView bidTime;

  @NonNull
  public final TextView failSponsorName;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final WKSVGAImageView resultSvga;

  @NonNull
  public final TextView successBidName;

  @NonNull
  public final TextView successSponsorName;

  /**
   * The argument order matches the lookup order in bind, which is also the order of the fields.
   */
  private AuctionResultViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView auctionContent, @NonNull TextView auctionTime, @NonNull TextView bidTime,
      @NonNull TextView failSponsorName, @NonNull TextView giftCount, @NonNull ImageView giftImg,
      @NonNull LinearLayout layoutSuccess, @NonNull WKSVGAImageView resultSvga,
      @NonNull TextView successBidName, @NonNull TextView successSponsorName) {
    this.rootView = rootView;
    this.auctionContent = auctionContent;
    this.auctionTime = auctionTime;
    this.bidTime = bidTime;
    this.failSponsorName = failSponsorName;
    this.giftCount = giftCount;
    this.giftImg = giftImg;
    this.layoutSuccess = layoutSuccess;
    this.resultSvga = resultSvga;
    this.successBidName = successBidName;
    this.successSponsorName = successSponsorName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies its layout params and defers attaching to addView
    // below. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.auction_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionResultViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.auction_content;
      // Each lookup's target type is inferred from the local variable, so a child with the right
      // id but the wrong class throws ClassCastException at that assignment instead of breaking
      // out.
      TextView auctionContent = ViewBindings.findChildViewById(rootView, id);
      if (auctionContent == null) {
        break missingId;
      }

      id = R.id.auction_time;
      TextView auctionTime = ViewBindings.findChildViewById(rootView, id);
      if (auctionTime == null) {
        break missingId;
      }

      id = R.id.bid_time;
      TextView bidTime = ViewBindings.findChildViewById(rootView, id);
      if (bidTime == null) {
        break missingId;
      }

      id = R.id.fail_sponsor_name;
      TextView failSponsorName = ViewBindings.findChildViewById(rootView, id);
      if (failSponsorName == null) {
        break missingId;
      }

      id = R.id.gift_count;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.gift_img;
      // Ids are resolved only inside this root's descendants, so the same gift_img id used in
      // other layouts does not interfere.
      ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.layout_success;
      // layout_success must be a LinearLayout, not just any ViewGroup, because the variable's type
      // drives the cast.
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.result_svga;
      // The cast here is to WKSVGAImageView, so a plain ImageView with this id would throw
      // ClassCastException.
      WKSVGAImageView resultSvga = ViewBindings.findChildViewById(rootView, id);
      if (resultSvga == null) {
        break missingId;
      }

      id = R.id.success_bid_name;
      TextView successBidName = ViewBindings.findChildViewById(rootView, id);
      if (successBidName == null) {
        break missingId;
      }

      id = R.id.success_sponsor_name;
      TextView successSponsorName = ViewBindings.findChildViewById(rootView, id);
      if (successSponsorName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new AuctionResultViewBinding((FrameLayout) rootView, auctionContent, auctionTime,
          bidTime, failSponsorName, giftCount, giftImg, layoutSuccess, resultSvga,
          successBidName, successSponsorName);
    }
    // id is the lookup that broke out. For example, if only result_svga is absent, seven lookups
    // succeed first, and the message ends with id/result_svga.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
