/*
 * Binds the love_seat_view layout, a ConstraintLayout root holding one image and one text view,
 * and exposes both as non-null final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class LoveSeatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLove;

  @NonNull
  public final TextView tvLoveNum;

  private LoveSeatViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLove,
      @NonNull TextView tvLoveNum) {
    this.rootView = rootView;
    this.imgLove = imgLove;
    this.tvLoveNum = tvLoveNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root. addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.love_seat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveSeatViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_love;
      ImageView imgLove = ViewBindings.findChildViewById(rootView, id);
      if (imgLove == null) {
        break missingId;
      }

      id = R.id.tv_love_num;
      TextView tvLoveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveNum == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout.
      return new LoveSeatViewBinding((ConstraintLayout) rootView, imgLove, tvLoveNum);
    }
    // Reached only through a break, with id still holding the failed lookup's id; it is turned
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
