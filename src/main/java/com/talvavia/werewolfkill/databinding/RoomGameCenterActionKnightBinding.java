/*
 * Gives typed access to the views of the room_game_center_action_knight layout. inflate builds the
 * tree and passes its root to bind, which resolves fourteen child views in a fixed order. The
 * first view not found ends the search with an exception that names its ID; otherwise the views
 * and root go to the private constructor. Callers then read the public final fields directly, and
 * an instance never changes after it is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomGameCenterActionKnightBinding implements ViewBinding {
  /**
   * Kept separately from the public fields and exposed only through getRoot, which satisfies the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFinger;

  /**
   * imgRoleAvatar, tvNumPlayer and tvRoleName use the same ID constants as the prophet binding,
   * but each bind searches only the root it is given, so the two bindings do not share views.
   */
  @NonNull
  public final ImageView imgRoleAvatar;

  @NonNull
  public final LinearLayout layoutBattleResult;

  @NonNull
  public final LinearLayout layoutStateBattleResult;

  @NonNull
  public final LinearLayout layoutStateKnightChoose;

  @NonNull
  public final LinearLayout layoutStateWaitKnightChoose;

  @NonNull
  public final TextView tvBattleResultMsg1;

  @NonNull
  public final TextView tvBattleResultMsg2;

  @NonNull
  public final TextView tvKnightChooseMsg1;

  @NonNull
  public final TextView tvKnightChooseMsg2;

  @NonNull
  public final TextView tvKnightWaitMsg1;

  @NonNull
  public final TextView tvKnightWaitMsg2;

  @NonNull
  public final TextView tvNumPlayer;

  @NonNull
  public final TextView tvRoleName;

  /**
   * Reachable only from bind, after all fourteen lookups have succeeded, which is what makes every
   * field safe to use without null checks.
   */
  private RoomGameCenterActionKnightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFinger, @NonNull ImageView imgRoleAvatar,
      @NonNull LinearLayout layoutBattleResult, @NonNull LinearLayout layoutStateBattleResult,
      @NonNull LinearLayout layoutStateKnightChoose,
      @NonNull LinearLayout layoutStateWaitKnightChoose, @NonNull TextView tvBattleResultMsg1,
      @NonNull TextView tvBattleResultMsg2, @NonNull TextView tvKnightChooseMsg1,
      @NonNull TextView tvKnightChooseMsg2, @NonNull TextView tvKnightWaitMsg1,
      @NonNull TextView tvKnightWaitMsg2, @NonNull TextView tvNumPlayer,
      @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.imgFinger = imgFinger;
    this.imgRoleAvatar = imgRoleAvatar;
    this.layoutBattleResult = layoutBattleResult;
    this.layoutStateBattleResult = layoutStateBattleResult;
    this.layoutStateKnightChoose = layoutStateKnightChoose;
    this.layoutStateWaitKnightChoose = layoutStateWaitKnightChoose;
    this.tvBattleResultMsg1 = tvBattleResultMsg1;
    this.tvBattleResultMsg2 = tvBattleResultMsg2;
    this.tvKnightChooseMsg1 = tvKnightChooseMsg1;
    this.tvKnightChooseMsg2 = tvKnightChooseMsg2;
    this.tvKnightWaitMsg1 = tvKnightWaitMsg1;
    this.tvKnightWaitMsg2 = tvKnightWaitMsg2;
    this.tvNumPlayer = tvNumPlayer;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload gives the same result as calling the three-argument inflate with a null parent
   * and false.
   */
  @NonNull
  public static RoomGameCenterActionKnightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails at parent.addView; a caller that
   * passes true must supply the container.
   */
  @NonNull
  public static RoomGameCenterActionKnightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root's layout attributes resolve
    // against that container type, while the addView below controls whether it joins the parent.
    View root = inflater.inflate(R.layout.room_game_center_action_knight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already a child of parent when bind runs, so a
    // missing view throws after the tree has changed.
    return bind(root);
  }

  /**
   * bind casts rootView to ConstraintLayout only at the end, so a wrong root type is detected only
   * after every child lookup has succeeded.
   */
  @NonNull
  public static RoomGameCenterActionKnightBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Each block overwrites id before it searches, so the value left in id when the label is
      // exited is the first required view that could not be found.
      id = R.id.imgFinger;
      ImageView imgFinger = ViewBindings.findChildViewById(rootView, id);
      if (imgFinger == null) {
        break missingId;
      }

      id = R.id.imgRoleAvatar;
      ImageView imgRoleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgRoleAvatar == null) {
        break missingId;
      }

      id = R.id.layoutBattleResult;
      LinearLayout layoutBattleResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutBattleResult == null) {
        break missingId;
      }

      id = R.id.layoutStateBattleResult;
      LinearLayout layoutStateBattleResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateBattleResult == null) {
        break missingId;
      }

      id = R.id.layoutStateKnightChoose;
      LinearLayout layoutStateKnightChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateKnightChoose == null) {
        break missingId;
      }

      id = R.id.layoutStateWaitKnightChoose;
      LinearLayout layoutStateWaitKnightChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateWaitKnightChoose == null) {
        break missingId;
      }

      id = R.id.tvBattleResultMsg1;
      TextView tvBattleResultMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBattleResultMsg1 == null) {
        break missingId;
      }

      id = R.id.tvBattleResultMsg2;
      TextView tvBattleResultMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBattleResultMsg2 == null) {
        break missingId;
      }

      id = R.id.tvKnightChooseMsg1;
      TextView tvKnightChooseMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKnightChooseMsg1 == null) {
        break missingId;
      }

      id = R.id.tvKnightChooseMsg2;
      TextView tvKnightChooseMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKnightChooseMsg2 == null) {
        break missingId;
      }

      id = R.id.tvKnightWaitMsg1;
      TextView tvKnightWaitMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKnightWaitMsg1 == null) {
        break missingId;
      }

      id = R.id.tvKnightWaitMsg2;
      TextView tvKnightWaitMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKnightWaitMsg2 == null) {
        break missingId;
      }

      id = R.id.tvNumPlayer;
      TextView tvNumPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPlayer == null) {
        break missingId;
      }

      id = R.id.tvRoleName;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // Only the successful path reaches this line. The argument list must keep the constructor's
      // order: it passes runs of LinearLayout and TextView values, so a swap would compile and
      // silently bind the wrong views.
      return new RoomGameCenterActionKnightBinding((ConstraintLayout) rootView, imgFinger,
          imgRoleAvatar, layoutBattleResult, layoutStateBattleResult, layoutStateKnightChoose,
          layoutStateWaitKnightChoose, tvBattleResultMsg1, tvBattleResultMsg2, tvKnightChooseMsg1,
          tvKnightChooseMsg2, tvKnightWaitMsg1, tvKnightWaitMsg2, tvNumPlayer, tvRoleName);
    }
    // The resource name is looked up only on failure. For example, if tvKnightWaitMsg2 were the
    // first absent ID, the name would end in id/tvKnightWaitMsg2.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks one of these IDs always fails here as a NullPointerException, so no
    // partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
