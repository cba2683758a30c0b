/*
 * Binds the coin_miss_dialog layout, a ConstraintLayout root with four text views and a
 * LinearLayout under it. inflate creates the tree and defers to bind. bind looks up each child by
 * ID in the order ignore, layout_content, recharge_btn, tvMsg, tv_title, and throws as soon as one
 * is missing. The binding only holds references and sets no text or listeners.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class CoinMissDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five view fields are set once in the constructor and are non-null after bind succeeds.
   */
  @NonNull
  public final TextView ignore;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView rechargeBtn;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private CoinMissDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ignore,
      @NonNull LinearLayout layoutContent, @NonNull TextView rechargeBtn, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ignore = ignore;
    this.layoutContent = layoutContent;
    this.rechargeBtn = rechargeBtn;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinMissDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinMissDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.coin_miss_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinMissDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ignore;
      TextView ignore = ViewBindings.findChildViewById(rootView, id);
      if (ignore == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.recharge_btn;
      TextView rechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBtn == null) {
        break missingId;
      }

      // This ID is tvMsg in camel case, unlike the snake-case IDs around it. The name must match
      // the layout exactly or the lookup returns null.
      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CoinMissDialogBinding((ConstraintLayout) rootView, ignore, layoutContent,
          rechargeBtn, tvMsg, tvTitle);
    }
    // Example: with layout_content absent, the block breaks after its lookup with id equal to
    // R.id.layout_content, and the last three IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
