/*
 * Binds the game_over_pop layout to typed fields. inflate builds the view tree and hands its root
 * to bind. bind finds each required child by id and wraps the twelve included role rows, four each
 * for citizen, god and wolf, in GameOverItemBinding objects. It then passes everything to the
 * private constructor. bind either returns a binding with every field filled or throws, so callers
 * never see a partly bound object, and the final fields keep pointing into that one view tree for
 * the binding's whole life.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.ExpProgressView;

/**
 * Holds one reference per named view of the layout. Instances come only from bind, since the
 * constructor is private.
 */
public final class GameOverPopBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is kept private and exposed through getRoot, so callers
   * display or attach the whole tree through the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpProgressView expProgress;

  @NonNull
  public final QMUIFloatLayout floatLayoutCitizen;

  @NonNull
  public final QMUIFloatLayout floatLayoutGod;

  @NonNull
  public final QMUIFloatLayout floatLayoutWolf;

  @NonNull
  public final ImageView gameOverImg1;

  @NonNull
  public final ImageView gameOverImg2;

  /**
   * Each citizen, god and wolf row below is an included sub-layout stored as its own binding
   * rather than as a raw View, so its inner views are reached through that binding's fields.
   */
  @NonNull
  public final GameOverItemBinding layoutCitizen1;

  @NonNull
  public final GameOverItemBinding layoutCitizen2;

  @NonNull
  public final GameOverItemBinding layoutCitizen3;

  @NonNull
  public final GameOverItemBinding layoutCitizen4;

  @NonNull
  public final LinearLayout layoutExp;

  @NonNull
  public final GameOverItemBinding layoutGod1;

  @NonNull
  public final GameOverItemBinding layoutGod2;

  @NonNull
  public final GameOverItemBinding layoutGod3;

  @NonNull
  public final GameOverItemBinding layoutGod4;

  @NonNull
  public final GameOverItemBinding layoutWolf1;

  @NonNull
  public final GameOverItemBinding layoutWolf2;

  @NonNull
  public final GameOverItemBinding layoutWolf3;

  @NonNull
  public final GameOverItemBinding layoutWolf4;

  @NonNull
  public final AppCompatTextView nextGame;

  @NonNull
  public final TextView tvExpAdd;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvResult;

  /**
   * Only stores its arguments. All lookups and null checks happen in bind before this runs, so
   * every argument is already non-null.
   */
  private GameOverPopBinding(@NonNull ConstraintLayout rootView, @NonNull ExpProgressView expProgress,
      @NonNull QMUIFloatLayout floatLayoutCitizen, @NonNull QMUIFloatLayout floatLayoutGod,
      @NonNull QMUIFloatLayout floatLayoutWolf, @NonNull ImageView gameOverImg1,
      @NonNull ImageView gameOverImg2, @NonNull GameOverItemBinding layoutCitizen1,
      @NonNull GameOverItemBinding layoutCitizen2, @NonNull GameOverItemBinding layoutCitizen3,
      @NonNull GameOverItemBinding layoutCitizen4, @NonNull LinearLayout layoutExp,
      @NonNull GameOverItemBinding layoutGod1, @NonNull GameOverItemBinding layoutGod2,
      @NonNull GameOverItemBinding layoutGod3, @NonNull GameOverItemBinding layoutGod4,
      @NonNull GameOverItemBinding layoutWolf1, @NonNull GameOverItemBinding layoutWolf2,
      @NonNull GameOverItemBinding layoutWolf3, @NonNull GameOverItemBinding layoutWolf4,
      @NonNull AppCompatTextView nextGame, @NonNull TextView tvExpAdd, @NonNull TextView tvLevel,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.expProgress = expProgress;
    this.floatLayoutCitizen = floatLayoutCitizen;
    this.floatLayoutGod = floatLayoutGod;
    this.floatLayoutWolf = floatLayoutWolf;
    this.gameOverImg1 = gameOverImg1;
    this.gameOverImg2 = gameOverImg2;
    this.layoutCitizen1 = layoutCitizen1;
    this.layoutCitizen2 = layoutCitizen2;
    this.layoutCitizen3 = layoutCitizen3;
    this.layoutCitizen4 = layoutCitizen4;
    this.layoutExp = layoutExp;
    this.layoutGod1 = layoutGod1;
    this.layoutGod2 = layoutGod2;
    this.layoutGod3 = layoutGod3;
    this.layoutGod4 = layoutGod4;
    this.layoutWolf1 = layoutWolf1;
    this.layoutWolf2 = layoutWolf2;
    this.layoutWolf3 = layoutWolf3;
    this.layoutWolf4 = layoutWolf4;
    this.nextGame = nextGame;
    this.tvExpAdd = tvExpAdd;
    this.tvLevel = tvLevel;
    this.tvResult = tvResult;
  }

  /**
   * Returns the same root view that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for callers without a parent, equal to inflate(inflater, null, false): the root gets
   * no parent layout params and is not attached.
   */
  @NonNull
  public static GameOverPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation and attachment are split. parent only supplies layout params during inflation, and
   * the root is added to it by hand when attachToParent is true, which then requires a non-null
   * parent because addView is called on it directly.
   */
  @NonNull
  public static GameOverPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, and bind needs that root as its starting view.
    View root = inflater.inflate(R.layout.game_over_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown even though
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up every required view in a fixed order and builds the binding. The first id whose view
   * cannot be found ends the lookup and is reported by name in a NullPointerException. rootView
   * must be the layout's ConstraintLayout root, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static GameOverPopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with break.
    // id is assigned before each lookup so that after a break it still holds the failing id. For
    // example, if layout_god2 is absent, every lookup through layout_god1 succeeds, id becomes
    // R.id.layout_god2, the null check breaks out, and the message names that id.
    missingId: {
      id = R.id.exp_progress;
      ExpProgressView expProgress = ViewBindings.findChildViewById(rootView, id);
      if (expProgress == null) {
        break missingId;
      }

      id = R.id.floatLayout_citizen;
      QMUIFloatLayout floatLayoutCitizen = ViewBindings.findChildViewById(rootView, id);
      if (floatLayoutCitizen == null) {
        break missingId;
      }

      id = R.id.floatLayout_god;
      QMUIFloatLayout floatLayoutGod = ViewBindings.findChildViewById(rootView, id);
      if (floatLayoutGod == null) {
        break missingId;
      }

      id = R.id.floatLayout_wolf;
      QMUIFloatLayout floatLayoutWolf = ViewBindings.findChildViewById(rootView, id);
      if (floatLayoutWolf == null) {
        break missingId;
      }

      id = R.id.game_over_img_1;
      ImageView gameOverImg1 = ViewBindings.findChildViewById(rootView, id);
      if (gameOverImg1 == null) {
        break missingId;
      }

      id = R.id.game_over_img_2;
      ImageView gameOverImg2 = ViewBindings.findChildViewById(rootView, id);
      if (gameOverImg2 == null) {
        break missingId;
      }

      id = R.id.layout_citizen1;
      // An included layout is first found as a plain View and checked for null, and only then
      // handed to GameOverItemBinding.bind. A missing include is therefore reported here under its
      // own id.
      View layoutCitizen1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCitizen1 == null) {
        break missingId;
      }
      GameOverItemBinding binding_layoutCitizen1 = GameOverItemBinding.bind(layoutCitizen1);

      id = R.id.layout_citizen2;
      View layoutCitizen2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCitizen2 == null) {
        break missingId;
      }
      GameOverItemBinding binding_layoutCitizen2 = GameOverItemBinding.bind(layoutCitizen2);

      id = R.id.layout_citizen3;
      View layoutCitizen3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCitizen3 == null) {
        break missingId;
      }
      GameOverItemBinding binding_layoutCitizen3 = GameOverItemBinding.bind(layoutCitizen3);

      id = R.id.layout_citizen4;
      View layoutCitizen4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCitizen4 == null) {
        break missingId;
      }
      GameOverItemBinding binding_layoutCitizen4 = GameOverItemBinding.bind(layoutCitizen4);

      id = R.id.layout_exp;
      LinearLayout layoutExp = ViewBindings.findChildViewById(rootView, id);
      if (layoutExp == null) {
        break missingId;
      }

      id = R.id.layout_god1;
      View layoutGod1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGod1 == null) {
        break missingId;
      }
      GameOverItemBinding binding_layoutGod1 = GameOverItemBinding.bind(layoutGod1);

      id = R.id.layout_god2;
      View layoutGod2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGod2 == null) {
        break missingId;
      }
      GameOverItemBinding binding_layoutGod2 = GameOverItemBinding.bind(layoutGod2);

      id = R.id.layout_god3;
      View layoutGod3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGod3 == null) {
        break missingId;
      }
      GameOverItemBinding binding_layoutGod3 = GameOverItemBinding.bind(layoutGod3);

      id = R.id.layout_god4;
      View layoutGod4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGod4 == null) {
        break missingId;
      }
      GameOverItemBinding binding_layoutGod4 = GameOverItemBinding.bind(layoutGod4);

      id = R.id.layout_wolf1;
      View layoutWolf1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWolf1 == null) {
        break missingId;
      }
      GameOverItemBinding binding_layoutWolf1 = GameOverItemBinding.bind(layoutWolf1);

      id = R.id.layout_wolf2;
      View layoutWolf2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWolf2 == null) {
        break missingId;
      }
      GameOverItemBinding binding_layoutWolf2 = GameOverItemBinding.bind(layoutWolf2);

      id = R.id.layout_wolf3;
      View layoutWolf3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWolf3 == null) {
        break missingId;
      }
      GameOverItemBinding binding_layoutWolf3 = GameOverItemBinding.bind(layoutWolf3);

      id = R.id.layout_wolf4;
      View layoutWolf4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWolf4 == null) {
        break missingId;
      }
      GameOverItemBinding binding_layoutWolf4 = GameOverItemBinding.bind(layoutWolf4);

      id = R.id.next_game;
      AppCompatTextView nextGame = ViewBindings.findChildViewById(rootView, id);
      if (nextGame == null) {
        break missingId;
      }

      id = R.id.tv_exp_add;
      TextView tvExpAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvExpAdd == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast because getRoot promises a
      // ConstraintLayout.
      return new GameOverPopBinding((ConstraintLayout) rootView, expProgress, floatLayoutCitizen,
          floatLayoutGod, floatLayoutWolf, gameOverImg1, gameOverImg2, binding_layoutCitizen1,
          binding_layoutCitizen2, binding_layoutCitizen3, binding_layoutCitizen4, layoutExp,
          binding_layoutGod1, binding_layoutGod2, binding_layoutGod3, binding_layoutGod4,
          binding_layoutWolf1, binding_layoutWolf2, binding_layoutWolf3, binding_layoutWolf4,
          nextGame, tvExpAdd, tvLevel, tvResult);
    }
    // getResourceName turns the numeric id into its full resource name, ending in something like
    // id/layout_god2, so the message points at the layout entry rather than an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
