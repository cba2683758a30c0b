/*
 * Binds the long_press_text_dialog layout, whose root is a LinearLayout, to six typed children:
 * two arrow images and four LinearLayout rows. Both inflate methods lead to bind, which finds
 * every child by id before the private constructor runs. A returned binding therefore has no null
 * fields, and a missing child ends in a NullPointerException that names it.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class LongPressTextDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowBottom;

  @NonNull
  public final ImageView arrowTop;

  @NonNull
  public final LinearLayout layoutAddEmoticon;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutForward;

  @NonNull
  public final LinearLayout layoutReport;

  /**
   * Called only from bind, once every argument has passed its null check.
   */
  private LongPressTextDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowBottom,
      @NonNull ImageView arrowTop, @NonNull LinearLayout layoutAddEmoticon,
      @NonNull LinearLayout layoutCopy, @NonNull LinearLayout layoutForward,
      @NonNull LinearLayout layoutReport) {
    this.rootView = rootView;
    this.arrowBottom = arrowBottom;
    this.arrowTop = arrowTop;
    this.layoutAddEmoticon = layoutAddEmoticon;
    this.layoutCopy = layoutCopy;
    this.layoutForward = layoutForward;
    this.layoutReport = layoutReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongPressTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is left detached and has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongPressTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. Attaching, when asked
    // for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.long_press_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongPressTextDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow_bottom;
      ImageView arrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottom == null) {
        break missingId;
      }

      id = R.id.arrow_top;
      ImageView arrowTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.layout_add_emoticon;
      LinearLayout layoutAddEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddEmoticon == null) {
        break missingId;
      }

      id = R.id.layout_copy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layout_forward;
      LinearLayout layoutForward = ViewBindings.findChildViewById(rootView, id);
      if (layoutForward == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not itself a LinearLayout.
      return new LongPressTextDialogBinding((LinearLayout) rootView, arrowBottom, arrowTop,
          layoutAddEmoticon, layoutCopy, layoutForward, layoutReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
