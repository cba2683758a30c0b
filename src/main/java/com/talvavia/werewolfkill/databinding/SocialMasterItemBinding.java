/*
 * Binds one row of the social_master_item layout and keeps typed references to its six child views
 * under a LinearLayout root. SocialFragmentBinding uses it for its two master rows, calling bind
 * on each included row view. The inflate methods produce a fresh row, and bind wraps an existing
 * one, throwing if any of the six ids is missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

/**
 * Instances are built only inside bind, after every child view was found; the fields are final and
 * never reassigned.
 */
public final class SocialMasterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final PrestigeLevelView prestigeLevelView;

  @NonNull
  public final FlashTextView tvNickname;

  @NonNull
  public final UserLevelView userLevelView;

  private SocialMasterItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull CharmView charmView,
      @NonNull GenderView genderView, @NonNull PrestigeLevelView prestigeLevelView,
      @NonNull FlashTextView tvNickname, @NonNull UserLevelView userLevelView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.charmView = charmView;
    this.genderView = genderView;
    this.prestigeLevelView = prestigeLevelView;
    this.tvNickname = tvNickname;
    this.userLevelView = userLevelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialMasterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the view is inflated detached and then
   * added with addView.
   */
  @NonNull
  public static SocialMasterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_master_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the six lookups in order and stops at the first one that returns null, keeping that id
   * for the error message. The views come from the widget package, so each lookup casts to its
   * custom class and fails with a ClassCastException if the layout uses a different class under
   * that id.
   */
  @NonNull
  public static SocialMasterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.charm_view;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.gender_view;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.prestige_level_view;
      PrestigeLevelView prestigeLevelView = ViewBindings.findChildViewById(rootView, id);
      if (prestigeLevelView == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      FlashTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.user_level_view;
      UserLevelView userLevelView = ViewBindings.findChildViewById(rootView, id);
      if (userLevelView == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a LinearLayout; SocialFragmentBinding passes it
      // whatever view carries layout_master1 or layout_master2.
      return new SocialMasterItemBinding((LinearLayout) rootView, avatarView, charmView, genderView,
          prestigeLevelView, tvNickname, userLevelView);
    }
    // Example: a row without user_level_view gets past the first five lookups, breaks with id set
    // to R.id.user_level_view, and throws a message ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
