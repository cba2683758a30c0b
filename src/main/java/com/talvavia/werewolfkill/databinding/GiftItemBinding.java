/*
 * Binds one gift_item layout, holding the gift image, coin icon, icon named iconWeek, the name
 * container and labels for name, coin amount, count and full broadcast, plus a border view named
 * viewSelectedBorder. inflate creates the tree, typically with a parent list, and passes its root
 * to bind. bind resolves all nine children by id in a fixed order and builds the holder only when
 * every one exists. Otherwise it throws a NullPointerException naming the first absent id. Fields
 * are final and public, so callers read them directly but cannot replace them.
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

public final class GiftItemBinding implements ViewBinding {
  /**
   * The ConstraintLayout that getRoot returns; it is the view a list adapter would hold as its
   * item view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconWeek;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final LinearLayout layGiftName;

  @NonNull
  public final TextView tvFullBroadcast;

  @NonNull
  public final TextView tvGiftCoin;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvNum;

  /**
   * Held as plain View, so the layout may use any view class for viewSelectedBorder.
   */
  @NonNull
  public final View viewSelectedBorder;

  private GiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconWeek,
      @NonNull ImageView imgGift, @NonNull ImageView ivCoin, @NonNull LinearLayout layGiftName,
      @NonNull TextView tvFullBroadcast, @NonNull TextView tvGiftCoin,
      @NonNull TextView tvGiftName, @NonNull TextView tvNum, @NonNull View viewSelectedBorder) {
    this.rootView = rootView;
    this.iconWeek = iconWeek;
    this.imgGift = imgGift;
    this.ivCoin = ivCoin;
    this.layGiftName = layGiftName;
    this.tvFullBroadcast = tvFullBroadcast;
    this.tvGiftCoin = tvGiftCoin;
    this.tvGiftName = tvGiftName;
    this.tvNum = tvNum;
    this.viewSelectedBorder = viewSelectedBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); with no parent, the root receives no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to generate layout params; attaching is left false here and done by
    // addView when requested.
    View root = inflater.inflate(R.layout.gift_item, parent, false);
    // Requires a non-null parent when true. Item views kept detached, with false, are the usual
    // form for adapter rows.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is overwritten before each of the nine lookups, so after a break it names the view that
    // failed. For example, if only tvNum were missing, the seven earlier lookups would pass and id
    // would stop at tvNum.
    missingId: {
      id = R.id.iconWeek;
      ImageView iconWeek = ViewBindings.findChildViewById(rootView, id);
      if (iconWeek == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.layGiftName;
      LinearLayout layGiftName = ViewBindings.findChildViewById(rootView, id);
      if (layGiftName == null) {
        break missingId;
      }

      id = R.id.tvFullBroadcast;
      TextView tvFullBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvFullBroadcast == null) {
        break missingId;
      }

      id = R.id.tvGiftCoin;
      TextView tvGiftCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCoin == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.viewSelectedBorder;
      View viewSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedBorder == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new GiftItemBinding((ConstraintLayout) rootView, iconWeek, imgGift, ivCoin,
          layGiftName, tvFullBroadcast, tvGiftCoin, tvGiftName, tvNum, viewSelectedBorder);
    }
    // getResourceName converts the stored id into a name, for instance one ending in id/tvNum, to
    // make the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
