/*
 * Binds the item_recharge_preview layout: a ConstraintLayout root with two LinearLayouts and one
 * TextView. inflate creates the tree and passes it to bind, which finds the three children by id,
 * lay_item_preview_content first. It then builds the binding or throws with the name of the first
 * absent id.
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

public final class ItemRechargePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layItemPreviewContent;

  @NonNull
  public final LinearLayout layItemPreviewTitle;

  @NonNull
  public final TextView tvItemPreviewTitle;

  /**
   * The constructor is private; the root and the three child references are fixed here and never
   * reassigned.
   */
  private ItemRechargePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layItemPreviewContent, @NonNull LinearLayout layItemPreviewTitle,
      @NonNull TextView tvItemPreviewTitle) {
    this.rootView = rootView;
    this.layItemPreviewContent = layItemPreviewContent;
    this.layItemPreviewTitle = layItemPreviewTitle;
    this.tvItemPreviewTitle = tvItemPreviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the caller decides where the root
   * goes and with what layout params.
   */
  @NonNull
  public static ItemRechargePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns this layout's root instead of parent. When attachToParent
    // is true, the root is added right after, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_recharge_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargePreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lay_item_preview_content;
      LinearLayout layItemPreviewContent = ViewBindings.findChildViewById(rootView, id);
      if (layItemPreviewContent == null) {
        break missingId;
      }

      id = R.id.lay_item_preview_title;
      LinearLayout layItemPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (layItemPreviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_preview_title;
      TextView tvItemPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPreviewTitle == null) {
        break missingId;
      }

      return new ItemRechargePreviewBinding((ConstraintLayout) rootView, layItemPreviewContent,
          layItemPreviewTitle, tvItemPreviewTitle);
    }
    // id holds whichever of the three constants failed its lookup, so the message names that
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
