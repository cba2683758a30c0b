/*
 * Holds references into the room_game_center_send_gift layout: a LinearLayout root containing two
 * FrameLayout views and several ImageView and TextView children. Both inflate overloads inflate
 * the layout and pass it to bind. bind checks every child before the private constructor stores
 * them. Callers then read the public final fields, which are never reassigned.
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

public final class RoomGameCenterSendGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giftEggCoin;

  @NonNull
  public final ImageView giftEggImg;

  @NonNull
  public final ImageView giftMore;

  @NonNull
  public final TextView giftRoseCoin;

  @NonNull
  public final ImageView giftRoseImg;

  @NonNull
  public final FrameLayout layoutGiftEgg;

  @NonNull
  public final FrameLayout layoutGiftRose;

  /**
   * Takes only views that bind has already checked, and stays private so no instance can exist
   * with a null field.
   */
  private RoomGameCenterSendGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView giftEggCoin, @NonNull ImageView giftEggImg, @NonNull ImageView giftMore,
      @NonNull TextView giftRoseCoin, @NonNull ImageView giftRoseImg,
      @NonNull FrameLayout layoutGiftEgg, @NonNull FrameLayout layoutGiftRose) {
    this.rootView = rootView;
    this.giftEggCoin = giftEggCoin;
    this.giftEggImg = giftEggImg;
    this.giftMore = giftMore;
    this.giftRoseCoin = giftRoseCoin;
    this.giftRoseImg = giftRoseImg;
    this.layoutGiftEgg = layoutGiftEgg;
    this.layoutGiftRose = layoutGiftRose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied until a container
    // later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides LayoutParams; the addView below does the attaching. A true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.room_game_center_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameCenterSendGiftBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    // When several children are missing, only the first in this order is reported, because the
    // break skips every later lookup.
    missingId: {
      id = R.id.gift_egg_coin;
      TextView giftEggCoin = ViewBindings.findChildViewById(rootView, id);
      if (giftEggCoin == null) {
        break missingId;
      }

      id = R.id.gift_egg_img;
      ImageView giftEggImg = ViewBindings.findChildViewById(rootView, id);
      if (giftEggImg == null) {
        break missingId;
      }

      id = R.id.gift_more;
      ImageView giftMore = ViewBindings.findChildViewById(rootView, id);
      if (giftMore == null) {
        break missingId;
      }

      id = R.id.gift_rose_coin;
      TextView giftRoseCoin = ViewBindings.findChildViewById(rootView, id);
      if (giftRoseCoin == null) {
        break missingId;
      }

      id = R.id.gift_rose_img;
      ImageView giftRoseImg = ViewBindings.findChildViewById(rootView, id);
      if (giftRoseImg == null) {
        break missingId;
      }

      id = R.id.layout_gift_egg;
      // Example: with every view except layout_gift_egg present, the first five lookups succeed
      // and this one returns null. id stays R.id.layout_gift_egg, and layout_gift_rose is never
      // looked up.
      FrameLayout layoutGiftEgg = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftEgg == null) {
        break missingId;
      }

      id = R.id.layout_gift_rose;
      FrameLayout layoutGiftRose = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftRose == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException after
      // all seven children were found.
      return new RoomGameCenterSendGiftBinding((LinearLayout) rootView, giftEggCoin, giftEggImg,
          giftMore, giftRoseCoin, giftRoseImg, layoutGiftEgg, layoutGiftRose);
    }
    // id still holds the failed lookup; its resource name, rather than the raw int, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
