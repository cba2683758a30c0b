/*
 * Binds game_room_type_item_layout to typed fields. inflate builds the tree and hands it to bind.
 * bind finds the lock frame, lock image, lock row and lock text, along with the mode background,
 * description, name and tips icon, and passes them to the private constructor. Binding either
 * returns with all eight child fields set or throws, naming the first id it could not find.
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

public final class GameRoomTypeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutLock1;

  @NonNull
  public final ImageView lockImg;

  @NonNull
  public final LinearLayout lockLly1;

  @NonNull
  public final TextView lockTv;

  @NonNull
  public final ImageView partyWolfModeBg;

  @NonNull
  public final TextView partyWolfModeDesc;

  @NonNull
  public final TextView partyWolfModeName;

  @NonNull
  public final ImageView partyWolfModeTipsIv;

  private GameRoomTypeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutLock1, @NonNull ImageView lockImg, @NonNull LinearLayout lockLly1,
      @NonNull TextView lockTv, @NonNull ImageView partyWolfModeBg,
      @NonNull TextView partyWolfModeDesc, @NonNull TextView partyWolfModeName,
      @NonNull ImageView partyWolfModeTipsIv) {
    this.rootView = rootView;
    this.layoutLock1 = layoutLock1;
    this.lockImg = lockImg;
    this.lockLly1 = lockLly1;
    this.lockTv = lockTv;
    this.partyWolfModeBg = partyWolfModeBg;
    this.partyWolfModeDesc = partyWolfModeDesc;
    this.partyWolfModeName = partyWolfModeName;
    this.partyWolfModeTipsIv = partyWolfModeTipsIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRoomTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached so that parent only supplies layout params. It is added to
   * parent afterwards only when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static GameRoomTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_room_type_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because the lookups run in a fixed order, a layout missing several of these views reports only
   * the first. If lock_img and lock_tv are both absent, the message names lock_img, since the
   * break happens before lock_tv is searched.
   */
  @NonNull
  public static GameRoomTypeItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search so the code after this block knows which lookup broke out.
    missingId: {
      id = R.id.layout_lock1;
      FrameLayout layoutLock1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock1 == null) {
        break missingId;
      }

      id = R.id.lock_img;
      ImageView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.lock_lly1;
      LinearLayout lockLly1 = ViewBindings.findChildViewById(rootView, id);
      if (lockLly1 == null) {
        break missingId;
      }

      id = R.id.lock_tv;
      TextView lockTv = ViewBindings.findChildViewById(rootView, id);
      if (lockTv == null) {
        break missingId;
      }

      id = R.id.party_wolf_mode_bg;
      ImageView partyWolfModeBg = ViewBindings.findChildViewById(rootView, id);
      if (partyWolfModeBg == null) {
        break missingId;
      }

      id = R.id.party_wolf_mode_desc;
      TextView partyWolfModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (partyWolfModeDesc == null) {
        break missingId;
      }

      id = R.id.party_wolf_mode_name;
      TextView partyWolfModeName = ViewBindings.findChildViewById(rootView, id);
      if (partyWolfModeName == null) {
        break missingId;
      }

      id = R.id.party_wolf_mode_tips_iv;
      ImageView partyWolfModeTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (partyWolfModeTipsIv == null) {
        break missingId;
      }

      return new GameRoomTypeItemLayoutBinding((ConstraintLayout) rootView, layoutLock1, lockImg,
          lockLly1, lockTv, partyWolfModeBg, partyWolfModeDesc, partyWolfModeName,
          partyWolfModeTipsIv);
    }
    // Reached only through a break. getResourceName converts the failing numeric id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
