/*
 * Binds the broadcast_item_layout views into typed fields, including a nested binding for an
 * included broadcast layout. Either inflate overload inflates the layout, optionally attaches it,
 * and then calls bind. bind checks six ids in a fixed order and throws on the first one that is
 * absent. The root must be a ConstraintLayout, because bind casts it without checking.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BroadcastItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final FrameLayout layoutBroadcast;

  /**
   * Exposed as a binding of the included layout rather than as a View, so callers reach its
   * children through that binding's own fields.
   */
  @NonNull
  public final WeplayGameBroadcastBinding layoutBroadcastInclude;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llyAction;

  @NonNull
  public final TextView tvBroadcast;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private BroadcastItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAction, @NonNull FrameLayout layoutBroadcast,
      @NonNull WeplayGameBroadcastBinding layoutBroadcastInclude,
      @NonNull ConstraintLayout layoutTop, @NonNull LinearLayout llyAction,
      @NonNull TextView tvBroadcast) {
    this.rootView = rootView;
    this.imgAction = imgAction;
    this.layoutBroadcast = layoutBroadcast;
    this.layoutBroadcastInclude = layoutBroadcastInclude;
    this.layoutTop = layoutTop;
    this.llyAction = llyAction;
    this.tvBroadcast = tvBroadcast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's LayoutParams apply, while leaving
    // the attach step to the flag below.
    View root = inflater.inflate(R.layout.broadcast_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.imgAction;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.layoutBroadcast;
      FrameLayout layoutBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcast == null) {
        break missingId;
      }

      id = R.id.layoutBroadcastInclude;
      // The include is found through its root id and held as a plain View until it is bound just
      // below.
      View layoutBroadcastInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcastInclude == null) {
        break missingId;
      }
      // The include is bound before the remaining outer ids are checked. If this call throws, none
      // of the later lookups run.
      WeplayGameBroadcastBinding binding_layoutBroadcastInclude = WeplayGameBroadcastBinding.bind(layoutBroadcastInclude);

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.llyAction;
      LinearLayout llyAction = ViewBindings.findChildViewById(rootView, id);
      if (llyAction == null) {
        break missingId;
      }

      id = R.id.tvBroadcast;
      TextView tvBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcast == null) {
        break missingId;
      }

      return new BroadcastItemLayoutBinding((ConstraintLayout) rootView, imgAction, layoutBroadcast,
          binding_layoutBroadcastInclude, layoutTop, llyAction, tvBroadcast);
    }
    // The id reported is the last one assigned before the break. With imgAction present and
    // layoutBroadcast missing, for example, the message names layoutBroadcast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
