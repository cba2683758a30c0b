/*
 * Inflates or wraps main_tab_menu and keeps typed references to four tab frames, a coin hint text,
 * a Space, two marker views and an unread-count text. bind resolves the nine ids under the root in
 * a fixed order and builds the holder only when all exist. Besides its own inflate paths,
 * MainActivityBinding.bind calls this bind on the view under layout_bottom, so the same checks
 * guard that nested use.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class MainTabMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coinHint;

  /**
   * 辅助线
   */
  @NonNull
  public final Space helpLine;

  /**
   * 我的红点
   */
  @NonNull
  public final View mineRedDot;

  /**
   * 社交红点
   */
  @NonNull
  public final View socialRedDot;

  /**
   * 未读社交消息
   */
  @NonNull
  public final TextView socialUnread;

  /**
   * The four tab frames are plain FrameLayouts; no click handling or selection state is set up on
   * them here.
   */
  @NonNull
  public final FrameLayout tabGame;

  @NonNull
  public final FrameLayout tabLeisure;

  @NonNull
  public final FrameLayout tabMine;

  @NonNull
  public final FrameLayout tabSocial;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private MainTabMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coinHint,
      @NonNull Space helpLine, @NonNull View mineRedDot, @NonNull View socialRedDot,
      @NonNull TextView socialUnread, @NonNull FrameLayout tabGame,
      @NonNull FrameLayout tabLeisure, @NonNull FrameLayout tabMine,
      @NonNull FrameLayout tabSocial) {
    this.rootView = rootView;
    this.coinHint = coinHint;
    this.helpLine = helpLine;
    this.mineRedDot = mineRedDot;
    this.socialRedDot = socialRedDot;
    this.socialUnread = socialUnread;
    this.tabGame = tabGame;
    this.tabLeisure = tabLeisure;
    this.tabMine = tabMine;
    this.tabSocial = tabSocial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return this layout's root and only borrow parent's layout
    // params, which is what bind needs.
    View root = inflater.inflate(R.layout.main_tab_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Nine lookups, each recording its id before searching. If social_red_dot and tab_game are
    // both absent, the first to fail, social_red_dot, is the one reported.
    missingId: {
      id = R.id.coin_hint;
      TextView coinHint = ViewBindings.findChildViewById(rootView, id);
      if (coinHint == null) {
        break missingId;
      }

      id = R.id.help_line;
      // helpLine is typed Space, so if help_line names another view type in the layout, the
      // assignment throws ClassCastException instead of yielding null.
      Space helpLine = ViewBindings.findChildViewById(rootView, id);
      if (helpLine == null) {
        break missingId;
      }

      id = R.id.mine_red_dot;
      View mineRedDot = ViewBindings.findChildViewById(rootView, id);
      if (mineRedDot == null) {
        break missingId;
      }

      id = R.id.social_red_dot;
      View socialRedDot = ViewBindings.findChildViewById(rootView, id);
      if (socialRedDot == null) {
        break missingId;
      }

      id = R.id.social_unread;
      TextView socialUnread = ViewBindings.findChildViewById(rootView, id);
      if (socialUnread == null) {
        break missingId;
      }

      id = R.id.tab_game;
      FrameLayout tabGame = ViewBindings.findChildViewById(rootView, id);
      if (tabGame == null) {
        break missingId;
      }

      id = R.id.tab_leisure;
      FrameLayout tabLeisure = ViewBindings.findChildViewById(rootView, id);
      if (tabLeisure == null) {
        break missingId;
      }

      id = R.id.tab_mine;
      FrameLayout tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.tab_social;
      FrameLayout tabSocial = ViewBindings.findChildViewById(rootView, id);
      if (tabSocial == null) {
        break missingId;
      }

      // Reached only with all nine views non-null; the cast fails if the root is not a
      // ConstraintLayout.
      return new MainTabMenuBinding((ConstraintLayout) rootView, coinHint, helpLine, mineRedDot,
          socialRedDot, socialUnread, tabGame, tabLeisure, tabMine, tabSocial);
    }
    // The name has the form package:id/entry, e.g. com.talvavia.werewolfkill:id/tab_social.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
