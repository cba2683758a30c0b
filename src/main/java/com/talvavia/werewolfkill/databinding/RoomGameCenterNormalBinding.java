/*
 * Inflates or wraps the room_game_center_normal layout and exposes each named child as a public
 * final field, with the ConstraintLayout root available through getRoot. Both inflate overloads
 * lead to bind. bind resolves every child by id before the private constructor runs, so a
 * constructed binding never holds a null view. Callers either inflate a fresh tree or call bind on
 * a tree inflated elsewhere. The binding keeps no other state, and its references never change
 * after construction.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomGameCenterNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgExtraQuestion;

  @NonNull
  public final ImageView imgGameCamp;

  @NonNull
  public final ImageView imgPlayerIncoming;

  @NonNull
  public final ImageView imgReadyButton;

  @NonNull
  public final LinearLayout layoutExtraExp;

  @NonNull
  public final LinearLayout layoutReadyButton;

  @NonNull
  public final LinearLayout layoutReadyCount;

  @NonNull
  public final LinearLayout layoutReadyLeftTime;

  @NonNull
  public final FrameLayout layoutWaitMsg;

  @NonNull
  public final View spaceBottom;

  @NonNull
  public final View spaceTop;

  @NonNull
  public final TextView tvExtraCount;

  @NonNull
  public final TextView tvGameRule;

  @NonNull
  public final TextView tvGameStartSoon;

  @NonNull
  public final TextView tvGameType;

  @NonNull
  public final TextView tvHasReadyCount;

  @NonNull
  public final TextView tvReadyLeftTime;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   * It only stores references and does no lookups of its own.
   */
  private RoomGameCenterNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgExtraQuestion, @NonNull ImageView imgGameCamp,
      @NonNull ImageView imgPlayerIncoming, @NonNull ImageView imgReadyButton,
      @NonNull LinearLayout layoutExtraExp, @NonNull LinearLayout layoutReadyButton,
      @NonNull LinearLayout layoutReadyCount, @NonNull LinearLayout layoutReadyLeftTime,
      @NonNull FrameLayout layoutWaitMsg, @NonNull View spaceBottom, @NonNull View spaceTop,
      @NonNull TextView tvExtraCount, @NonNull TextView tvGameRule,
      @NonNull TextView tvGameStartSoon, @NonNull TextView tvGameType,
      @NonNull TextView tvHasReadyCount, @NonNull TextView tvReadyLeftTime) {
    this.rootView = rootView;
    this.imgExtraQuestion = imgExtraQuestion;
    this.imgGameCamp = imgGameCamp;
    this.imgPlayerIncoming = imgPlayerIncoming;
    this.imgReadyButton = imgReadyButton;
    this.layoutExtraExp = layoutExtraExp;
    this.layoutReadyButton = layoutReadyButton;
    this.layoutReadyCount = layoutReadyCount;
    this.layoutReadyLeftTime = layoutReadyLeftTime;
    this.layoutWaitMsg = layoutWaitMsg;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvExtraCount = tvExtraCount;
    this.tvGameRule = tvGameRule;
    this.tvGameStartSoon = tvGameStartSoon;
    this.tvGameType = tvGameType;
    this.tvHasReadyCount = tvHasReadyCount;
    this.tvReadyLeftTime = tvReadyLeftTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams for the root. Layout attributes on
    // the root element stay unapplied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so the parent only supplies LayoutParams.
    // Attaching happens through the explicit addView below, which lets the method bind and return
    // the inflated root rather than the parent.
    View root = inflater.inflate(com.talvavia.werewolfkill.R.layout.room_game_center_normal, parent, false);
    // Passing true with a null parent reaches parent.addView and throws NullPointerException, so a
    // caller that attaches must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails and bind throws, the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static RoomGameCenterNormalBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block gives failures a single exit. Each null result breaks out with id still
    // holding the id just tried, and only the path where every lookup succeeds reaches the return
    // inside the block.
    missingId: {
      id = R.id.img_extra_question;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // It returns null when rootView is not a ViewGroup, so binding a bare View fails on this
      // first id.
      ImageView imgExtraQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgExtraQuestion == null) {
        break missingId;
      }

      id = R.id.img_game_camp;
      // Example: if img_extra_question is found but img_game_camp is not, the break leaves id
      // equal to R.id.img_game_camp. The remaining lookups never run, and the exception names
      // img_game_camp.
      ImageView imgGameCamp = ViewBindings.findChildViewById(rootView, id);
      if (imgGameCamp == null) {
        break missingId;
      }

      id = R.id.img_player_incoming;
      ImageView imgPlayerIncoming = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerIncoming == null) {
        break missingId;
      }

      id = R.id.img_ready_button;
      ImageView imgReadyButton = ViewBindings.findChildViewById(rootView, id);
      if (imgReadyButton == null) {
        break missingId;
      }

      id = R.id.layout_extra_exp;
      LinearLayout layoutExtraExp = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraExp == null) {
        break missingId;
      }

      id = R.id.layout_ready_button;
      LinearLayout layoutReadyButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadyButton == null) {
        break missingId;
      }

      id = R.id.layout_ready_count;
      LinearLayout layoutReadyCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadyCount == null) {
        break missingId;
      }

      id = R.id.layout_ready_left_time;
      LinearLayout layoutReadyLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadyLeftTime == null) {
        break missingId;
      }

      id = R.id.layout_wait_msg;
      FrameLayout layoutWaitMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitMsg == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      View spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_top;
      // R.id.space_top is also looked up by the timer binding. Resource ids are shared across
      // layouts, but each lookup only sees the tree passed to bind.
      View spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_extra_count;
      TextView tvExtraCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraCount == null) {
        break missingId;
      }

      id = R.id.tv_game_rule;
      TextView tvGameRule = ViewBindings.findChildViewById(rootView, id);
      if (tvGameRule == null) {
        break missingId;
      }

      id = R.id.tv_game_start_soon;
      TextView tvGameStartSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvGameStartSoon == null) {
        break missingId;
      }

      id = R.id.tv_game_type;
      TextView tvGameType = ViewBindings.findChildViewById(rootView, id);
      if (tvGameType == null) {
        break missingId;
      }

      id = R.id.tv_has_ready_count;
      TextView tvHasReadyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHasReadyCount == null) {
        break missingId;
      }

      id = R.id.tv_ready_left_time;
      TextView tvReadyLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyLeftTime == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a ConstraintLayout. A root of another type
      // passes every child check and then throws ClassCastException here.
      return new RoomGameCenterNormalBinding((ConstraintLayout) rootView, imgExtraQuestion,
          imgGameCamp, imgPlayerIncoming, imgReadyButton, layoutExtraExp, layoutReadyButton,
          layoutReadyCount, layoutReadyLeftTime, layoutWaitMsg, spaceBottom, spaceTop,
          tvExtraCount, tvGameRule, tvGameStartSoon, tvGameType, tvHasReadyCount,
          tvReadyLeftTime);
    }
    // Reached only through a break, so id is the lookup that returned null. getResourceName turns
    // that int into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
