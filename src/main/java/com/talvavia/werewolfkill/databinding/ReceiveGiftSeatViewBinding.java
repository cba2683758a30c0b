/*
 * Wraps the receive_gift_seat_view layout, whose FrameLayout root must contain one ImageView with
 * id img_gift, and exposes both through final fields set once by bind.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ReceiveGiftSeatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgGift;

  private ReceiveGiftSeatViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgGift) {
    this.rootView = rootView;
    this.imgGift = imgGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveGiftSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiveGiftSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is decided solely by attachToParent. When that is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.receive_gift_seat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiveGiftSeatViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means img_gift was not found below the root.
    missingId: {
      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ReceiveGiftSeatViewBinding((FrameLayout) rootView, imgGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
