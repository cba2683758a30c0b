/*
 * Wraps an inflated price-row layout and holds typed references to its four named child views, so
 * callers avoid repeated lookups. Either inflate overload builds the view from
 * R.layout.dress_detail_price_view and hands it to bind. bind can also be called directly on a
 * view inflated elsewhere. It finds each child by ID and constructs the binding only once all four
 * exist; a missing child stops construction with an exception naming that ID.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class DressDetailPriceViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayNum;

  @NonNull
  public final TextView price;

  @NonNull
  public final View selectBox;

  @NonNull
  public final TextView tvPriceOri;

  private DressDetailPriceViewBinding(@NonNull LinearLayout rootView, @NonNull TextView dayNum,
      @NonNull TextView price, @NonNull View selectBox, @NonNull TextView tvPriceOri) {
    this.rootView = rootView;
    this.dayNum = dayNum;
    this.price = price;
    this.selectBox = selectBox;
    this.tvPriceOri = tvPriceOri;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressDetailPriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressDetailPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here whatever attachToParent says and attaches by hand below; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dress_detail_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressDetailPriceViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.day_num;
      TextView dayNum = ViewBindings.findChildViewById(rootView, R.id.day_num);
      if (dayNum == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        break missingId;
      }

      id = R.id.select_box;
      View selectBox = ViewBindings.findChildViewById(rootView, R.id.select_box);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.tv_price_ori;
      TextView tvPriceOri = ViewBindings.findChildViewById(rootView, R.id.tv_price_ori);
      if (tvPriceOri == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout,
      // even when all four children were found.
      return new DressDetailPriceViewBinding((LinearLayout) rootView, dayNum, price, selectBox,
          tvPriceOri);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
