/*
 * Binds a ConstraintLayout-rooted layout holding two ImageViews, img_mic_bg and img_mic_icon.
 * Inflation builds the tree without attaching it and adds it to a parent only on request. bind
 * then resolves the background image before the icon and builds the binding from both.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class WkMicViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMicBg;

  @NonNull
  public final ImageView imgMicIcon;

  private WkMicViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMicBg,
      @NonNull ImageView imgMicIcon) {
    this.rootView = rootView;
    this.imgMicBg = imgMicBg;
    this.imgMicIcon = imgMicIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkMicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkMicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the root parent's layout parameters but leaves
    // attaching to the flag. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wk_mic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkMicViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // If img_mic_bg is absent, the message names it and img_mic_icon is never looked up; the icon
    // is searched only after the background is found.
    missingId: {
      id = R.id.img_mic_bg;
      ImageView imgMicBg = ViewBindings.findChildViewById(rootView, id);
      if (imgMicBg == null) {
        break missingId;
      }

      id = R.id.img_mic_icon;
      ImageView imgMicIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMicIcon == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, and this cast runs only after both lookups
      // succeed.
      return new WkMicViewBinding((ConstraintLayout) rootView, imgMicBg, imgMicIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
