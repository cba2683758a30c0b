/*
 * Wraps the inflated game_type_choose_dialog layout and keeps direct references to its title,
 * three type labels, two sub-type images, and two lock frames with their lock icons, so callers
 * can reach them without repeated id lookups. Both static inflate overloads build the view tree
 * and pass its root to bind. bind resolves every view by id in a fixed order and constructs the
 * object only when all of them exist. Instances are immutable: the private constructor assigns
 * each field once, and bind is its only caller.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Obtainable only through bind, called directly or via either inflate, so every public field is
 * non-null for the object's whole life.
 */
public final class GameTypeChooseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSubType1;

  @NonNull
  public final ImageView imgSubType2;

  @NonNull
  public final FrameLayout layoutLock1;

  @NonNull
  public final FrameLayout layoutLock2;

  @NonNull
  public final ImageView lockImg1;

  @NonNull
  public final ImageView lockImg2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  private GameTypeChooseDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSubType1,
      @NonNull ImageView imgSubType2, @NonNull FrameLayout layoutLock1,
      @NonNull FrameLayout layoutLock2, @NonNull ImageView lockImg1, @NonNull ImageView lockImg2,
      @NonNull TextView tvTitle, @NonNull TextView tvType1, @NonNull TextView tvType2,
      @NonNull TextView tvType3) {
    this.rootView = rootView;
    this.imgSubType1 = imgSubType1;
    this.imgSubType2 = imgSubType2;
    this.layoutLock1 = layoutLock1;
    this.layoutLock2 = layoutLock2;
    this.lockImg1 = lockImg1;
    this.lockImg2 = lockImg2;
    this.tvTitle = tvTitle;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameTypeChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameTypeChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root. Attachment is left
    // false here and done by the addView below, so the view is added once at most.
    View root = inflater.inflate(R.layout.game_type_choose_dialog, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameTypeChooseDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block on its first null, with id still holding
    // that view's id. Reaching the return means all ten views were found.
    missingId: {
      id = R.id.imgSubType1;
      ImageView imgSubType1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSubType1 == null) {
        break missingId;
      }

      id = R.id.imgSubType2;
      ImageView imgSubType2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSubType2 == null) {
        break missingId;
      }

      id = R.id.layoutLock1;
      FrameLayout layoutLock1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock1 == null) {
        break missingId;
      }

      id = R.id.layoutLock2;
      FrameLayout layoutLock2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock2 == null) {
        break missingId;
      }

      id = R.id.lockImg1;
      ImageView lockImg1 = ViewBindings.findChildViewById(rootView, id);
      if (lockImg1 == null) {
        break missingId;
      }

      id = R.id.lockImg2;
      ImageView lockImg2 = ViewBindings.findChildViewById(rootView, id);
      if (lockImg2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tvType2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tvType3;
      TextView tvType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvType3 == null) {
        break missingId;
      }

      return new GameTypeChooseDialogBinding((LinearLayout) rootView, imgSubType1, imgSubType2,
          layoutLock1, layoutLock2, lockImg1, lockImg2, tvTitle, tvType1, tvType2, tvType3);
    }
    // Turns the failing numeric id into its resource name; a missing tvType3, for example, yields
    // a name ending in id/tvType3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
