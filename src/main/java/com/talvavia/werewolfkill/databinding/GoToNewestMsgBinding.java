/*
 * Binds the go_to_newest_msg layout, whose FrameLayout root holds a LinearLayout kept as forClick
 * and a TextView kept as tvToNewestMsg. The inflate overloads create the layout and pass its root
 * to bind. bind requires both views, checked in that order, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class GoToNewestMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout forClick;

  @NonNull
  public final TextView tvToNewestMsg;

  private GoToNewestMsgBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout forClick,
      @NonNull TextView tvToNewestMsg) {
    this.rootView = rootView;
    this.forClick = forClick;
    this.tvToNewestMsg = tvToNewestMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoToNewestMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoToNewestMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout params, and the addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.go_to_newest_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoToNewestMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // forClick is checked first, so if both views are missing the error names for_click.
      id = R.id.for_click;
      LinearLayout forClick = ViewBindings.findChildViewById(rootView, id);
      if (forClick == null) {
        break missingId;
      }

      id = R.id.tvToNewestMsg;
      TextView tvToNewestMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvToNewestMsg == null) {
        break missingId;
      }

      return new GoToNewestMsgBinding((FrameLayout) rootView, forClick, tvToNewestMsg);
    }
    // id still holds the ID of the failed lookup, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
