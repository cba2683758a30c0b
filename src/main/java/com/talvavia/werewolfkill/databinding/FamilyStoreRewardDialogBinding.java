/*
 * Wraps the family_store_reward_dialog layout so callers get each named view as a typed, non-null
 * field instead of looking it up again. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds seven views under that root and returns a binding only if every one
 * is present; otherwise it throws before any binding exists. getRoot then gives back the outer
 * ConstraintLayout that the caller shows or attaches.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class FamilyStoreRewardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final AppCompatImageView familyRewardIcon;

  @NonNull
  public final AppCompatTextView familyRewardName;

  @NonNull
  public final TextView familyRewardRecord;

  @NonNull
  public final AppCompatTextView familyRewardTips;

  @NonNull
  public final TextView familyRewardTitle;

  private FamilyStoreRewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBtn, @NonNull ConstraintLayout contentPanel,
      @NonNull AppCompatImageView familyRewardIcon, @NonNull AppCompatTextView familyRewardName,
      @NonNull TextView familyRewardRecord, @NonNull AppCompatTextView familyRewardTips,
      @NonNull TextView familyRewardTitle) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.contentPanel = contentPanel;
    this.familyRewardIcon = familyRewardIcon;
    this.familyRewardName = familyRewardName;
    this.familyRewardRecord = familyRewardRecord;
    this.familyRewardTips = familyRewardTips;
    this.familyRewardTitle = familyRewardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyStoreRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent, so its own width
    // and height attributes are not applied the way a real parent would apply them; use the
    // three-argument overload when that matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyStoreRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent can supply layout params while inflate still
    // returns the layout's own root, not the parent, which is what bind must receive; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.family_store_reward_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyStoreRewardDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    // Lookups run in alphabetical id order, so only the first missing view in that order is
    // reported, even if several are absent.
    missingId: {
      id = R.id.bottom_btn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.family_reward_icon;
      AppCompatImageView familyRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (familyRewardIcon == null) {
        break missingId;
      }

      id = R.id.family_reward_name;
      AppCompatTextView familyRewardName = ViewBindings.findChildViewById(rootView, id);
      if (familyRewardName == null) {
        break missingId;
      }

      id = R.id.family_reward_record;
      TextView familyRewardRecord = ViewBindings.findChildViewById(rootView, id);
      if (familyRewardRecord == null) {
        break missingId;
      }

      id = R.id.family_reward_tips;
      AppCompatTextView familyRewardTips = ViewBindings.findChildViewById(rootView, id);
      if (familyRewardTips == null) {
        break missingId;
      }

      id = R.id.family_reward_title;
      TextView familyRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyRewardTitle == null) {
        break missingId;
      }

      // The root of the layout must itself be a ConstraintLayout, or this cast throws
      // ClassCastException even though all seven children were found.
      return new FamilyStoreRewardDialogBinding((ConstraintLayout) rootView, bottomBtn,
          contentPanel, familyRewardIcon, familyRewardName, familyRewardRecord, familyRewardTips,
          familyRewardTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, for example ending in
    // id/bottom_btn, so the exception message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
