/*
 * Wraps the noodle_dialog_item layout in an object whose final fields point straight at its twenty
 * child views, so callers do not repeat ID lookups. Both inflate overloads inflate the layout and
 * then call bind. bind looks up every required ID under the root in a fixed order. It then either
 * builds the instance through the private constructor or throws an exception naming the first ID
 * it could not find. The root must be a ConstraintLayout, because bind casts it, and the object
 * holds no state beyond the views it was given.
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
 * The constructor is private, so instances come only from bind or the inflate overloads, and every
 * field therefore holds a view that bind actually found under the root.
 */
public final class NoodleDialogItemBinding implements ViewBinding {
  /**
   * The exact view passed to bind, kept private and exposed only through getRoot; every public
   * field below is a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivProfileIcon;

  @NonNull
  public final LinearLayout layoutLikes;

  /**
   * layoutNoodleTop and noodleTab are nested ConstraintLayouts looked up by ID, separate from
   * rootView even though they share its type.
   */
  @NonNull
  public final ConstraintLayout layoutNoodleTop;

  @NonNull
  public final ConstraintLayout noodleTab;

  @NonNull
  public final LinearLayout noodleType;

  @NonNull
  public final ImageView radian1;

  @NonNull
  public final ImageView radian2;

  @NonNull
  public final ImageView radian3;

  @NonNull
  public final TextView selectThisNoodle;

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

  @NonNull
  public final TextView tvNoodles;

  @NonNull
  public final TextView tvSoup;

  /**
   * Stores the views as bind found them and does no checks of its own. Many parameters share a
   * type, so a swapped argument in the call at the end of bind would still compile and bind the
   * wrong view to a field.
   */
  private NoodleDialogItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLike,
      @NonNull ImageView ivProfileIcon, @NonNull LinearLayout layoutLikes,
      @NonNull ConstraintLayout layoutNoodleTop, @NonNull ConstraintLayout noodleTab,
      @NonNull LinearLayout noodleType, @NonNull ImageView radian1, @NonNull ImageView radian2,
      @NonNull ImageView radian3, @NonNull TextView selectThisNoodle, @NonNull TextView tvContributor,
      @NonNull TextView tvLikeNum, @NonNull TextView tvNoodleContent, @NonNull TextView tvNoodleLevel,
      @NonNull TextView tvNoodleName, @NonNull TextView tvNoodleType1,
      @NonNull TextView tvNoodleType2, @NonNull TextView tvNoodleType3,
      @NonNull TextView tvNoodles, @NonNull TextView tvSoup) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivProfileIcon = ivProfileIcon;
    this.layoutLikes = layoutLikes;
    this.layoutNoodleTop = layoutNoodleTop;
    this.noodleTab = noodleTab;
    this.noodleType = noodleType;
    this.radian1 = radian1;
    this.radian2 = radian2;
    this.radian3 = radian3;
    this.selectThisNoodle = selectThisNoodle;
    this.tvContributor = tvContributor;
    this.tvLikeNum = tvLikeNum;
    this.tvNoodleContent = tvNoodleContent;
    this.tvNoodleLevel = tvNoodleLevel;
    this.tvNoodleName = tvNoodleName;
    this.tvNoodleType1 = tvNoodleType1;
    this.tvNoodleType2 = tvNoodleType2;
    this.tvNoodleType3 = tvNoodleType3;
    this.tvNoodles = tvNoodles;
    this.tvSoup = tvSoup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, which is what a caller attaches to a window or
    // container.
    return rootView;
  }

  @NonNull
  public static NoodleDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoodleDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can create layout params that suit it, but attaching
    // is always false here. As a result, inflate returns the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.noodle_dialog_item, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoodleDialogItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was missing.
    int id;
    // Any lookup that returns null breaks out of this labeled block to the error path below.
    // Reaching the return means all twenty views were found.
    missingId: {
      id = R.id.ivLike;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // ID. Assigning the result to an ImageView local makes Java insert a cast, so a view of
      // another class with this ID would throw ClassCastException here.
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

      id = R.id.noodleTab;
      ConstraintLayout noodleTab = ViewBindings.findChildViewById(rootView, id);
      if (noodleTab == null) {
        break missingId;
      }

      id = R.id.noodleType;
      LinearLayout noodleType = ViewBindings.findChildViewById(rootView, id);
      if (noodleType == null) {
        break missingId;
      }

      id = R.id.radian1;
      ImageView radian1 = ViewBindings.findChildViewById(rootView, id);
      if (radian1 == null) {
        break missingId;
      }

      id = R.id.radian2;
      ImageView radian2 = ViewBindings.findChildViewById(rootView, id);
      if (radian2 == null) {
        break missingId;
      }

      id = R.id.radian3;
      ImageView radian3 = ViewBindings.findChildViewById(rootView, id);
      if (radian3 == null) {
        break missingId;
      }

      id = R.id.selectThisNoodle;
      TextView selectThisNoodle = ViewBindings.findChildViewById(rootView, id);
      if (selectThisNoodle == null) {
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

      id = R.id.tvNoodles;
      TextView tvNoodles = ViewBindings.findChildViewById(rootView, id);
      if (tvNoodles == null) {
        break missingId;
      }

      id = R.id.tvSoup;
      TextView tvSoup = ViewBindings.findChildViewById(rootView, id);
      if (tvSoup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; binding any other root fails
      // here even when every ID was found.
      return new NoodleDialogItemBinding((ConstraintLayout) rootView, ivLike, ivProfileIcon,
          layoutLikes, layoutNoodleTop, noodleTab, noodleType, radian1, radian2, radian3,
          selectThisNoodle, tvContributor, tvLikeNum, tvNoodleContent, tvNoodleLevel, tvNoodleName,
          tvNoodleType1, tvNoodleType2, tvNoodleType3, tvNoodles, tvSoup);
    }
    // getResourceName turns the numeric ID into a package:type/entry string. For example, if
    // tvSoup is the first lookup to fail, the message ends in ":id/tvSoup". Only one ID is ever
    // reported, because the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
