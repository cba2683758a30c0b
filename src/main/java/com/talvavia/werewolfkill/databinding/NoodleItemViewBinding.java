/*
 * Binds the noodle_item_view layout, exposing its thirteen child views as final fields on an
 * object rooted at a ConstraintLayout. Both inflate overloads inflate the layout and then call
 * bind. bind resolves the IDs in field order and either constructs the binding or throws, naming
 * the first ID that had no matching view. Compared with the dialog item binding, it has no tab,
 * type row, selection, noodles or soup views, and adds sonmonePlayedRoom.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Only reachable through bind or inflate, since the constructor is private, so a held instance
 * always has all thirteen views present.
 */
public final class NoodleItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivProfileIcon;

  @NonNull
  public final LinearLayout layoutLikes;

  @NonNull
  public final ConstraintLayout layoutNoodleTop;

  /**
   * Bound from R.id.sonmonePlayedRoom with the same spelling; renaming the field alone does not
   * change which view it receives.
   */
  @NonNull
  public final TextView sonmonePlayedRoom;

  @NonNull
  public final TextView tvContributor;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvNoodleContent;

  @NonNull
  public final TextView tvNoodleLevel;

  @NonNull
  public final TextView tvNoodleName;

  @NonNull
  public final TextView tvNoodleType1;

  @NonNull
  public final TextView tvNoodleType2;

  @NonNull
  public final TextView tvNoodleType3;

  /**
   * Assigns the views in the order bind passes them; most parameters are TextViews, so the
   * argument order at the call in bind is what decides which view lands in which field.
   */
  private NoodleItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLike,
      @NonNull ImageView ivProfileIcon, @NonNull LinearLayout layoutLikes,
      @NonNull ConstraintLayout layoutNoodleTop, @NonNull TextView sonmonePlayedRoom,
      @NonNull TextView tvContributor, @NonNull TextView tvLikeNum,
      @NonNull TextView tvNoodleContent, @NonNull TextView tvNoodleLevel,
      @NonNull TextView tvNoodleName, @NonNull TextView tvNoodleType1,
      @NonNull TextView tvNoodleType2, @NonNull TextView tvNoodleType3) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivProfileIcon = ivProfileIcon;
    this.layoutLikes = layoutLikes;
    this.layoutNoodleTop = layoutNoodleTop;
    this.sonmonePlayedRoom = sonmonePlayedRoom;
    this.tvContributor = tvContributor;
    this.tvLikeNum = tvLikeNum;
    this.tvNoodleContent = tvNoodleContent;
    this.tvNoodleLevel = tvNoodleLevel;
    this.tvNoodleName = tvNoodleName;
    this.tvNoodleType1 = tvNoodleType1;
    this.tvNoodleType2 = tvNoodleType2;
    this.tvNoodleType3 = tvNoodleType3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, for callers that add this item to a list row or container.
    return rootView;
  }

  @NonNull
  public static NoodleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoodleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's root instead of the
    // parent; the parent is still passed for layout params.
    View root = inflater.inflate(R.layout.noodle_item_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoodleItemViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so the error path after the block can report which one failed.
    int id;
    // A break from any null check skips the constructor call and falls through to the exception
    // below.
    missingId: {
      id = R.id.ivLike;
      // Returns null when no descendant of the root has this ID; a view of a different class under
      // the ID fails the implicit cast to ImageView.
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivProfileIcon;
      ImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileIcon == null) {
        break missingId;
      }

      id = R.id.layoutLikes;
      LinearLayout layoutLikes = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikes == null) {
        break missingId;
      }

      id = R.id.layoutNoodleTop;
      ConstraintLayout layoutNoodleTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoodleTop == null) {
        break missingId;
      }

      id = R.id.sonmonePlayedRoom;
      TextView sonmonePlayedRoom = ViewBindings.findChildViewById(rootView, id);
      if (sonmonePlayedRoom == null) {
        break missingId;
      }

      id = R.id.tvContributor;
      TextView tvContributor = ViewBindings.findChildViewById(rootView, id);
      if (tvContributor == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvNoodleContent;
      TextView tvNoodleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoodleContent == null) {
        break missingId;
      }

      id = R.id.tvNoodleLevel;
      TextView tvNoodleLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoodleLevel == null) {
        break missingId;
      }

      id = R.id.tvNoodleName;
      TextView tvNoodleName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoodleName == null) {
        break missingId;
      }

      id = R.id.tvNoodleType1;
      TextView tvNoodleType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoodleType1 == null) {
        break missingId;
      }

      id = R.id.tvNoodleType2;
      TextView tvNoodleType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoodleType2 == null) {
        break missingId;
      }

      id = R.id.tvNoodleType3;
      TextView tvNoodleType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoodleType3 == null) {
        break missingId;
      }

      // Casting the root means a root that is not a ConstraintLayout throws ClassCastException
      // even with all IDs present.
      return new NoodleItemViewBinding((ConstraintLayout) rootView, ivLike, ivProfileIcon,
          layoutLikes, layoutNoodleTop, sonmonePlayedRoom, tvContributor, tvLikeNum, tvNoodleContent,
          tvNoodleLevel, tvNoodleName, tvNoodleType1, tvNoodleType2, tvNoodleType3);
    }
    // Converts the ID to its package:type/entry name. For example, a missing tvLikeNum yields a
    // message ending in ":id/tvLikeNum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
