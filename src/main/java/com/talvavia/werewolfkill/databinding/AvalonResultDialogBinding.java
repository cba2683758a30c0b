/*
 * Binds the ten required views of the avalon_result_dialog layout to final fields. The inflate
 * methods inflate the layout and delegate to bind, which checks each id in a fixed order. bind
 * constructs the binding only if every view is present, and otherwise throws with the resource
 * name of the first absent one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.ExpProgressView;

public final class AvalonResultDialogBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout passed to bind and returned by getRoot. It is a separate view from
   * the nested dialogLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found inside the root, not the root itself. Callers wanting the whole
   * dialog view should use getRoot instead.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ImageView gameResultBgLight;

  @NonNull
  public final ConstraintLayout gameResultExpLayout;

  @NonNull
  public final TextView gameResultExpTips;

  @NonNull
  public final LinearLayout gameResultLayout;

  @NonNull
  public final RecyclerView gameResultPlayerRv;

  @NonNull
  public final ImageView gameResultTitle;

  @NonNull
  public final TextView userAddExpTv;

  /**
   * A custom widget type. The lookup casts to it, so a view with this id of another class fails
   * with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ExpProgressView userExpProcess;

  @NonNull
  public final TextView userLevelTv;

  /**
   * Private, so every instance comes from bind with all ten views resolved.
   */
  private AvalonResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull ImageView gameResultBgLight,
      @NonNull ConstraintLayout gameResultExpLayout, @NonNull TextView gameResultExpTips,
      @NonNull LinearLayout gameResultLayout, @NonNull RecyclerView gameResultPlayerRv,
      @NonNull ImageView gameResultTitle, @NonNull TextView userAddExpTv,
      @NonNull ExpProgressView userExpProcess, @NonNull TextView userLevelTv) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.gameResultBgLight = gameResultBgLight;
    this.gameResultExpLayout = gameResultExpLayout;
    this.gameResultExpTips = gameResultExpTips;
    this.gameResultLayout = gameResultLayout;
    this.gameResultPlayerRv = gameResultPlayerRv;
    this.gameResultTitle = gameResultTitle;
    this.userAddExpTv = userAddExpTv;
    this.userExpProcess = userExpProcess;
    this.userLevelTv = userLevelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.avalon_result_dialog, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids in declaration order and stops at the first lookup that returns null. Later views
   * are not searched once one fails.
   */
  @NonNull
  public static AvalonResultDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the break leaves the failing id in place for the
      // message.
      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.game_result_bg_light;
      ImageView gameResultBgLight = ViewBindings.findChildViewById(rootView, id);
      if (gameResultBgLight == null) {
        break missingId;
      }

      id = R.id.game_result_exp_layout;
      ConstraintLayout gameResultExpLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameResultExpLayout == null) {
        break missingId;
      }

      id = R.id.game_result_exp_tips;
      TextView gameResultExpTips = ViewBindings.findChildViewById(rootView, id);
      if (gameResultExpTips == null) {
        break missingId;
      }

      id = R.id.game_result_layout;
      LinearLayout gameResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameResultLayout == null) {
        break missingId;
      }

      id = R.id.game_result_player_rv;
      RecyclerView gameResultPlayerRv = ViewBindings.findChildViewById(rootView, id);
      if (gameResultPlayerRv == null) {
        break missingId;
      }

      id = R.id.game_result_title;
      ImageView gameResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameResultTitle == null) {
        break missingId;
      }

      id = R.id.user_add_exp_tv;
      TextView userAddExpTv = ViewBindings.findChildViewById(rootView, id);
      if (userAddExpTv == null) {
        break missingId;
      }

      id = R.id.user_exp_process;
      ExpProgressView userExpProcess = ViewBindings.findChildViewById(rootView, id);
      if (userExpProcess == null) {
        break missingId;
      }

      id = R.id.user_level_tv;
      TextView userLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (userLevelTv == null) {
        break missingId;
      }

      // All ten lookups succeeded. The cast requires the inflated root to be a ConstraintLayout.
      return new AvalonResultDialogBinding((ConstraintLayout) rootView, dialogLayout,
          gameResultBgLight, gameResultExpLayout, gameResultExpTips, gameResultLayout,
          gameResultPlayerRv, gameResultTitle, userAddExpTv, userExpProcess, userLevelTv);
    }
    // Example: if user_exp_process is absent, the eight earlier lookups pass and the message ends
    // in id/user_exp_process. user_level_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
