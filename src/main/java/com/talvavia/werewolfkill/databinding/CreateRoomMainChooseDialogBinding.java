/*
 * Binds the three views of the create_room_main_choose_dialog layout, whose root is a LinearLayout
 * rather than a ConstraintLayout. inflate and bind otherwise follow the same lookup-then-construct
 * path, and a missing view fails with a NullPointerException that names the first missing id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class CreateRoomMainChooseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named as its id R.id.ivGameTypeTorviNo, which is what the lookup goes by.
   */
  @NonNull
  public final ImageView ivGameTypeTorviNo;

  @NonNull
  public final ImageView ivGameTypeWerewolf;

  @NonNull
  public final TextView tvTitle;

  private CreateRoomMainChooseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGameTypeTorviNo, @NonNull ImageView ivGameTypeWerewolf,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGameTypeTorviNo = ivGameTypeTorviNo;
    this.ivGameTypeWerewolf = ivGameTypeWerewolf;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateRoomMainChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateRoomMainChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root. Attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.create_room_main_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateRoomMainChooseDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // Lookups run in field order, so a layout missing both ivGameTypeTorviNo and tvTitle reports
    // only ivGameTypeTorviNo.
    missingId: {
      id = R.id.ivGameTypeTorviNo;
      ImageView ivGameTypeTorviNo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameTypeTorviNo == null) {
        break missingId;
      }

      id = R.id.ivGameTypeWerewolf;
      ImageView ivGameTypeWerewolf = ViewBindings.findChildViewById(rootView, id);
      if (ivGameTypeWerewolf == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new CreateRoomMainChooseDialogBinding((LinearLayout) rootView, ivGameTypeTorviNo,
          ivGameTypeWerewolf, tvTitle);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/entry name, and an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
