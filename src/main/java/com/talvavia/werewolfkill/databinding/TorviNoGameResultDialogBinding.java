/*
 * Gives typed access to a dialog layout's root ConstraintLayout and fifteen views inside it, so
 * callers read fields instead of calling findViewById again and again. Control runs inflate, then
 * bind, then the private constructor: inflate builds the view tree from the layout resource, bind
 * resolves every id under that root, and the constructor only stores what bind found. The object
 * keeps no state beyond these final references. An instance exists only once every listed view has
 * been found; otherwise bind throws before any binding is created.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.ExpProgressView;

public final class TorviNoGameResultDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ImageView gameResultBgLight;

  @NonNull
  public final ConstraintLayout gameResultExpLayout;

  @NonNull
  public final TextView gameResultExpTips;

  @NonNull
  public final ConstraintLayout gameResultHostLikeLayout;

  @NonNull
  public final LinearLayout gameResultLayout;

  @NonNull
  public final RecyclerView gameResultPlayerRv;

  @NonNull
  public final ImageView gameResultTitle;

  @NonNull
  public final AppCompatTextView hostLikeBtn;

  @NonNull
  public final Space hostLikeHelpLine;

  @NonNull
  public final AppCompatImageView hostLikeIcon;

  @NonNull
  public final AppCompatTextView hostLikeTips;

  @NonNull
  public final TextView userAddExpTv;

  /**
   * This is a project widget class, so the view at user_exp_process must be an ExpProgressView at
   * runtime; any other class fails the generic assignment in bind with a ClassCastException.
   */
  @NonNull
  public final ExpProgressView userExpProcess;

  @NonNull
  public final TextView userLevelTv;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private TorviNoGameResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull ImageView gameResultBgLight,
      @NonNull ConstraintLayout gameResultExpLayout, @NonNull TextView gameResultExpTips,
      @NonNull ConstraintLayout gameResultHostLikeLayout, @NonNull LinearLayout gameResultLayout,
      @NonNull RecyclerView gameResultPlayerRv, @NonNull ImageView gameResultTitle,
      @NonNull AppCompatTextView hostLikeBtn, @NonNull Space hostLikeHelpLine,
      @NonNull AppCompatImageView hostLikeIcon, @NonNull AppCompatTextView hostLikeTips,
      @NonNull TextView userAddExpTv, @NonNull ExpProgressView userExpProcess,
      @NonNull TextView userLevelTv) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.gameResultBgLight = gameResultBgLight;
    this.gameResultExpLayout = gameResultExpLayout;
    this.gameResultExpTips = gameResultExpTips;
    this.gameResultHostLikeLayout = gameResultHostLikeLayout;
    this.gameResultLayout = gameResultLayout;
    this.gameResultPlayerRv = gameResultPlayerRv;
    this.gameResultTitle = gameResultTitle;
    this.hostLikeBtn = hostLikeBtn;
    this.hostLikeHelpLine = hostLikeHelpLine;
    this.hostLikeIcon = hostLikeIcon;
    this.hostLikeTips = hostLikeTips;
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
  public static TorviNoGameResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorviNoGameResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // a non-null parent still supplies matching LayoutParams; bind needs that root, not the
    // parent.
    View root = inflater.inflate(R.layout.blood_tower_game_result_dialog, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been added, so if a view is not found the exception is
    // thrown with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static TorviNoGameResultDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed; the code after the block runs only through a break.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in
      // sequence is reported; with both dialog_layout and user_level_tv absent, the message names
      // dialog_layout.
      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.gameResult_bg_light;
      ImageView gameResultBgLight = ViewBindings.findChildViewById(rootView, id);
      if (gameResultBgLight == null) {
        break missingId;
      }

      id = R.id.gameResult_exp_layout;
      ConstraintLayout gameResultExpLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameResultExpLayout == null) {
        break missingId;
      }

      id = R.id.gameResult_exp_tips;
      TextView gameResultExpTips = ViewBindings.findChildViewById(rootView, id);
      if (gameResultExpTips == null) {
        break missingId;
      }

      id = R.id.gameResult_hostLike_layout;
      ConstraintLayout gameResultHostLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameResultHostLikeLayout == null) {
        break missingId;
      }

      id = R.id.gameResult_layout;
      LinearLayout gameResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameResultLayout == null) {
        break missingId;
      }

      id = R.id.gameResult_player_rv;
      RecyclerView gameResultPlayerRv = ViewBindings.findChildViewById(rootView, id);
      if (gameResultPlayerRv == null) {
        break missingId;
      }

      id = R.id.gameResult_title;
      ImageView gameResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameResultTitle == null) {
        break missingId;
      }

      id = R.id.host_like_btn;
      AppCompatTextView hostLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (hostLikeBtn == null) {
        break missingId;
      }

      id = R.id.host_like_help_line;
      Space hostLikeHelpLine = ViewBindings.findChildViewById(rootView, id);
      if (hostLikeHelpLine == null) {
        break missingId;
      }

      id = R.id.host_like_icon;
      AppCompatImageView hostLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostLikeIcon == null) {
        break missingId;
      }

      id = R.id.host_like_tips;
      AppCompatTextView hostLikeTips = ViewBindings.findChildViewById(rootView, id);
      if (hostLikeTips == null) {
        break missingId;
      }

      id = R.id.user_addExp_tv;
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

      // Reached only after all fifteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new TorviNoGameResultDialogBinding((ConstraintLayout) rootView, dialogLayout,
          gameResultBgLight, gameResultExpLayout, gameResultExpTips, gameResultHostLikeLayout,
          gameResultLayout, gameResultPlayerRv, gameResultTitle, hostLikeBtn, hostLikeHelpLine,
          hostLikeIcon, hostLikeTips, userAddExpTv, userExpProcess, userLevelTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
