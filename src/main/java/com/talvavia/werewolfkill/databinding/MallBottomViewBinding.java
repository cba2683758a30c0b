/*
 * Inflates or wraps mall_bottom_view, a FrameLayout root holding an image view and a text view.
 * bind looks up btn, then coin, and returns the holder, or throws naming whichever id was missing
 * first.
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

public final class MallBottomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btn;

  @NonNull
  public final TextView coin;

  private MallBottomViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btn,
      @NonNull TextView coin) {
    this.rootView = rootView;
    this.btn = btn;
    this.coin = coin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the FrameLayout root rather than parent, with parent only lending
    // layout params; the optional addView attaches it afterwards.
    View root = inflater.inflate(R.layout.mall_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallBottomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn;
      ImageView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      // Reached only with both views found; the cast fails with ClassCastException if the root is
      // not a FrameLayout.
      return new MallBottomViewBinding((FrameLayout) rootView, btn, coin);
    }
    // If both are absent, btn is checked first, so the message reads like Missing required view
    // with ID: com.talvavia.werewolfkill:id/btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
