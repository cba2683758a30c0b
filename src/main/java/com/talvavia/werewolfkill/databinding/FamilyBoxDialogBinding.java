/*
 * Gives typed access to the views of the family_box_dialog layout. inflate builds the view tree
 * from that layout and hands its root to bind, which looks up fifteen required child views by ID
 * and stores them, with the root, in final fields. A caller keeps the returned object and reaches
 * the title, price, coin and counter icons, seek bar, list and text views through it. getRoot
 * returns the ConstraintLayout to put on screen.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is set once there
 * and never reassigned, so all references stay tied to the single tree that was bound.
 */
public final class FamilyBoxDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxTitle;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivLucky;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvBoxPublish;

  @NonNull
  public final TextView tvBoxRecord;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLevelExchangeTip;

  @NonNull
  public final TextView tvLucky;

  @NonNull
  public final TextView tvNum;

  /**
   * Takes views that bind has already found and checked, so it does no lookups or null checks of
   * its own.
   */
  private FamilyBoxDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView boxTitle,
      @NonNull ImageView coinIcon, @NonNull ImageView ivAdd, @NonNull ImageView ivLucky,
      @NonNull ImageView ivSub, @NonNull ConstraintLayout layoutButton, @NonNull TextView price,
      @NonNull RecyclerView rv, @NonNull SeekBar seekBar, @NonNull TextView tvBoxPublish,
      @NonNull TextView tvBoxRecord, @NonNull TextView tvContent,
      @NonNull TextView tvLevelExchangeTip, @NonNull TextView tvLucky, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.boxTitle = boxTitle;
    this.coinIcon = coinIcon;
    this.ivAdd = ivAdd;
    this.ivLucky = ivLucky;
    this.ivSub = ivSub;
    this.layoutButton = layoutButton;
    this.price = price;
    this.rv = rv;
    this.seekBar = seekBar;
    this.tvBoxPublish = tvBoxPublish;
    this.tvBoxRecord = tvBoxRecord;
    this.tvContent = tvContent;
    this.tvLevelExchangeTip = tvLevelExchangeTip;
    this.tvLucky = tvLucky;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static FamilyBoxDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyBoxDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which is what
    // bind needs. The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.family_box_dialog, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order, keeping the ID being tried in id. The first
   * lookup that returns null breaks out of the labelled block, so the message names only that
   * first missing view. For example, if both ivAdd and price were absent, the error reports ivAdd
   * because it is checked earlier.
   */
  @NonNull
  public static FamilyBoxDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below without
    // nested conditions.
    missingId: {
      id = R.id.boxTitle;
      TextView boxTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxTitle == null) {
        break missingId;
      }

      id = R.id.coinIcon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivLucky;
      ImageView ivLucky = ViewBindings.findChildViewById(rootView, id);
      if (ivLucky == null) {
        break missingId;
      }

      id = R.id.ivSub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      ConstraintLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvBoxPublish;
      TextView tvBoxPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxPublish == null) {
        break missingId;
      }

      id = R.id.tvBoxRecord;
      TextView tvBoxRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxRecord == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLevelExchangeTip;
      TextView tvLevelExchangeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelExchangeTip == null) {
        break missingId;
      }

      id = R.id.tvLucky;
      TextView tvLucky = ViewBindings.findChildViewById(rootView, id);
      if (tvLucky == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with any other root type ends in a
      // ClassCastException even when every child is present.
      return new FamilyBoxDialogBinding((ConstraintLayout) rootView, boxTitle, coinIcon, ivAdd,
          ivLucky, ivSub, layoutButton, price, rv, seekBar, tvBoxPublish, tvBoxRecord, tvContent,
          tvLevelExchangeTip, tvLucky, tvNum);
    }
    // Turns the numeric ID left in id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
