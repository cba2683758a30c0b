/*
 * Looks up the three views of the audience panel layout under a root view and keeps them as typed
 * fields. Both inflate overloads inflate the layout and pass the result to bind. bind searches for
 * each id in turn and either builds the binding or throws, naming the first id it did not find.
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

/**
 * Typed handles to the views of R.layout.room_game_center_action_audience: the panel that tells
 * an onlooker what the players are doing, with one or two lines of text.
 */
public final class RoomGameCenterActionAudienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutOtherDoing;

  @NonNull
  public final TextView tvLabelOtherDoing;

  @NonNull
  public final TextView tvLabelOtherDoing2;

  private RoomGameCenterActionAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutOtherDoing, @NonNull TextView tvLabelOtherDoing,
      @NonNull TextView tvLabelOtherDoing2) {
    this.rootView = rootView;
    this.layoutOtherDoing = layoutOtherDoing;
    this.tvLabelOtherDoing = tvLabelOtherDoing;
    this.tvLabelOtherDoing2 = tvLabelOtherDoing2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterActionAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterActionAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. The view is
    // added afterwards only if asked, so a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.room_game_center_action_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameCenterActionAudienceBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is named in the exception.
    int id;
    // break leaves the labeled block as soon as a lookup returns null, and id still holds the
    // failing id. For example, a missing tv_label_other_doing2 skips the return and reaches the
    // throw with that id.
    missingId: {
      id = R.id.layout_other_doing;
      LinearLayout layoutOtherDoing = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherDoing == null) {
        break missingId;
      }

      id = R.id.tv_label_other_doing;
      TextView tvLabelOtherDoing = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOtherDoing == null) {
        break missingId;
      }

      id = R.id.tv_label_other_doing2;
      TextView tvLabelOtherDoing2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOtherDoing2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails with
      // ClassCastException.
      return new RoomGameCenterActionAudienceBinding((ConstraintLayout) rootView, layoutOtherDoing,
          tvLabelOtherDoing, tvLabelOtherDoing2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
