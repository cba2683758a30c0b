/*
 * Holds direct references to the ten child views of the master_item_my_master layout, whose root
 * is a LinearLayout, so callers use fields instead of id lookups. inflate creates the views and
 * hands the root to bind. bind checks each child in a fixed order and either builds the holder or
 * throws NullPointerException naming the first id not found. The fields are assigned once in the
 * private constructor and never change.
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
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.GenderView;
import com.talvavia.werewolfkill.widget.PrestigeLevelView;
import com.talvavia.werewolfkill.widget.UserLevelView;

public final class MasterItemMyMasterBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as a LinearLayout, the type bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every public field below is non-null once bind returns, since bind throws instead of
   * leaving any view absent.
   */
  @NonNull
  public final AvatarPlayerView avatarMaster;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final GenderView genderView;

  /**
   * Declared as ImageView, so the view under imgMore must be one, or the cast on assignment of the
   * lookup result throws ClassCastException.
   */
  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final PrestigeLevelView prestigeLevelView;

  @NonNull
  public final TextView tvApplyMaster;

  @NonNull
  public final TextView tvEnterValue;

  @NonNull
  public final TextView tvMentorValue;

  @NonNull
  public final FlashTextView tvName;

  @NonNull
  public final UserLevelView userLevelView;

  /**
   * Private; only bind creates instances, after each argument has been found.
   */
  private MasterItemMyMasterBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatarMaster, @NonNull CharmView charmView,
      @NonNull GenderView genderView, @NonNull ImageView imgMore,
      @NonNull PrestigeLevelView prestigeLevelView, @NonNull TextView tvApplyMaster,
      @NonNull TextView tvEnterValue, @NonNull TextView tvMentorValue,
      @NonNull FlashTextView tvName, @NonNull UserLevelView userLevelView) {
    this.rootView = rootView;
    this.avatarMaster = avatarMaster;
    this.charmView = charmView;
    this.genderView = genderView;
    this.imgMore = imgMore;
    this.prestigeLevelView = prestigeLevelView;
    this.tvApplyMaster = tvApplyMaster;
    this.tvEnterValue = tvEnterValue;
    this.tvMentorValue = tvMentorValue;
    this.tvName = tvName;
    this.userLevelView = userLevelView;
  }

  /**
   * Returns the stored root typed as LinearLayout instead of the plain View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the root stays
   * detached.
   */
  @NonNull
  public static MasterItemMyMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation only; the view is added afterwards just
   * when attachToParent is true, which then needs a non-null parent, or addView is called on null.
   */
  @NonNull
  public static MasterItemMyMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.master_item_my_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterItemMyMasterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Checks run top to bottom, so if both avatarMaster and tvName are missing, avatarMaster is
    // the one reported.
    missingId: {
      id = R.id.avatarMaster;
      // A null result means no view with this id exists below the root, and id keeps this value
      // for the report after the block.
      AvatarPlayerView avatarMaster = ViewBindings.findChildViewById(rootView, id);
      if (avatarMaster == null) {
        break missingId;
      }

      id = R.id.charmView;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.prestigeLevelView;
      PrestigeLevelView prestigeLevelView = ViewBindings.findChildViewById(rootView, id);
      if (prestigeLevelView == null) {
        break missingId;
      }

      id = R.id.tvApplyMaster;
      TextView tvApplyMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyMaster == null) {
        break missingId;
      }

      id = R.id.tvEnterValue;
      TextView tvEnterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterValue == null) {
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

      // Reached only when all ten lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new MasterItemMyMasterBinding((LinearLayout) rootView, avatarMaster, charmView,
          genderView, imgMore, prestigeLevelView, tvApplyMaster, tvEnterValue, tvMentorValue, tvName,
          userLevelView);
    }
    // Turns the numeric id into its resource name, such as com.talvavia.werewolfkill:id/tvName, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
