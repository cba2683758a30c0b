/*
 * Holds typed references to the views of the master_msg_dialog layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate methods, both
 * of which end in bind, or pass an already inflated view straight to bind. bind looks up all
 * seventeen child views by id and calls the private constructor only after every lookup succeeds,
 * so an instance exists only when every public field is non-null. A missing view stops binding
 * with a NullPointerException that names the id, instead of returning a partly filled binding.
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
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.GenderView;
import com.talvavia.werewolfkill.widget.PrestigeLevelView;
import com.talvavia.werewolfkill.widget.UserLevelView;

public final class MasterMsgDialogBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it so callers can place the
   * whole layout in a window or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once in the constructor and is final, so callers can change what
   * a view shows but never which view a field points to.
   */
  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final LinearLayout layoutGift;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final PrestigeLevelView prestigeLevelView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNoGiftTip;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private MasterMsgDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull CharmView charmView,
      @NonNull LinearLayout contentPanel, @NonNull GenderView genderView,
      @NonNull ImageView imgGift, @NonNull LinearLayout layoutGift,
      @NonNull UserLevelView levelView, @NonNull PrestigeLevelView prestigeLevelView,
      @NonNull TextView tvAgree, @NonNull TextView tvAward, @NonNull TextView tvGift,
      @NonNull TextView tvMsg, @NonNull TextView tvMsg2, @NonNull TextView tvNickName,
      @NonNull TextView tvNoGiftTip, @NonNull TextView tvRefuse, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.charmView = charmView;
    this.contentPanel = contentPanel;
    this.genderView = genderView;
    this.imgGift = imgGift;
    this.layoutGift = layoutGift;
    this.levelView = levelView;
    this.prestigeLevelView = prestigeLevelView;
    this.tvAgree = tvAgree;
    this.tvAward = tvAward;
    this.tvGift = tvGift;
    this.tvMsg = tvMsg;
    this.tvMsg2 = tvMsg2;
    this.tvNickName = tvNickName;
    this.tvNoGiftTip = tvNoGiftTip;
    this.tvRefuse = tvRefuse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static MasterMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from
    // parent, while the next step decides separately whether to attach.
    View root = inflater.inflate(R.layout.master_msg_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout that lacks a view still throws even though its root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static MasterMsgDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Control leaves this labeled block only through a break, which means a lookup returned null,
    // because the block's last statement returns.
    missingId: {
      id = R.id.avatarView;
      // Lookups run in the order written, and the first null skips all later ones.
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.charmView;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.layout_gift;
      LinearLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.levelView;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.prestigeLevelView;
      PrestigeLevelView prestigeLevelView = ViewBindings.findChildViewById(rootView, id);
      if (prestigeLevelView == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_award;
      TextView tvAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_no_gift_tip;
      TextView tvNoGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoGiftTip == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the bound view's root is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new MasterMsgDialogBinding((ConstraintLayout) rootView, avatarView, charmView,
          contentPanel, genderView, imgGift, layoutGift, levelView, prestigeLevelView, tvAgree,
          tvAward, tvGift, tvMsg, tvMsg2, tvNickName, tvNoGiftTip, tvRefuse, tvTitle);
    }
    // id still holds the id of the lookup that failed. For example, if every view up to tv_msg is
    // found but tv_msg2 is not, id is R.id.tv_msg2, and the message carries its full resource name
    // ending in tv_msg2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
