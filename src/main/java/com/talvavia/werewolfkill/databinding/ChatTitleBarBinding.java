/*
 * Wraps the chat_title_bar layout, whose ConstraintLayout root holds a guideline, two image views
 * and a text view. inflate builds the tree and calls bind. bind first takes the root as container,
 * then looks up the four children by ID and stops at the first one that is absent. Once
 * constructed, rootView and container refer to the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ChatTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. It is not looked up by ID, so it can never cause the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A Guideline is a ConstraintLayout positioning helper. It is bound here like any other child
   * and must be present.
   */
  @NonNull
  public final Guideline guideLineStatus;

  @NonNull
  public final ImageView imgTitleBarBack;

  @NonNull
  public final ImageView imgTitleBarMore;

  @NonNull
  public final TextView tvCenter;

  private ChatTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideLineStatus,
      @NonNull ImageView imgTitleBarBack, @NonNull ImageView imgTitleBarMore,
      @NonNull TextView tvCenter) {
    this.rootView = rootView;
    this.container = container;
    this.guideLineStatus = guideLineStatus;
    this.imgTitleBarBack = imgTitleBarBack;
    this.imgTitleBarMore = imgTitleBarMore;
    this.tvCenter = tvCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.chat_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The cast for container runs before any lookup, so a root of another type throws
    // ClassCastException at once rather than reporting a missing ID.
    missingId: {
      // The root view itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideLine_status;
      Guideline guideLineStatus = ViewBindings.findChildViewById(rootView, id);
      if (guideLineStatus == null) {
        break missingId;
      }

      id = R.id.img_title_bar_back;
      ImageView imgTitleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleBarBack == null) {
        break missingId;
      }

      id = R.id.img_title_bar_more;
      ImageView imgTitleBarMore = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleBarMore == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      return new ChatTitleBarBinding((ConstraintLayout) rootView, container, guideLineStatus,
          imgTitleBarBack, imgTitleBarMore, tvCenter);
    }
    // id holds whichever of the four IDs was assigned last before the break. For example, it holds
    // R.id.tv_center when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
