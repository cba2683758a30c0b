/*
 * Turns the avalon_role_dialog layout into an object holding eleven typed child views plus the
 * ConstraintLayout root. The inflate overloads create the tree from that layout, and bind resolves
 * every required id once. bind either returns a complete binding or throws, so a binding with a
 * null field can never exist. Callers read the public final fields directly and reach the
 * top-level view through getRoot.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AvalonRoleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AppCompatTextView roleAssassinBtn;

  /**
   * Declared as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View roleBg;

  @NonNull
  public final AppCompatTextView roleCampContent;

  @NonNull
  public final AppCompatTextView roleCampTitle;

  @NonNull
  public final AppCompatImageView roleCard;

  /**
   * Holds the ScrollView itself, not its content, so text inside it has to be reached through the
   * other fields.
   */
  @NonNull
  public final ScrollView roleDescContentView;

  @NonNull
  public final AppCompatTextView roleGameInfoContent;

  @NonNull
  public final AppCompatTextView roleGameInfoTitle;

  @NonNull
  public final AppCompatTextView roleKillContent;

  @NonNull
  public final AppCompatTextView roleKillTitle;

  /**
   * Private, so the only way to get an instance is through bind or inflate, which check every view
   * before calling this.
   */
  private AvalonRoleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull AppCompatTextView roleAssassinBtn,
      @NonNull View roleBg, @NonNull AppCompatTextView roleCampContent,
      @NonNull AppCompatTextView roleCampTitle, @NonNull AppCompatImageView roleCard,
      @NonNull ScrollView roleDescContentView, @NonNull AppCompatTextView roleGameInfoContent,
      @NonNull AppCompatTextView roleGameInfoTitle, @NonNull AppCompatTextView roleKillContent,
      @NonNull AppCompatTextView roleKillTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.roleAssassinBtn = roleAssassinBtn;
    this.roleBg = roleBg;
    this.roleCampContent = roleCampContent;
    this.roleCampTitle = roleCampTitle;
    this.roleCard = roleCard;
    this.roleDescContentView = roleDescContentView;
    this.roleGameInfoContent = roleGameInfoContent;
    this.roleGameInfoTitle = roleGameInfoTitle;
    this.roleKillContent = roleKillContent;
    this.roleKillTitle = roleKillTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonRoleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container. The root gets no parent LayoutParams and
    // stays unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonRoleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent generate matching LayoutParams while this
    // method keeps control of attachment. The lookups in bind then run on the detached tree.
    View root = inflater.inflate(R.layout.avalon_role_dialog, parent, false);
    if (attachToParent) {
      // Only reached when the caller asked for attachment, so parent must not be null here. The
      // root is appended as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonRoleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.close_icon;
      // The generic lookup is cast to the declared type when assigned. A view that exists under
      // close_icon but has another type fails with a ClassCastException rather than the
      // missing-view message.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.role_assassin_btn;
      AppCompatTextView roleAssassinBtn = ViewBindings.findChildViewById(rootView, id);
      if (roleAssassinBtn == null) {
        break missingId;
      }

      id = R.id.role_bg;
      View roleBg = ViewBindings.findChildViewById(rootView, id);
      if (roleBg == null) {
        break missingId;
      }

      id = R.id.role_camp_content;
      AppCompatTextView roleCampContent = ViewBindings.findChildViewById(rootView, id);
      if (roleCampContent == null) {
        break missingId;
      }

      id = R.id.role_camp_title;
      AppCompatTextView roleCampTitle = ViewBindings.findChildViewById(rootView, id);
      if (roleCampTitle == null) {
        break missingId;
      }

      id = R.id.role_card;
      AppCompatImageView roleCard = ViewBindings.findChildViewById(rootView, id);
      if (roleCard == null) {
        break missingId;
      }

      id = R.id.role_desc_content_view;
      ScrollView roleDescContentView = ViewBindings.findChildViewById(rootView, id);
      if (roleDescContentView == null) {
        break missingId;
      }

      id = R.id.role_game_info_content;
      AppCompatTextView roleGameInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (roleGameInfoContent == null) {
        break missingId;
      }

      id = R.id.role_game_info_title;
      AppCompatTextView roleGameInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (roleGameInfoTitle == null) {
        break missingId;
      }

      id = R.id.role_kill_content;
      AppCompatTextView roleKillContent = ViewBindings.findChildViewById(rootView, id);
      if (roleKillContent == null) {
        break missingId;
      }

      id = R.id.role_kill_title;
      AppCompatTextView roleKillTitle = ViewBindings.findChildViewById(rootView, id);
      if (roleKillTitle == null) {
        break missingId;
      }

      // All eleven lookups succeeded, so every argument is non-null. The cast still requires the
      // layout's root to be a ConstraintLayout.
      return new AvalonRoleDialogBinding((ConstraintLayout) rootView, closeIcon, roleAssassinBtn,
          roleBg, roleCampContent, roleCampTitle, roleCard, roleDescContentView, roleGameInfoContent,
          roleGameInfoTitle, roleKillContent, roleKillTitle);
    }
    // Here id holds the first id, in the order above, whose lookup returned null. For example, if
    // role_card were absent, the five lookups before it would succeed, the ones after it would
    // never run, and the exception would name role_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
