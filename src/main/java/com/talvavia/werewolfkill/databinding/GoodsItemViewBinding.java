/*
 * Binds the goods_item_view layout to typed fields: a coin image and three text views for the
 * recharge label, price and quota, under a FrameLayout root. Both inflate overloads route through
 * bind. bind looks up the four views in order and builds the binding only when all are found. The
 * first missing one produces a NullPointerException with its resource name, so callers can use
 * every field without null checks.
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

public final class GoodsItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coinImg;

  @NonNull
  public final TextView rechargeLabel;

  @NonNull
  public final TextView rechargePrice;

  @NonNull
  public final TextView rechargeQuota;

  private GoodsItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView coinImg,
      @NonNull TextView rechargeLabel, @NonNull TextView rechargePrice,
      @NonNull TextView rechargeQuota) {
    this.rootView = rootView;
    this.coinImg = coinImg;
    this.rechargeLabel = rechargeLabel;
    this.rechargePrice = rechargePrice;
    this.rechargeQuota = rechargeQuota;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching happens in the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsItemViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it names the view that failed when the block is left by
    // break.
    int id;
    missingId: {
      id = R.id.coinImg;
      ImageView coinImg = ViewBindings.findChildViewById(rootView, id);
      if (coinImg == null) {
        break missingId;
      }

      id = R.id.rechargeLabel;
      TextView rechargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLabel == null) {
        break missingId;
      }

      id = R.id.rechargePrice;
      TextView rechargePrice = ViewBindings.findChildViewById(rootView, id);
      if (rechargePrice == null) {
        break missingId;
      }

      id = R.id.rechargeQuota;
      TextView rechargeQuota = ViewBindings.findChildViewById(rootView, id);
      if (rechargeQuota == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root has another type.
      return new GoodsItemViewBinding((FrameLayout) rootView, coinImg, rechargeLabel, rechargePrice,
          rechargeQuota);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
