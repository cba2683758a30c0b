/*
 * Binds the views of the avalon_room_center layout to typed, final fields so callers can use them
 * without their own id lookups. A caller either uses one of the inflate methods, which inflate the
 * layout and pass its root on to bind, or hands an already inflated root straight to bind. bind
 * looks up nineteen ids in a fixed order. It either builds the binding with every view found or
 * throws on the first id that is absent. After construction the object only holds references and
 * never reassigns them.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.talvavia.werewolfkill.R;

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * the full set of lookups.
 */
public final class AvalonRoomCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIFloatLayout gameModeBadRoleLayout;

  @NonNull
  public final AppCompatTextView gameModeBlueWin;

  @NonNull
  public final AppCompatTextView gameModeBlueWinCondition;

  @NonNull
  public final QMUIFloatLayout gameModeGoodRoleLayout;

  @NonNull
  public final AppCompatTextView gameModeNumContent;

  @NonNull
  public final AppCompatTextView gameModeNumTitle;

  @NonNull
  public final AppCompatTextView gameModeRedWin;

  @NonNull
  public final AppCompatTextView gameModeRedWinCondition;

  @NonNull
  public final AppCompatTextView gameModeRoleTitle;

  @NonNull
  public final ScrollView layGameModeContent;

  @NonNull
  public final ConstraintLayout layoutGameModeHide;

  @NonNull
  public final ConstraintLayout layoutGameModeShow;

  @NonNull
  public final LinearLayoutCompat statusTitleLayout;

  @NonNull
  public final AppCompatTextView tvGameModeHide;

  @NonNull
  public final AppCompatTextView tvGameModeMore;

  @NonNull
  public final AppCompatTextView tvGameModeShow;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvGameModeShowClickable;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Typed as TextView rather than AppCompatTextView, unlike the other text fields.
   */
  @NonNull
  public final TextView tvStatusTime;

  private AvalonRoomCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIFloatLayout gameModeBadRoleLayout, @NonNull AppCompatTextView gameModeBlueWin,
      @NonNull AppCompatTextView gameModeBlueWinCondition,
      @NonNull QMUIFloatLayout gameModeGoodRoleLayout,
      @NonNull AppCompatTextView gameModeNumContent, @NonNull AppCompatTextView gameModeNumTitle,
      @NonNull AppCompatTextView gameModeRedWin, @NonNull AppCompatTextView gameModeRedWinCondition,
      @NonNull AppCompatTextView gameModeRoleTitle, @NonNull ScrollView layGameModeContent,
      @NonNull ConstraintLayout layoutGameModeHide, @NonNull ConstraintLayout layoutGameModeShow,
      @NonNull LinearLayoutCompat statusTitleLayout, @NonNull AppCompatTextView tvGameModeHide,
      @NonNull AppCompatTextView tvGameModeMore, @NonNull AppCompatTextView tvGameModeShow,
      @NonNull View tvGameModeShowClickable, @NonNull AppCompatTextView tvStatus,
      @NonNull TextView tvStatusTime) {
    this.rootView = rootView;
    this.gameModeBadRoleLayout = gameModeBadRoleLayout;
    this.gameModeBlueWin = gameModeBlueWin;
    this.gameModeBlueWinCondition = gameModeBlueWinCondition;
    this.gameModeGoodRoleLayout = gameModeGoodRoleLayout;
    this.gameModeNumContent = gameModeNumContent;
    this.gameModeNumTitle = gameModeNumTitle;
    this.gameModeRedWin = gameModeRedWin;
    this.gameModeRedWinCondition = gameModeRedWinCondition;
    this.gameModeRoleTitle = gameModeRoleTitle;
    this.layGameModeContent = layGameModeContent;
    this.layoutGameModeHide = layoutGameModeHide;
    this.layoutGameModeShow = layoutGameModeShow;
    this.statusTitleLayout = statusTitleLayout;
    this.tvGameModeHide = tvGameModeHide;
    this.tvGameModeMore = tvGameModeMore;
    this.tvGameModeShow = tvGameModeShow;
    this.tvGameModeShowClickable = tvGameModeShowClickable;
    this.tvStatus = tvStatus;
    this.tvStatusTime = tvStatusTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params built for a container, and the caller
   * must add it to a view tree itself.
   */
  @NonNull
  public static AvalonRoomCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonRoomCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned View is the layout's own root rather
    // than the parent. A non-null parent is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.avalon_room_center, parent, false);
    if (attachToParent) {
      // Adding by hand afterwards keeps root pointing at the inflated layout, which bind needs for
      // its ConstraintLayout cast.
      parent.addView(root);
    }
    // When attachToParent is true, the view is already in the parent at this point, even if bind
    // then throws for a missing id.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException, and
   * that happens only after all lookups succeed.
   */
  @NonNull
  public static AvalonRoomCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block, skips the constructor call and falls through to the
    // error path, with id still holding the id that just failed.
    missingId: {
      id = R.id.game_mode_bad_role_layout;
      // Lookups run in this fixed order, so only the first absent id is reported. If both
      // tv_status and tv_status_time were absent, the message would name tv_status, and
      // tv_status_time would show up only once that one resolves.
      QMUIFloatLayout gameModeBadRoleLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameModeBadRoleLayout == null) {
        break missingId;
      }

      id = R.id.game_mode_blue_win;
      // findChildViewById is generic, so assigning into a narrower type inserts a cast. A view of
      // the wrong class under this id throws ClassCastException here rather than reaching the
      // missing-view path.
      AppCompatTextView gameModeBlueWin = ViewBindings.findChildViewById(rootView, id);
      if (gameModeBlueWin == null) {
        break missingId;
      }

      id = R.id.game_mode_blue_win_condition;
      AppCompatTextView gameModeBlueWinCondition = ViewBindings.findChildViewById(rootView, id);
      if (gameModeBlueWinCondition == null) {
        break missingId;
      }

      id = R.id.game_mode_good_role_layout;
      QMUIFloatLayout gameModeGoodRoleLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameModeGoodRoleLayout == null) {
        break missingId;
      }

      id = R.id.game_mode_num_content;
      AppCompatTextView gameModeNumContent = ViewBindings.findChildViewById(rootView, id);
      if (gameModeNumContent == null) {
        break missingId;
      }

      id = R.id.game_mode_num_title;
      AppCompatTextView gameModeNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameModeNumTitle == null) {
        break missingId;
      }

      id = R.id.game_mode_red_win;
      AppCompatTextView gameModeRedWin = ViewBindings.findChildViewById(rootView, id);
      if (gameModeRedWin == null) {
        break missingId;
      }

      id = R.id.game_mode_red_win_condition;
      AppCompatTextView gameModeRedWinCondition = ViewBindings.findChildViewById(rootView, id);
      if (gameModeRedWinCondition == null) {
        break missingId;
      }

      id = R.id.game_mode_role_title;
      AppCompatTextView gameModeRoleTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameModeRoleTitle == null) {
        break missingId;
      }

      id = R.id.lay_game_mode_content;
      ScrollView layGameModeContent = ViewBindings.findChildViewById(rootView, id);
      if (layGameModeContent == null) {
        break missingId;
      }

      id = R.id.layout_game_mode_hide;
      ConstraintLayout layoutGameModeHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameModeHide == null) {
        break missingId;
      }

      id = R.id.layout_game_mode_show;
      ConstraintLayout layoutGameModeShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameModeShow == null) {
        break missingId;
      }

      id = R.id.status_title_layout;
      LinearLayoutCompat statusTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_game_mode_hide;
      AppCompatTextView tvGameModeHide = ViewBindings.findChildViewById(rootView, id);
      if (tvGameModeHide == null) {
        break missingId;
      }

      id = R.id.tv_game_mode_more;
      AppCompatTextView tvGameModeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGameModeMore == null) {
        break missingId;
      }

      id = R.id.tv_game_mode_show;
      AppCompatTextView tvGameModeShow = ViewBindings.findChildViewById(rootView, id);
      if (tvGameModeShow == null) {
        break missingId;
      }

      id = R.id.tv_game_mode_show_clickable;
      // Any view class under this id is accepted, since the local is a plain View.
      View tvGameModeShowClickable = ViewBindings.findChildViewById(rootView, id);
      if (tvGameModeShowClickable == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_time;
      // As the last lookup, this one is reported missing only when all eighteen earlier ids
      // resolved.
      TextView tvStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTime == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The views are passed
      // positionally, so their order must match the constructor's parameters, many of which share
      // the same type.
      return new AvalonRoomCenterBinding((ConstraintLayout) rootView, gameModeBadRoleLayout,
          gameModeBlueWin, gameModeBlueWinCondition, gameModeGoodRoleLayout, gameModeNumContent,
          gameModeNumTitle, gameModeRedWin, gameModeRedWinCondition, gameModeRoleTitle,
          layGameModeContent, layoutGameModeHide, layoutGameModeShow, statusTitleLayout,
          tvGameModeHide, tvGameModeMore, tvGameModeShow, tvGameModeShowClickable, tvStatus,
          tvStatusTime);
    }
    // getResourceName turns the numeric id back into its name. This line is reached only through a
    // break, so id is always the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, e.g.
    // "com.talvavia.werewolfkill:id/tv_status".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
