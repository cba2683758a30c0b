/*
 * Gives typed access to a list-item layout's root ConstraintLayout and seven child views,
 * following the same path as the other bindings: inflate builds the tree, bind finds each id
 * beneath the root, and the private constructor stores the results. No instance is created unless
 * all seven views are present; the first id not found ends binding with an exception that names
 * it. The binding holds only final view references and does no work after construction.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TorviNoGameResultPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final ImageView avatarIcon;

  /**
   * A Space takes up layout room but draws nothing; the field is typed Space, so the view at
   * change_camp_line must be one.
   */
  @NonNull
  public final Space changeCampLine;

  @NonNull
  public final AppCompatTextView changeCampTag;

  @NonNull
  public final Space line1;

  @NonNull
  public final TextView seatNo;

  @NonNull
  public final TextView tvRoleName;

  /**
   * Only bind calls this, after every view lookup has returned non-null.
   */
  private TorviNoGameResultPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarBg, @NonNull ImageView avatarIcon, @NonNull Space changeCampLine,
      @NonNull AppCompatTextView changeCampTag, @NonNull Space line1, @NonNull TextView seatNo,
      @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.avatarIcon = avatarIcon;
    this.changeCampLine = changeCampLine;
    this.changeCampTag = changeCampTag;
    this.line1 = line1;
    this.seatNo = seatNo;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorviNoGameResultPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout_ attributes yield no LayoutParams until
    // the item is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorviNoGameResultPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item's own root instead of the parent; a
    // non-null parent still lets the root receive matching LayoutParams.
    View root = inflater.inflate(R.layout.blood_tower_game_result_player_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorviNoGameResultPlayerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is named when more than one view is absent:
      // the earliest failing one wins.
      id = R.id.avatar_bg;
      ImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.change_camp_line;
      Space changeCampLine = ViewBindings.findChildViewById(rootView, id);
      if (changeCampLine == null) {
        break missingId;
      }

      id = R.id.change_camp_tag;
      AppCompatTextView changeCampTag = ViewBindings.findChildViewById(rootView, id);
      if (changeCampTag == null) {
        break missingId;
      }

      // This id comes from com.talvavia.encrypt.R, not this package's R. The view in the layout must
      // carry that same id for the lookup to find it.
      id = com.talvavia.encrypt.R.id.line1;
      Space line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.seat_no;
      TextView seatNo = ViewBindings.findChildViewById(rootView, id);
      if (seatNo == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here after all lookups passed.
      return new TorviNoGameResultPlayerItemBinding((ConstraintLayout) rootView, avatarBg,
          avatarIcon, changeCampLine, changeCampTag, line1, seatNo, tvRoleName);
    }
    // Converts the failing numeric id to its resource name for the message; an id that cannot be
    // resolved throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
