/*
 * Holds typed references to the fourteen child views of the master_take_dialog layout and its
 * ConstraintLayout root. Both inflate methods end in bind, and bind can also be called directly on
 * a view that is already inflated. bind looks up every view before it builds an instance, so a
 * binding object only exists with all fields non-null. If one view is absent, it throws a
 * NullPointerException that names the first absent id.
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

public final class MasterTakeDialogBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot for adding to a window or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and point to the views found by bind for as long as this binding
   * lives.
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
  public final TextView giftTitle;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final LinearLayout layoutGift;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final PrestigeLevelView prestigeLevelView;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSendNow;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming that none of the fourteen views is null.
   */
  private MasterTakeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull CharmView charmView,
      @NonNull LinearLayout contentPanel, @NonNull GenderView genderView,
      @NonNull TextView giftTitle, @NonNull ImageView imgGift, @NonNull ImageView imgQuestion,
      @NonNull LinearLayout layoutGift, @NonNull UserLevelView levelView,
      @NonNull PrestigeLevelView prestigeLevelView, @NonNull TextView tvCoin,
      @NonNull TextView tvNickName, @NonNull TextView tvSendNow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.charmView = charmView;
    this.contentPanel = contentPanel;
    this.genderView = genderView;
    this.giftTitle = giftTitle;
    this.imgGift = imgGift;
    this.imgQuestion = imgQuestion;
    this.layoutGift = layoutGift;
    this.levelView = levelView;
    this.prestigeLevelView = prestigeLevelView;
    this.tvCoin = tvCoin;
    this.tvNickName = tvNickName;
    this.tvSendNow = tvSendNow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterTakeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterTakeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflation never attaches; parent only supplies layout
    // parameters here.
    View root = inflater.inflate(R.layout.master_take_dialog, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened by this point, so a missing view throws after the root has
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static MasterTakeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the throw below, since the block ends
    // with a return.
    missingId: {
      id = R.id.avatarView;
      // The lookups run top to bottom and stop at the first view that is not found.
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

      id = R.id.giftTitle;
      TextView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.img_question;
      ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgQuestion == null) {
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

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_sendNow;
      TextView tvSendNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSendNow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root type throws a
      // ClassCastException here.
      return new MasterTakeDialogBinding((ConstraintLayout) rootView, avatarView, charmView,
          contentPanel, genderView, giftTitle, imgGift, imgQuestion, layoutGift, levelView,
          prestigeLevelView, tvCoin, tvNickName, tvSendNow, tvTitle);
    }
    // id is left at the failed lookup. For example, if tv_sendNow is absent but all earlier views
    // exist, the message names the resource ending in tv_sendNow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
