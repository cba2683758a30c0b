/*
 * Binds the auction_bid_user_view layout, a FrameLayout root with one text view and one image
 * view. inflate builds the tree and calls bind, which finds both children by id before it
 * constructs the instance. The first child found absent stops the lookup and is named in the
 * thrown exception.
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

public final class AuctionBidUserViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bidCount;

  @NonNull
  public final ImageView bidUserAvatar;

  /**
   * Private, so bind is the only path to an instance, and both fields are known to be non-null.
   */
  private AuctionBidUserViewBinding(@NonNull FrameLayout rootView, @NonNull TextView bidCount,
      @NonNull ImageView bidUserAvatar) {
    this.rootView = rootView;
    this.bidCount = bidCount;
    this.bidUserAvatar = bidUserAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionBidUserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionBidUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root params for that container,
    // and addView then attaches it only on request. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.auction_bid_user_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionBidUserViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // bid_count is looked up before bid_user_avatar, so with both absent the error names
      // bid_count.
      id = R.id.bid_count;
      TextView bidCount = ViewBindings.findChildViewById(rootView, id);
      if (bidCount == null) {
        break missingId;
      }

      id = R.id.bid_user_avatar;
      ImageView bidUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bidUserAvatar == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and other root types throw ClassCastException.
      return new AuctionBidUserViewBinding((FrameLayout) rootView, bidCount, bidUserAvatar);
    }
    // id holds whichever lookup returned null and is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
