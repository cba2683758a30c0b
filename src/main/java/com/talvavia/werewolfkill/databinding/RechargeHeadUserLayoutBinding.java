/*
 * Gives typed, named access to the ten required child views of the recharge_head_user_layout
 * resource, several of them the app's own widget classes. The inflate overloads inflate the layout
 * and hand its root to bind. bind looks each child up in order, stops at the first one not found
 * and throws with its resource name, and otherwise builds the immutable binding. getRoot returns
 * the root, which must be a ConstraintLayout for the cast in bind to pass.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;

public final class RechargeHeadUserLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icRechargeCard;

  @NonNull
  public final AppCompatImageView icRechargeCardHelp;

  @NonNull
  public final AppCompatImageView icUserCoin;

  @NonNull
  public final AppCompatTextView tvRechargeCard;

  @NonNull
  public final AppCompatTextView tvUserCoin;

  /**
   * These fields are declared as the app's own widget types, so the layout must use these classes,
   * or subclasses of them, for these ids.
   */
  @NonNull
  public final AvatarPlayerView userAvatar;

  @NonNull
  public final CharmView userCharm;

  @NonNull
  public final TextView userGeneralCharm;

  @NonNull
  public final FlashTextView userName;

  @NonNull
  public final NobleView userNoble;

  private RechargeHeadUserLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icRechargeCard,
      @NonNull AppCompatImageView icRechargeCardHelp, @NonNull AppCompatImageView icUserCoin,
      @NonNull AppCompatTextView tvRechargeCard, @NonNull AppCompatTextView tvUserCoin,
      @NonNull AvatarPlayerView userAvatar, @NonNull CharmView userCharm,
      @NonNull TextView userGeneralCharm, @NonNull FlashTextView userName,
      @NonNull NobleView userNoble) {
    this.rootView = rootView;
    this.icRechargeCard = icRechargeCard;
    this.icRechargeCardHelp = icRechargeCardHelp;
    this.icUserCoin = icUserCoin;
    this.tvRechargeCard = tvRechargeCard;
    this.tvUserCoin = tvUserCoin;
    this.userAvatar = userAvatar;
    this.userCharm = userCharm;
    this.userGeneralCharm = userGeneralCharm;
    this.userName = userName;
    this.userNoble = userNoble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeHeadUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false: the root stays detached and lacks
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeHeadUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The optional attach is done below with addView, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recharge_head_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeHeadUserLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_recharge_card;
      // findChildViewById returns a generic type, so the cast to the declared type happens at this
      // assignment. A view of another class with this id throws ClassCastException rather than the
      // missing-view error.
      AppCompatImageView icRechargeCard = ViewBindings.findChildViewById(rootView, id);
      if (icRechargeCard == null) {
        break missingId;
      }

      id = R.id.ic_recharge_card_help;
      AppCompatImageView icRechargeCardHelp = ViewBindings.findChildViewById(rootView, id);
      if (icRechargeCardHelp == null) {
        break missingId;
      }

      id = R.id.ic_user_coin;
      AppCompatImageView icUserCoin = ViewBindings.findChildViewById(rootView, id);
      if (icUserCoin == null) {
        break missingId;
      }

      id = R.id.tv_recharge_card;
      AppCompatTextView tvRechargeCard = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeCard == null) {
        break missingId;
      }

      id = R.id.tv_user_coin;
      AppCompatTextView tvUserCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCoin == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarPlayerView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_charm;
      CharmView userCharm = ViewBindings.findChildViewById(rootView, id);
      if (userCharm == null) {
        break missingId;
      }

      id = R.id.user_general_charm;
      TextView userGeneralCharm = ViewBindings.findChildViewById(rootView, id);
      if (userGeneralCharm == null) {
        break missingId;
      }

      id = R.id.user_name;
      FlashTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // This is the last lookup, and reaching the constructor needs all ten views found. If only
      // user_noble is absent, the nine views already found are dropped and id is left at
      // R.id.user_noble for the message below.
      id = R.id.user_noble;
      NobleView userNoble = ViewBindings.findChildViewById(rootView, id);
      if (userNoble == null) {
        break missingId;
      }

      // The root itself is not searched by the lookups above; it is only checked by this cast to
      // ConstraintLayout.
      return new RechargeHeadUserLayoutBinding((ConstraintLayout) rootView, icRechargeCard,
          icRechargeCardHelp, icUserCoin, tvRechargeCard, tvUserCoin, userAvatar, userCharm,
          userGeneralCharm, userName, userNoble);
    }
    // Turns the failing id into its full resource name so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
