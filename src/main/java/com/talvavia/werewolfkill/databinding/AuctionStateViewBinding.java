/*
 * Binds the views of the auction_state_view layout to typed, non-null fields so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves every required child by id. It either builds the instance or throws, naming the first
 * id it could not find, so a returned binding always has all twenty view fields set. The root is
 * kept private and handed out through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.widget.auction.AuctionBidUserView;

public final class AuctionStateViewBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot. Its ConstraintLayout type comes from the
   * cast in bind, which throws ClassCastException if the inflated root is some other kind of view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bidGift;

  /**
   * The three bid user slots share the AuctionBidUserView type and are looked up one by one. All
   * three must be present, or bind throws before any binding exists.
   */
  @NonNull
  public final AuctionBidUserView bidUser1;

  @NonNull
  public final AuctionBidUserView bidUser2;

  @NonNull
  public final AuctionBidUserView bidUser3;

  @NonNull
  public final TextView btnRevoke;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final LinearLayout layoutAuctionUser;

  @NonNull
  public final LinearLayout layoutBid;

  @NonNull
  public final LinearLayout layoutBidUser;

  @NonNull
  public final LinearLayout layoutOneBid;

  @NonNull
  public final LinearLayout layoutTenBid;

  @NonNull
  public final TextView maxBidCount;

  /**
   * Bound from the id state_desc rather than a camel-case id. Searching for the field name will
   * not find its id; the same holds for userAvatar, userName and userSeat.
   */
  @NonNull
  public final TextView stateDesc;

  @NonNull
  public final TextView tvOneBid;

  @NonNull
  public final TextView tvOneBidCoin;

  @NonNull
  public final TextView tvTenBid;

  @NonNull
  public final TextView tvTenBidCoin;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSeat;

  private AuctionStateViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bidGift,
      @NonNull AuctionBidUserView bidUser1, @NonNull AuctionBidUserView bidUser2,
      @NonNull AuctionBidUserView bidUser3, @NonNull TextView btnRevoke,
      @NonNull TextView btnSetting, @NonNull LinearLayout layoutAuctionUser,
      @NonNull LinearLayout layoutBid, @NonNull LinearLayout layoutBidUser,
      @NonNull LinearLayout layoutOneBid, @NonNull LinearLayout layoutTenBid,
      @NonNull TextView maxBidCount, @NonNull TextView stateDesc, @NonNull TextView tvOneBid,
      @NonNull TextView tvOneBidCoin, @NonNull TextView tvTenBid, @NonNull TextView tvTenBidCoin,
      @NonNull ImageView userAvatar, @NonNull TextView userName, @NonNull TextView userSeat) {
    this.rootView = rootView;
    this.bidGift = bidGift;
    this.bidUser1 = bidUser1;
    this.bidUser2 = bidUser2;
    this.bidUser3 = bidUser3;
    this.btnRevoke = btnRevoke;
    this.btnSetting = btnSetting;
    this.layoutAuctionUser = layoutAuctionUser;
    this.layoutBid = layoutBid;
    this.layoutBidUser = layoutBidUser;
    this.layoutOneBid = layoutOneBid;
    this.layoutTenBid = layoutTenBid;
    this.maxBidCount = maxBidCount;
    this.stateDesc = stateDesc;
    this.tvOneBid = tvOneBid;
    this.tvOneBidCoin = tvOneBidCoin;
    this.tvTenBid = tvTenBid;
    this.tvTenBidCoin = tvTenBidCoin;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.userSeat = userSeat;
  }

  /**
   * Returns the exact root given to bind, whether or not the inflate path attached it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is therefore created detached and without layout
   * params taken from any parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static AuctionStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. The parent is still passed so that its layout
   * params are generated for the root, and the root is added by hand only when attachToParent is
   * true. A true flag with a null parent fails with NullPointerException at addView.
   */
  @NonNull
  public static AuctionStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auction_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order and stops at the first miss. For example, if bidGift is
   * found but bidUser1 is not, id equals R.id.bidUser1 at the break, the exception names that id,
   * and bidUser2 onward are never checked.
   */
  @NonNull
  public static AuctionStateViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets each of the twenty null checks jump with one break to the shared error path
    // below the block, with id still holding the lookup that failed.
    missingId: {
      id = R.id.bidGift;
      ImageView bidGift = ViewBindings.findChildViewById(rootView, id);
      if (bidGift == null) {
        break missingId;
      }

      id = R.id.bidUser1;
      AuctionBidUserView bidUser1 = ViewBindings.findChildViewById(rootView, id);
      if (bidUser1 == null) {
        break missingId;
      }

      id = R.id.bidUser2;
      AuctionBidUserView bidUser2 = ViewBindings.findChildViewById(rootView, id);
      if (bidUser2 == null) {
        break missingId;
      }

      id = R.id.bidUser3;
      AuctionBidUserView bidUser3 = ViewBindings.findChildViewById(rootView, id);
      if (bidUser3 == null) {
        break missingId;
      }

      id = R.id.btnRevoke;
      TextView btnRevoke = ViewBindings.findChildViewById(rootView, id);
      if (btnRevoke == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.layoutAuctionUser;
      LinearLayout layoutAuctionUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuctionUser == null) {
        break missingId;
      }

      id = R.id.layoutBid;
      LinearLayout layoutBid = ViewBindings.findChildViewById(rootView, id);
      if (layoutBid == null) {
        break missingId;
      }

      id = R.id.layoutBidUser;
      LinearLayout layoutBidUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutBidUser == null) {
        break missingId;
      }

      id = R.id.layoutOneBid;
      LinearLayout layoutOneBid = ViewBindings.findChildViewById(rootView, id);
      if (layoutOneBid == null) {
        break missingId;
      }

      id = R.id.layoutTenBid;
      LinearLayout layoutTenBid = ViewBindings.findChildViewById(rootView, id);
      if (layoutTenBid == null) {
        break missingId;
      }

      id = R.id.maxBidCount;
      TextView maxBidCount = ViewBindings.findChildViewById(rootView, id);
      if (maxBidCount == null) {
        break missingId;
      }

      id = R.id.state_desc;
      TextView stateDesc = ViewBindings.findChildViewById(rootView, id);
      if (stateDesc == null) {
        break missingId;
      }

      id = R.id.tvOneBid;
      TextView tvOneBid = ViewBindings.findChildViewById(rootView, id);
      if (tvOneBid == null) {
        break missingId;
      }

      id = R.id.tvOneBidCoin;
      TextView tvOneBidCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvOneBidCoin == null) {
        break missingId;
      }

      id = R.id.tvTenBid;
      TextView tvTenBid = ViewBindings.findChildViewById(rootView, id);
      if (tvTenBid == null) {
        break missingId;
      }

      id = R.id.tvTenBidCoin;
      TextView tvTenBidCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTenBidCoin == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_seat;
      TextView userSeat = ViewBindings.findChildViewById(rootView, id);
      if (userSeat == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so none of the constructor arguments is
      // null here.
      return new AuctionStateViewBinding((ConstraintLayout) rootView, bidGift, bidUser1, bidUser2,
          bidUser3, btnRevoke, btnSetting, layoutAuctionUser, layoutBid, layoutBidUser, layoutOneBid,
          layoutTenBid, maxBidCount, stateDesc, tvOneBid, tvOneBidCoin, tvTenBid, tvTenBidCoin,
          userAvatar, userName, userSeat);
    }
    // Turns the numeric id into its full resource name for the message. The thrown type is
    // NullPointerException, so a handler for that type also catches a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
