/*
 * Binds the layout_apprentice_item layout, whose root is a SquareRelativeLayout, to 13 typed child
 * fields that are all required. inflate builds the view tree and passes its root to bind. bind
 * finds each child by ID in a fixed order, then builds the binding through the private
 * constructor. A missing child stops binding with an exception that names the first absent ID. The
 * class holds no state apart from these final references.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.widget.SquareRelativeLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.GenderView;
import com.talvavia.werewolfkill.widget.UserLevelView;

public final class LayoutApprenticeItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final GenderView genderView;

  /**
   * Declared as a TextView, so the view at R.id.iconDot must be a TextView or bind fails when it
   * casts the result.
   */
  @NonNull
  public final TextView iconDot;

  @NonNull
  public final ImageView imgAdd;

  /**
   * Needs an AvatarPlayerView at this ID, not a plain ImageView.
   */
  @NonNull
  public final AvatarPlayerView imgAvatar;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutNone;

  @NonNull
  public final TextView tvEnterValue;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMentorValue;

  @NonNull
  public final FlashTextView tvName;

  @NonNull
  public final UserLevelView userLevelView;

  /**
   * Only bind calls this, and only after every lookup has found its view.
   */
  private LayoutApprenticeItemBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull CharmView charmView, @NonNull GenderView genderView, @NonNull TextView iconDot,
      @NonNull ImageView imgAdd, @NonNull AvatarPlayerView imgAvatar, @NonNull ImageView imgMore,
      @NonNull FrameLayout layoutContent, @NonNull RelativeLayout layoutNone,
      @NonNull TextView tvEnterValue, @NonNull TextView tvLabel, @NonNull TextView tvMentorValue,
      @NonNull FlashTextView tvName, @NonNull UserLevelView userLevelView) {
    this.rootView = rootView;
    this.charmView = charmView;
    this.genderView = genderView;
    this.iconDot = iconDot;
    this.imgAdd = imgAdd;
    this.imgAvatar = imgAvatar;
    this.imgMore = imgMore;
    this.layoutContent = layoutContent;
    this.layoutNone = layoutNone;
    this.tvEnterValue = tvEnterValue;
    this.tvLabel = tvLabel;
    this.tvMentorValue = tvMentorValue;
    this.tvName = tvName;
    this.userLevelView = userLevelView;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApprenticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes are not applied until the
    // caller adds it somewhere with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApprenticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root and not the parent. Attaching is
    // done by addView afterwards, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_apprentice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApprenticeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Each step sets id before the lookup so that the failure path can name the ID that was not
      // found.
      id = R.id.charmView;
      // The lookup searches the children under rootView. A view of the wrong class at this ID
      // throws ClassCastException at this assignment rather than taking the missing-view path.
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.iconDot;
      TextView iconDot = ViewBindings.findChildViewById(rootView, id);
      if (iconDot == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      AvatarPlayerView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutNone;
      RelativeLayout layoutNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutNone == null) {
        break missingId;
      }

      id = R.id.tvEnterValue;
      TextView tvEnterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterValue == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMentorValue;
      TextView tvMentorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMentorValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      FlashTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.userLevelView;
      UserLevelView userLevelView = ViewBindings.findChildViewById(rootView, id);
      if (userLevelView == null) {
        break missingId;
      }

      // Runs only when all 13 children were found. The cast fails if rootView is not a
      // SquareRelativeLayout.
      return new LayoutApprenticeItemBinding((SquareRelativeLayout) rootView, charmView, genderView,
          iconDot, imgAdd, imgAvatar, imgMore, layoutContent, layoutNone, tvEnterValue, tvLabel,
          tvMentorValue, tvName, userLevelView);
    }
    // Only the first missing ID, in the order of the checks above, is reported. For example, if
    // both imgAdd and tvName are absent, the message names imgAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
