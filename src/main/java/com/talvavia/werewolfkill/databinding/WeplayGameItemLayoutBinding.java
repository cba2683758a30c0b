/*
 * Binds the weplay_game_item_layout layout: a ConstraintLayout root holding a RecyclerCoverFlow
 * list, three ImageViews and an inner ConstraintLayout at layout_game_enter. That inner
 * ConstraintLayout is exposed as a plain view field, not wrapped in another binding. The inflate
 * overloads inflate and then call bind. bind looks up all five children and returns an instance
 * only if every lookup succeeds.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.main.home.gallery.RecyclerCoverFlow;

public final class WeplayGameItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field fixes the type as RecyclerCoverFlow. The view at game_center_rv must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerCoverFlow gameCenterRv;

  @NonNull
  public final ImageView imgAvalon;

  @NonNull
  public final ImageView imgDraw;

  @NonNull
  public final ImageView imgTurtlesoup;

  /**
   * A container inside the root, distinct from rootView; getRoot returns the outer
   * ConstraintLayout, not this one.
   */
  @NonNull
  public final ConstraintLayout layoutGameEnter;

  private WeplayGameItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerCoverFlow gameCenterRv, @NonNull ImageView imgAvalon,
      @NonNull ImageView imgDraw, @NonNull ImageView imgTurtlesoup,
      @NonNull ConstraintLayout layoutGameEnter) {
    this.rootView = rootView;
    this.gameCenterRv = gameCenterRv;
    this.imgAvalon = imgAvalon;
    this.imgDraw = imgDraw;
    this.imgTurtlesoup = imgTurtlesoup;
    this.layoutGameEnter = layoutGameEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeplayGameItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeplayGameItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.weplay_game_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeplayGameItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in the listed order, and id is reassigned before each. A break therefore
    // leaves id on the view that was null, for example img_draw when only that image is absent.
    missingId: {
      id = R.id.game_center_rv;
      RecyclerCoverFlow gameCenterRv = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterRv == null) {
        break missingId;
      }

      id = R.id.img_avalon;
      ImageView imgAvalon = ViewBindings.findChildViewById(rootView, id);
      if (imgAvalon == null) {
        break missingId;
      }

      id = R.id.img_draw;
      ImageView imgDraw = ViewBindings.findChildViewById(rootView, id);
      if (imgDraw == null) {
        break missingId;
      }

      id = R.id.img_turtlesoup;
      ImageView imgTurtlesoup = ViewBindings.findChildViewById(rootView, id);
      if (imgTurtlesoup == null) {
        break missingId;
      }

      id = R.id.layout_game_enter;
      ConstraintLayout layoutGameEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameEnter == null) {
        break missingId;
      }

      // The cast requires the outer root to be a ConstraintLayout, the same type as
      // layoutGameEnter but a different view.
      return new WeplayGameItemLayoutBinding((ConstraintLayout) rootView, gameCenterRv, imgAvalon,
          imgDraw, imgTurtlesoup, layoutGameEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
