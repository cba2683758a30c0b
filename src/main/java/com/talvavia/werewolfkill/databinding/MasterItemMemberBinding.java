/*
 * Holds direct references to the ten child views of the master_item_member layout, whose root is a
 * LinearLayout, so callers read fields instead of looking views up by id. The inflate overloads
 * build the views from the layout and pass the root to bind. bind finds each child by id in a
 * fixed order and either builds the holder with all of them or throws NullPointerException naming
 * the first id it could not find. Every field is set once in the private constructor and never
 * changes.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.GenderView;
import com.talvavia.werewolfkill.widget.PrestigeLevelView;
import com.talvavia.werewolfkill.widget.UserLevelView;

public final class MasterItemMemberBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is a LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null once bind returns, because bind throws rather than build a
   * holder with any view absent.
   */
  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final TextView dayTxt;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final PrestigeLevelView prestigeLevelView;

  @NonNull
  public final TextView tvLeaveMaster;

  @NonNull
  public final TextView tvMentorShipTitle;

  @NonNull
  public final FlashTextView tvNickname;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final UserLevelView userLevelView;

  /**
   * Private, so instances come only from bind, directly or through inflate, after every argument
   * has been found.
   */
  private MasterItemMemberBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull CharmView charmView,
      @NonNull TextView dayTxt, @NonNull GenderView genderView,
      @NonNull PrestigeLevelView prestigeLevelView, @NonNull TextView tvLeaveMaster,
      @NonNull TextView tvMentorShipTitle, @NonNull FlashTextView tvNickname,
      @NonNull TextView tvPractice, @NonNull UserLevelView userLevelView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.charmView = charmView;
    this.dayTxt = dayTxt;
    this.genderView = genderView;
    this.prestigeLevelView = prestigeLevelView;
    this.tvLeaveMaster = tvLeaveMaster;
    this.tvMentorShipTitle = tvMentorShipTitle;
    this.tvNickname = tvNickname;
    this.tvPractice = tvPractice;
    this.userLevelView = userLevelView;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout; this is the view the caller
   * places in its own hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static MasterItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the inflater build layout params from it without adding
   * the view; the view is added only when attachToParent is true, and then parent must not be
   * null, or addView is called on null and throws NullPointerException.
   */
  @NonNull
  public static MasterItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.master_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in the order below, so when several children are missing, the reported one is
   * the earliest, for example avatarView rather than tvNickname.
   */
  @NonNull
  public static MasterItemMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.avatarView;
      // findChildViewById returns null for an absent id, and id still holds this value when the
      // break leaves the block.
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.charmView;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.dayTxt;
      TextView dayTxt = ViewBindings.findChildViewById(rootView, id);
      if (dayTxt == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.prestigeLevelView;
      PrestigeLevelView prestigeLevelView = ViewBindings.findChildViewById(rootView, id);
      if (prestigeLevelView == null) {
        break missingId;
      }

      id = R.id.tvLeaveMaster;
      TextView tvLeaveMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveMaster == null) {
        break missingId;
      }

      id = R.id.tvMentorShipTitle;
      TextView tvMentorShipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMentorShipTitle == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      FlashTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPractice;
      TextView tvPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvPractice == null) {
        break missingId;
      }

      id = R.id.userLevelView;
      UserLevelView userLevelView = ViewBindings.findChildViewById(rootView, id);
      if (userLevelView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new MasterItemMemberBinding((LinearLayout) rootView, avatarView, charmView, dayTxt,
          genderView, prestigeLevelView, tvLeaveMaster, tvMentorShipTitle, tvNickname, tvPractice,
          userLevelView);
    }
    // Turns the numeric id into its resource name, such as com.talvavia.werewolfkill:id/tvNickname,
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
