/*
 * Holds typed references to the four views of the recharge_item_view layout, under a FrameLayout
 * root. inflate creates the view tree and passes its root to bind. bind looks up each view by id
 * in order and throws a NullPointerException naming the first one missing. Only when all four are
 * found does it construct the binding.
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

import com.talvavia.werewolfkill.R;

public final class RechargeItemViewBinding implements ViewBinding {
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

  private RechargeItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView coinImg,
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

  /**
   * Short form that inflates with no parent and without attaching.
   */
  @NonNull
  public static RechargeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand when attachToParent is true. In that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.recharge_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id at the missing view's id. For example, in a layout lacking recharge_price,
    // coin_img and recharge_label pass, and the message names recharge_price.
    missingId: {
      id = R.id.coin_img;
      ImageView coinImg = rootView.findViewById(id);
      if (coinImg == null) {
        break missingId;
      }

      id = R.id.recharge_label;
      TextView rechargeLabel = rootView.findViewById(id);
      if (rechargeLabel == null) {
        break missingId;
      }

      id = R.id.recharge_price;
      TextView rechargePrice = rootView.findViewById(id);
      if (rechargePrice == null) {
        break missingId;
      }

      id = R.id.recharge_quota;
      TextView rechargeQuota = rootView.findViewById(id);
      if (rechargeQuota == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root must be a FrameLayout for this cast to
      // succeed.
      return new RechargeItemViewBinding((FrameLayout) rootView, coinImg, rechargeLabel,
          rechargePrice, rechargeQuota);
    }
    // The resource name makes the error identify the view by name instead of by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
