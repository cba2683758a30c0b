/*
 * Binds the ten required children of the rmd_master_item layout, whose root is a LinearLayout,
 * into final fields. inflate creates the view tree, and bind looks up each child by id in field
 * order. bind returns a fully populated binding or throws on the first child it cannot find. Each
 * instance holds references only to views under its own root, so several bindings of this layout
 * can exist side by side without sharing views.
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

/**
 * Implements ViewBinding; getRoot returns the LinearLayout root typed as such.
 */
public final class RmdMasterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final GenderView genderView;

  /**
   * A LinearLayout found by id inside the root; it is a separate view from the root, even though
   * both have the same type.
   */
  @NonNull
  public final LinearLayout layoutDeclaration;

  @NonNull
  public final PrestigeLevelView prestigeLevelView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDeclaration;

  @NonNull
  public final TextView tvDeclarationTitle;

  @NonNull
  public final FlashTextView tvNickname;

  @NonNull
  public final UserLevelView userLevelView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the parameter
   * order matches the lookup order.
   */
  private RmdMasterItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull CharmView charmView,
      @NonNull GenderView genderView, @NonNull LinearLayout layoutDeclaration,
      @NonNull PrestigeLevelView prestigeLevelView, @NonNull TextView tvBtn,
      @NonNull TextView tvDeclaration, @NonNull TextView tvDeclarationTitle,
      @NonNull FlashTextView tvNickname, @NonNull UserLevelView userLevelView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.charmView = charmView;
    this.genderView = genderView;
    this.layoutDeclaration = layoutDeclaration;
    this.prestigeLevelView = prestigeLevelView;
    this.tvBtn = tvBtn;
    this.tvDeclaration = tvDeclaration;
    this.tvDeclarationTitle = tvDeclarationTitle;
    this.tvNickname = tvNickname;
    this.userLevelView = userLevelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static RmdMasterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmdMasterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams suited to that parent without
    // attaching it. A RecyclerView adds item views itself, so callers inflating into one should
    // pass false for attachToParent; passing true requires a non-null parent, as addView is called
    // on it.
    View root = inflater.inflate(R.layout.rmd_master_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmdMasterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      // The first lookup; if avatar_view is absent, it is the id named in the error even when
      // later views are missing as well.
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

      id = R.id.layout_declaration;
      LinearLayout layoutDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeclaration == null) {
        break missingId;
      }

      id = R.id.prestige_level_view;
      PrestigeLevelView prestigeLevelView = ViewBindings.findChildViewById(rootView, id);
      if (prestigeLevelView == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // Uses the same ids as RmdMasterActivityBinding; the lookup is confined to this item's root,
      // so it finds this item's own text view.
      id = R.id.tv_declaration;
      TextView tvDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration == null) {
        break missingId;
      }

      id = R.id.tv_declaration_title;
      TextView tvDeclarationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclarationTitle == null) {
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

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown after all ten lookups have passed.
      return new RmdMasterItemBinding((LinearLayout) rootView, avatarView, charmView, genderView,
          layoutDeclaration, prestigeLevelView, tvBtn, tvDeclaration, tvDeclarationTitle,
          tvNickname, userLevelView);
    }
    // Turns the failing numeric id into its package:type/entry name so the exception message can
    // be traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
