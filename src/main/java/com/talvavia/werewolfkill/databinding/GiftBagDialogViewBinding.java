/*
 * Binds the gift_bag_dialog_view layout: a background image, a nickname label, three labels named
 * for hours, minutes and seconds, and a view held as btnBuy, all under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind resolves the six views in a fixed
 * order and only then creates the immutable holder, so callers get either all references or an
 * exception.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class GiftBagDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup; callers needing a
   * more specific type must cast it themselves.
   */
  @NonNull
  public final View btnBuy;

  @NonNull
  public final ImageView ivBg;

  /**
   * tvHour, tvMinute and tvSec are separate TextViews, each resolved and checked on its own in
   * bind.
   */
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSec;

  private GiftBagDialogViewBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBuy,
      @NonNull ImageView ivBg, @NonNull TextView tvHour, @NonNull TextView tvMinute,
      @NonNull TextView tvNickname, @NonNull TextView tvSec) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivBg = ivBg;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvNickname = tvNickname;
    this.tvSec = tvSec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBagDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftBagDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; the parent only contributes layout params, and attaching
    // is done by the addView below.
    View root = inflater.inflate(R.layout.gift_bag_dialog_view, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBagDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Views are checked in the order btnBuy, ivBg, tvHour, tvMinute, tvNickname, tvSec. If only
    // tvSec were missing, all five earlier lookups would succeed, id would end on tvSec, and the
    // message would name it.
    missingId: {
      id = R.id.btnBuy;
      View btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      // All six references are confirmed non-null at this point; the cast requires a
      // ConstraintLayout root.
      return new GiftBagDialogViewBinding((ConstraintLayout) rootView, btnBuy, ivBg, tvHour,
          tvMinute, tvNickname, tvSec);
    }
    // Maps the stored failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
