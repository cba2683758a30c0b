/*
 * Gives typed access to the ten required child views of the family_member_item_real layout, under
 * a LinearLayout root. inflate builds the tree and passes its root to bind, or callers can pass an
 * existing tree to bind directly. bind finds each child by id in a fixed order, stopping at the
 * first one missing, and only a complete set reaches the private constructor. The references are
 * final, so the binding stays tied to the one tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FamilyRoleView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;
import com.talvavia.werewolfkill.widget.UserLevelView;

public final class FamilyMemberItemRealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final ImageView btnManage;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final TextView isMe;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final NobleView nobleView;

  @NonNull
  public final FamilyRoleView roleView;

  @NonNull
  public final FlashTextView tvName;

  @NonNull
  public final TextView tvTotalPower;

  @NonNull
  public final TextView tvWeekPower;

  /**
   * Reachable only from bind, so all ten child arguments have already been found and are non-null.
   */
  private FamilyMemberItemRealBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull ImageView btnManage,
      @NonNull CharmView charmView, @NonNull TextView isMe, @NonNull UserLevelView levelView,
      @NonNull NobleView nobleView, @NonNull FamilyRoleView roleView,
      @NonNull FlashTextView tvName, @NonNull TextView tvTotalPower,
      @NonNull TextView tvWeekPower) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnManage = btnManage;
    this.charmView = charmView;
    this.isMe = isMe;
    this.levelView = levelView;
    this.nobleView = nobleView;
    this.roleView = roleView;
    this.tvName = tvName;
    this.tvTotalPower = tvTotalPower;
    this.tvWeekPower = tvWeekPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberItemRealBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root is returned detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberItemRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false regardless of the argument. An attaching inflate returns
    // the parent, which bind would then treat as the root.
    View root = inflater.inflate(R.layout.family_member_item_real, parent, false);
    if (attachToParent) {
      // A request to attach with a null parent throws a NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberItemRealBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the exception after the block names the view that
    // failed.
    int id;
    // Every null result breaks out here, and the return inside runs only when all ten lookups
    // succeed. Code after the block is reached only for a missing view.
    missingId: {
      id = R.id.avatarView;
      // Searches the views below rootView, not rootView itself. A view with this id but of another
      // class throws a ClassCastException on assignment instead of breaking out.
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnManage;
      ImageView btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.charmView;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.isMe;
      TextView isMe = ViewBindings.findChildViewById(rootView, id);
      if (isMe == null) {
        break missingId;
      }

      id = R.id.levelView;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.nobleView;
      NobleView nobleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleView == null) {
        break missingId;
      }

      id = R.id.roleView;
      FamilyRoleView roleView = ViewBindings.findChildViewById(rootView, id);
      if (roleView == null) {
        break missingId;
      }

      id = R.id.tvName;
      FlashTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTotalPower;
      TextView tvTotalPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPower == null) {
        break missingId;
      }

      id = R.id.tvWeekPower;
      TextView tvWeekPower = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPower == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, and another root type throws a
      // ClassCastException.
      return new FamilyMemberItemRealBinding((LinearLayout) rootView, avatarView, btnManage,
          charmView, isMe, levelView, nobleView, roleView, tvName, tvTotalPower, tvWeekPower);
    }
    // The lookups run in a fixed order, so only the first missing view is reported. If btnManage
    // and tvWeekPower are both absent, the message names btnManage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
