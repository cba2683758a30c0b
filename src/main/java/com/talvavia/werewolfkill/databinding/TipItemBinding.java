/*
 * Wraps the tip_item layout, giving typed access to its LinearLayout root and seven children:
 * three text views, two images, a FrameLayout and a LinearLayout. inflate builds the layout and
 * passes the root to bind, which resolves each id in a fixed order. bind either returns an
 * instance with every field set or throws for the first id it cannot find. Each inflate call
 * produces a new view tree and a new instance.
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

public final class TipItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final FrameLayout imgTip;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout layoutIndicator;

  private TipItemBinding(@NonNull LinearLayout rootView, @NonNull TextView desc1,
      @NonNull TextView desc2, @NonNull TextView desc3, @NonNull ImageView imgAction,
      @NonNull FrameLayout imgTip, @NonNull ImageView imgTitle,
      @NonNull LinearLayout layoutIndicator) {
    this.rootView = rootView;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.imgAction = imgAction;
    this.imgTip = imgTip;
    this.imgTitle = imgTitle;
    this.layoutIndicator = layoutIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root; parent, if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.tip_item, parent, false);
    // Requesting attachment with a null parent would fail here, so attachToParent true needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it still holds the id of the view that
    // was missing.
    missingId: {
      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc3;
      TextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.img_action;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      // The field for img_tip is a FrameLayout, not an ImageView like its neighbours, so the
      // layout's element at this id must be a FrameLayout.
      id = R.id.img_tip;
      FrameLayout imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      LinearLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root class makes this cast throw
      // ClassCastException.
      return new TipItemBinding((LinearLayout) rootView, desc1, desc2, desc3, imgAction, imgTip,
          imgTitle, layoutIndicator);
    }
    // The numeric id is turned into its resource name for the message; lookups stop at the first
    // absent id, so later gaps are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
